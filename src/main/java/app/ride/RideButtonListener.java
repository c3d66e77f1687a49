package app.ride;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.web.RequestTask;
import recycler.AdapterNotifier;
import tracker.eagle.mairaproject.UserVo;

public final class RideButtonListener implements View.OnClickListener {
    public final RideViewHolder holder;
    public final int mode;

    public RideButtonListener(RideViewHolder holder,int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        RideViewHolder holder = this.holder;
        switch(mode) {
            case 1:
                int adapterPosition1 = holder.getAdapterPosition();
                holder.adapter.rides.remove(adapterPosition1);
                holder.adapter.notifier.itemRemoved(adapterPosition1);
                int position1 = holder.getAdapterPosition();
                holder.adapter.notifier.notifyItemChanged(position1);
                break;
            case 2:
                Double priceD = new Double(holder.priceText.getText().toString()).doubleValue();
                priceD = priceD + 10.0;
                holder.priceText.setText("" + priceD);
                break;
            default:
                priceD = new Double(holder.priceText.getText().toString()).doubleValue();
                if(priceD>10) {
                    priceD = priceD - 10.0;
                    holder.priceText.setText("" + priceD);
                }
                break;
            case 0:
                try {
                    String price = holder.priceText.getText().toString();
                    holder.adapter.fareInput = price;
                    String response = "response";
                    if(holder.adapter.rides.get(holder.getAdapterPosition()).status.equalsIgnoreCase(response)) {
                        holder.adapter.bookingStatus = "Booked";
                    }
                    else if(holder.adapter.rides.get(holder.getAdapterPosition()).status.equalsIgnoreCase("request")){
                        holder.adapter.bookingStatus = response;
                    }
                    holder.adapter.tripId=holder.adapter.rides.get(holder.getAdapterPosition()).bindUserId;
                    RideEntry tapped = holder.adapter.rides.get(holder.getAdapterPosition());
                    holder.adapter.driverId = tapped.userId;
                    holder.adapter.fromName = tapped.source;
                    holder.adapter.toName = tapped.destination;
                    holder.adapter.fromLat = tapped.latitude;
                    holder.adapter.fromLng = tapped.longitude;
                    holder.adapter.toLat = tapped.destLatitude;
                    holder.adapter.toLng = tapped.destLongitude;
                    String hello=UserVo.serverUrl + "bookInPool.php";
                    new RequestTask(holder.adapter).execute(new String[]{hello});
                } catch (Exception e) {
                    Context context = holder.adapter.context;
                    String a = "Exception in Service.hello... " + e.getMessage();
                    Toast.makeText(context, a, Toast.LENGTH_SHORT).show();
                }
                adapterPosition1 = holder.getAdapterPosition();
                holder.adapter.rides.remove(adapterPosition1);
                holder.adapter.notifier.itemRemoved(adapterPosition1);
                holder.adapter.rides.clear();
                AdapterNotifier notifier = holder.adapter.notifier;
                notifier.dataChanged();
                notifier.notifyItemChanged(holder.getAdapterPosition());
                break;
        }
}
}

/*
 * Handles the four buttons of a ride row, chosen by the mode RideViewHolder assigns: book (0),
 * remove (1), raise fare (2) and lower fare (any other value). Booking copies the tapped ride's
 * trip, driver and route onto public fields of the shared adapter and sets a booking status from
 * the ride's status. It then starts a RequestTask to bookInPool.php with the adapter as owner and
 * empties the list. The fare buttons change only the price text.
 */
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
        switch(mode) {
            case 1:
                // The position is read at click time. Removing it from rides and telling the
                // notifier keeps the data and the displayed rows in step.
                int removedPosition = holder.getAdapterPosition();
                holder.adapter.rides.remove(removedPosition);
                holder.adapter.notifier.itemRemoved(removedPosition);
                int position = holder.getAdapterPosition();
                holder.adapter.notifier.notifyItemChanged(position);
                break;
            case 2:
                // Works only while priceText holds a plain number. The adapter hides these buttons
                // for rides with status response, where the text becomes a sentence.
                Double fare = new Double(holder.priceText.getText().toString()).doubleValue();
                // For example, "150.0" becomes 160.0 and is written back as "160.0".
                fare = fare + 10.0;
                holder.priceText.setText("" + fare);
                break;
            default:
                fare = new Double(holder.priceText.getText().toString()).doubleValue();
                // The fare is lowered only when above 10, so 15 becomes 5 but 10 stays 10, and
                // this button never takes the fare to zero or below.
                if(fare>10) {
                    fare = fare - 10.0;
                    holder.priceText.setText("" + fare);
                }
                break;
            case 0:
                try {
                    String price = holder.priceText.getText().toString();
                    // The typed fare and the fields below are stored on the shared adapter before
                    // the RequestTask is started with that adapter.
                    holder.adapter.fareInput = price;
                    String response = "response";
                    // A status of "response" (any case) sets bookingStatus to "Booked", and
                    // "request" sets it to "response". Any other status leaves the previous
                    // bookingStatus in place.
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
                    String url=UserVo.serverUrl + "bookInPool.php";
                    new RequestTask(holder.adapter).execute(new String[]{url});
                } catch (Exception e) {
                    Context context = holder.adapter.context;
                    String message = "Exception in Service.hello... " + e.getMessage();
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
                // The tapped row is removed and then the whole list is cleared, so no rides remain
                // shown after a booking attempt.
                removedPosition = holder.getAdapterPosition();
                holder.adapter.rides.remove(removedPosition);
                holder.adapter.notifier.itemRemoved(removedPosition);
                holder.adapter.rides.clear();
                AdapterNotifier notifier = holder.adapter.notifier;
                notifier.dataChanged();
                notifier.notifyItemChanged(holder.getAdapterPosition());
                break;
        }
}
}

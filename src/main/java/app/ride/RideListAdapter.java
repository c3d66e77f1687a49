package app.ride;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.PlayServicesUtils;
import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.util.List;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;
import tracker.eagle.mairaproject.R;
import util.TextUtil;

public final class RideListAdapter extends ItemAdapter {
    public String bookingStatus;
    public String fareInput;
    public String driverId;
    public double fromLat;
    public double fromLng;
    public double toLat;
    public double toLng;
    public String fromName;
    public String toName;
    public String tripId = "0";
    public final List<RideEntry> rides;
    public final Context context;

    public RideListAdapter(Context context1, List<RideEntry> rides1) {
        rides = rides1;
        context = context1;
    }

    @Override
    public final int getItemCount() {
        int a = rides.size();
        return a;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        RideViewHolder rideholder = (RideViewHolder) viewHolder;
        RideEntry ride = rides.get(position);
        rideholder.fromToText.setText("From: " + ride.source + "\nTo:   " + ride.destination);
        rideholder.driverNameText.setText(ride.userName);
        rideholder.driverPhoneText.setText(ride.phoneNo);
        rideholder.adapter.driverId = ride.userId;
        rideholder.adapter.tripId = ride.bindUserId;
        rideholder.adapter.fromLat = ride.latitude;
        rideholder.adapter.fromLng = ride.longitude;
        rideholder.adapter.toLat = ride.destLatitude;
        rideholder.adapter.toLng = ride.destLongitude;
        rideholder.adapter.fromName = ride.source;
        rideholder.adapter.toName = ride.destination;
        LatLng latLng1 = new LatLng(rideholder.adapter.fromLat, rideholder.adapter.fromLng);
        LatLng latLng2 = new LatLng(rideholder.adapter.toLat, rideholder.adapter.toLng);
        LatLng latLng3 = new LatLng(ride.currentLat, ride.currentLng);
        double distance = PlayServicesUtils.computeDistanceBetween(latLng1, latLng2);
        double fromDistance = PlayServicesUtils.computeDistanceBetween(latLng1, latLng3);
        fromDistance = fromDistance / 1000.0;
        double actualDistance = distance / 1000.0 + 2.0;
        DecimalFormat formatter = new DecimalFormat("#.0");
        rideholder.totalKmText.setText(TextUtil.concat(formatter.format(actualDistance), " Km"));
        rideholder.priceText.setText("" + formatter.format(actualDistance * 50));
        rideholder.distanceText.setText(fromDistance + " Km");
        rideholder.reachedTimeText.setText((int) (fromDistance / 60.0 * 60.0) + " Minutes");
        if (ride.status.equalsIgnoreCase("response")) {
            TextView txtView = rideholder.priceText;
            txtView.setEnabled(false);
            rideholder.incrementButton.setVisibility(View.GONE);
            rideholder.decrementButton.setVisibility(View.GONE);
            rideholder.distanceText.setText(formatter.format(fromDistance) + " Km");
            rideholder.priceText.setText("Total Fare is: Rs " + ride.price);
        }

    }

    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView parent) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.driver_adopter, parent, false);
        return new RideViewHolder(this, inflatedView);
    }

}

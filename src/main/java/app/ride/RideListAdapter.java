/*
 * Shows a list of RideEntry rows in a RecyclerView through RideViewHolder rows. Binding fills each
 * row's text, computes its distance and fare, and copies that ride's trip, driver and route into
 * public fields on the adapter. RideButtonListener overwrites the same fields from the tapped ride
 * before booking, so they hold whichever ride was bound or tapped last. The rides list is the one
 * passed in, and the row buttons change it in place.
 */
package app.ride;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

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
    /**
     * Set by RideButtonListener when booking: "Booked" for a ride whose status is response, and
     * "response" for one whose status is request.
     */
    public String bookingStatus;
    public String fareInput;
    public String driverId;
    public double fromLat;
    public double fromLng;
    public double toLat;
    public double toLng;
    public String fromName;
    public String toName;
    /**
     * Holds "0" until a ride is bound or tapped.
     */
    public String tripId = "0";
    public final List<RideEntry> rides;
    public final Context context;

    public RideListAdapter(Context context, List<RideEntry> rides) {
        this.rides = rides;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return rides.size();
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        RideViewHolder holder = (RideViewHolder) viewHolder;
        RideEntry ride = rides.get(position);
        holder.fromToText.setText("From: " + ride.source + "\nTo:   " + ride.destination);
        holder.driverNameText.setText(ride.userName);
        holder.driverPhoneText.setText(ride.phoneNo);
        // holder.adapter is this adapter, so these assignments overwrite one set of fields shared
        // by every row.
        holder.adapter.driverId = ride.userId;
        holder.adapter.tripId = ride.bindUserId;
        holder.adapter.fromLat = ride.latitude;
        holder.adapter.fromLng = ride.longitude;
        holder.adapter.toLat = ride.destLatitude;
        holder.adapter.toLng = ride.destLongitude;
        holder.adapter.fromName = ride.source;
        holder.adapter.toName = ride.destination;
        LatLng from = new LatLng(holder.adapter.fromLat, holder.adapter.fromLng);
        LatLng to = new LatLng(holder.adapter.toLat, holder.adapter.toLng);
        LatLng current = new LatLng(ride.currentLat, ride.currentLng);
        // Both results are divided by 1000 below and shown as Km.
        double distance = PlayServicesUtils.computeDistanceBetween(from, to);
        double fromDistance = PlayServicesUtils.computeDistanceBetween(from, current);
        fromDistance = fromDistance / 1000.0;
        // 2 is added to the route distance. For example, a distance of 5300 gives 5.3 + 2 = 7.3 Km
        // and a price of 7.3 * 50 = 365.
        double actualDistance = distance / 1000.0 + 2.0;
        // The pattern keeps one decimal and drops a leading zero, for example 365 as "365.0" and
        // 0.3 as ".3".
        DecimalFormat formatter = new DecimalFormat("#.0");
        holder.totalKmText.setText(TextUtil.concat(formatter.format(actualDistance), " Km"));
        holder.priceText.setText("" + formatter.format(actualDistance * 50));
        // Shown unformatted here; it is rewritten with one decimal only for rides with status
        // response.
        holder.distanceText.setText(fromDistance + " Km");
        // Dividing by 60 and multiplying by 60 leaves fromDistance unchanged, so the minutes shown
        // are the whole kilometres truncated, for example 4.8 gives "4 Minutes".
        holder.reachedTimeText.setText((int) (fromDistance / 60.0 * 60.0) + " Minutes");
        // For an answered ride the fare is fixed: the price cannot be edited, the +/- buttons are
        // hidden and the ride's own price replaces the computed one.
        if (ride.status.equalsIgnoreCase("response")) {
            holder.priceText.setEnabled(false);
            holder.incrementButton.setVisibility(View.GONE);
            holder.decrementButton.setVisibility(View.GONE);
            holder.distanceText.setText(formatter.format(fromDistance) + " Km");
            holder.priceText.setText("Total Fare is: Rs " + ride.price);
        }

    }

    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView parent) {
        // The view is inflated without attaching it (false), because the RecyclerView adds it
        // itself.
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.driver_adopter, parent, false);
        return new RideViewHolder(this, inflatedView);
    }

}

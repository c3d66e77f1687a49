/*
 * Lists trips as rows showing driver name, car, route, contact, and time, price and seats, with a
 * bitmap taken from a parallel list at the same position. Row views are reused through a
 * TripViewHolder stored as the view's tag. Tapping a row creates a ClickHandler with action 3,
 * which reaches its default branch and opens booking with the row's contact and route text.
 */
package app.ride;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.ErrorToast;

import java.util.ArrayList;

import tracker.eagle.mairaproject.R;
import tracker.eagle.mairaproject.TMHistoryList;
import tracker.eagle.mairaproject.UserVo;

public final class TripListAdapter extends BaseAdapter {
    public final TMHistoryList activity;
    public ArrayList trips = new ArrayList();
    /**
     * Indexed by the same position as trips, so it needs at least as many entries; a shorter list
     * throws outside the try below.
     */
    public final ArrayList images;
    public final double threshold = 0.0;
    public final LayoutInflater inflater;

    /**
     * historyList becomes the activity used for context and for click handling; the second
     * activity is used only to get the inflater.
     */
    public TripListAdapter(TMHistoryList historyList, Activity activity, ArrayList images, ArrayList trips) {
        super();
        this.activity = historyList;
        this.images = images;
        this.trips = trips;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.trips.size();
    }

    /**
     * ListView receives no item object or id; rows are resolved by position alone.
     */
    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup viewGroup) {
        TripViewHolder tripViewHolder;
        if (view == null) {
            TripViewHolder viewHolder = new TripViewHolder();
            view = this.inflater.inflate(R.layout.list_item, (ViewGroup) null);
            viewHolder.image = (ImageView) view.findViewById(R.id.imageView);
            viewHolder.name = (TextView) view.findViewById(R.id.textView);
            viewHolder.vehicle = (TextView) view.findViewById(R.id.textView2);
            viewHolder.model = (TextView) view.findViewById(R.id.textView3);
            viewHolder.spacer = (TextView) view.findViewById(R.id.textView4);
            viewHolder.route = (TextView) view.findViewById(R.id.textView5);
            viewHolder.contact = (TextView) view.findViewById(R.id.textView6);
            viewHolder.details = (TextView) view.findViewById(R.id.textView7);
            viewHolder.lineItem = (RelativeLayout) view.findViewById(R.id.lineItem);
            // The tag lets the reuse branch below get the holder back without further lookups.
            view.setTag(viewHolder);
            tripViewHolder = viewHolder;
        } else {
            tripViewHolder = (TripViewHolder) view.getTag();
        }
        Context context = this.activity;

        UserVo userVo = (UserVo) context.getApplicationContext();
        tripViewHolder.image.setImageBitmap((Bitmap) this.images.get(position));
        // With threshold fixed at 0.0 the first clause never holds, so the details turn red only
        // when exactly 30 trips are listed.
        if ((this.trips.size() < 30 && this.threshold >= 3000.0d) || this.trips.size() == 30) {
            tripViewHolder.details.setTextColor(Color.RED);
        }

        // A null trip field throws on toString. The error is shown as a toast, the views after it
        // keep whatever text they had, and the row is still returned.
        try {
            tripViewHolder.name.setText(" " + ((UserVo) this.trips.get(position)).name.toString());
            tripViewHolder.model.setText(" " + ((UserVo) this.trips.get(position)).carBrand.toString());
            tripViewHolder.contact.setText("Contact No " + ((UserVo) this.trips.get(position)).currentPhone.toString());

            tripViewHolder.route.setText(((UserVo) this.trips.get(position)).source.toString() + " - " + ((UserVo) this.trips.get(position)).destination.toString());
            tripViewHolder.spacer.setText("");
            tripViewHolder.vehicle.setText(" " + ((UserVo) this.trips.get(position)).carNo.toString());
            tripViewHolder.details.setText("Time " + ((UserVo) this.trips.get(position)).time.toString() + " Price " + ((UserVo) this.trips.get(position)).price.toString() + " Seats  " + ((UserVo) this.trips.get(position)).availableSeats.toString());
        } catch (Exception e) {
            ErrorToast.show(e, new StringBuilder("-Exception : "), context.getApplicationContext(), 0);
        }
        // Action 3 has no case of its own in ClickHandler, so it takes the default branch.
        tripViewHolder.lineItem.setOnClickListener(new ClickHandler(this, 3, tripViewHolder));
        return view;
    }
}

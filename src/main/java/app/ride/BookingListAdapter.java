/*
 * List adapter for two screens, chosen by which constructor is used. Mode 0 fills activity_view
 * rows with a ride's name, seats, route, rating and status for ViewDetail. Mode 1 fills booking
 * rows with a pending request for rejectApprov. Both modes read UserVo elements from items and
 * reuse rows through a holder kept as the row's tag. Each row's buttons get fresh click listeners
 * that receive this adapter, and in mode 1 also the row position. Any exception while filling a
 * row becomes a toast, and the row is still returned with whatever fields were set before the
 * failure.
 */
package app.ride;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tracker.eagle.mairaproject.BaseActivity;
import tracker.eagle.mairaproject.R;
import tracker.eagle.mairaproject.UserVo;
import tracker.eagle.mairaproject.ViewDetail;
import tracker.eagle.mairaproject.rejectApprov;

public final class BookingListAdapter extends BaseAdapter {
    // 0: rides listed in ViewDetail, 1: requests listed in rejectApprov
    public final int mode;
    /**
     * Typed as the common base so both hosts fit; getView uses it for the application context
     * passed to error toasts.
     */
    public final BaseActivity activity;
    /**
     * Every element must be a UserVo, or the casts in getView throw and the row shows only the
     * error toast.
     */
    public ArrayList items;
    public final LayoutInflater inflater;

    public BookingListAdapter(final ViewDetail activity, final Activity context, final ArrayList items) {
        super();
        // The empty list is replaced a few lines later by the caller's list reference, so the
        // adapter reads the same list object the caller holds.
        this.items = new ArrayList();
        this.mode = 0;
        this.activity = activity;
        this.items = items;
        // The inflater comes from the context argument, not from activity; the two may be
        // different objects.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Same setup as the ViewDetail constructor, but with mode 1 for request rows.
     */
    public BookingListAdapter(final rejectApprov activity, final Activity context, final ArrayList items) {
        super();
        this.items = new ArrayList();
        this.mode = 1;
        this.activity = activity;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Row count is the current size of items, read each time the list view asks.
        return this.items.size();
    }

    @Override
    public Object getItem(final int position) {
        // Always null, and getItemId always returns 0, so rows can't be looked up through the
        // adapter; getView reads items by position directly.
        return null;
    }

    @Override
    public long getItemId(final int position) {
        return 0L;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        switch (this.mode) {
            case 0: {
                final ViewDetailHolder rideViewHolder;
                // A row is inflated only when there is no recycled view; its findViewById lookups
                // run once and are cached in the holder.
                if (convertView == null) {
                    rideViewHolder = new ViewDetailHolder();
                    // Inflating with a null root means the layout root's XML layout params are not
                    // applied from viewGroup.
                    final View inflate = this.inflater.inflate(R.layout.activity_view, (ViewGroup) null);
                    rideViewHolder.nameView = (TextView) inflate.findViewById(R.id.name);
                    rideViewHolder.dropAddress2View = (TextView) inflate.findViewById(R.id.dropaddress2);
                    rideViewHolder.dropAddress3View = (TextView) inflate.findViewById(R.id.dropaddress3);

                    rideViewHolder.pickView = (TextView) inflate.findViewById(R.id.pick);
                    rideViewHolder.ratingView = (TextView) inflate.findViewById(R.id.tvrating);
                    rideViewHolder.dropView = (TextView) inflate.findViewById(R.id.drop);
                    rideViewHolder.seatConfirmView = (TextView) inflate.findViewById(R.id.seatconfirm);
                    rideViewHolder.maleSeatsView = (TextView) inflate.findViewById(R.id.maleseats);

                    rideViewHolder.femaleSeatsView = (TextView) inflate.findViewById(R.id.femaleseats);
                    rideViewHolder.chatButton = (Button) inflate.findViewById(R.id.chat);
                    rideViewHolder.callButton = (Button) inflate.findViewById(R.id.call);
                    rideViewHolder.viewButton = (Button) inflate.findViewById(R.id.view);
                    final RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.lineItem);

                    inflate.setTag((Object) rideViewHolder);
                    convertView = inflate;
                } else {
                    // A recycled row reuses the holder set as its tag at inflation, so every field
                    // below overwrites text from the position it showed before.
                    rideViewHolder = (ViewDetailHolder) convertView.getTag();
                }
                final UserVo userVo = (UserVo) this.activity.getApplicationContext();

                try {
                    // A null name makes toString throw; the catch then skips the rest, leaving the
                    // later fields of a recycled row with their old values.
                    String name = ((UserVo) BookingListAdapter.this.items.get(position)).name.toString();
                    // Long names are cut to 15 characters
                    if (name != null && name.length() > 15) {
                        // A name over 15 characters keeps its first 15 and gains "...":
                        // "Christopher Robinson" becomes "Christopher Rob...", shown with a
                        // leading space.
                        name = new StringBuilder().append(name.substring(0, 15)).append("...").toString();
                    }
                    rideViewHolder.nameView.setText((CharSequence) new StringBuilder(" ").append(name).toString());

                    rideViewHolder.femaleSeatsView.setText((CharSequence) new StringBuilder("Female ").append((String) ((UserVo) BookingListAdapter.this.items.get(position)).femaleSeats.toString()).toString());
                    rideViewHolder.maleSeatsView.setText((CharSequence) new StringBuilder(" Male ").append((String) ((UserVo) BookingListAdapter.this.items.get(position)).maleSeats.toString()).toString());
                    rideViewHolder.pickView.setText((CharSequence) new StringBuilder("").append((String) ((UserVo) BookingListAdapter.this.items.get(position)).source.toString()).toString());
                    // averageRating "4.5" with totalRides "12" is shown as " 4.5 (12)".
                    rideViewHolder.ratingView.setText((CharSequence) (new StringBuilder(" ").append((String) ((UserVo) BookingListAdapter.this.items.get(position)).averageRating.toString()).append(" (").append((String) ((UserVo) BookingListAdapter.this.items.get(position)).totalRides.toString()).append(")"))
                            .toString());
                    rideViewHolder.dropView.setText((CharSequence) new StringBuilder("").append((String) ((UserVo) BookingListAdapter.this.items.get(position)).destination.toString()).toString());
                    // The two extra address lines are blanked on every bind, so a recycled row
                    // never keeps older text in them.
                    rideViewHolder.dropAddress2View.setText((CharSequence) " ");
                    rideViewHolder.dropAddress3View.setText((CharSequence) " ");
                    rideViewHolder.seatConfirmView.setText((CharSequence) (new StringBuilder(" ").append((String) ((UserVo) BookingListAdapter.this.items.get(position)).status.toString())).toString());
                    // The status is compared ignoring case, so "completed" also matches; completed
                    // rides show only the view button, and any other status shows call and chat.
                    if (((UserVo) BookingListAdapter.this.items.get(position)).status != null && ((UserVo) BookingListAdapter.this.items.get(position)).status.toString().equalsIgnoreCase("Completed")) {
                        rideViewHolder.viewButton.setVisibility(View.VISIBLE);
                        rideViewHolder.callButton.setVisibility(View.INVISIBLE);
                        rideViewHolder.chatButton.setVisibility(View.INVISIBLE);
                    } else {
                        rideViewHolder.callButton.setVisibility(View.VISIBLE);
                        rideViewHolder.chatButton.setVisibility(View.VISIBLE);
                    }
                    // The call button's tag holds this row's phone string, set on every bind so a
                    // recycled button carries the current row's number.
                    rideViewHolder.callButton.setTag(((UserVo) BookingListAdapter.this.items.get(position)).phone.toString());
                } catch (Exception ex) {
                    // The failure is reported as a toast, and the row is still returned below.
                    util.ErrorToast.show(ex, new StringBuilder("Exception : "), this.activity.getApplicationContext(), 0);
                }
                // Listeners sit outside the try and are replaced on every bind, so the buttons are
                // wired even when filling the row failed; mode 0 listeners get only the adapter,
                // not the position.
                rideViewHolder.chatButton.setOnClickListener((View.OnClickListener) new ButtonClickListener(BookingListAdapter.this, 0));
                rideViewHolder.viewButton.setOnClickListener((View.OnClickListener) new ButtonClickListener(BookingListAdapter.this, 1));
                rideViewHolder.callButton.setOnClickListener((View.OnClickListener) new ButtonClickListener(BookingListAdapter.this, 2));
                return convertView;
            }
            default: {
                final BookingViewHolder bookingViewHolder;
                if (convertView == null) {
                    bookingViewHolder = new BookingViewHolder();
                    // Mode 1 builds rows from the booking layout, with accept, reject and call
                    // buttons.
                    final View inflate2 = this.inflater.inflate(R.layout.booking, (ViewGroup) null);
                    bookingViewHolder.passengerNameView = (TextView) inflate2.findViewById(R.id.passenger_name);
                    bookingViewHolder.seatsView = (TextView) inflate2.findViewById(R.id.textView2);
                    bookingViewHolder.pickupAddressView = (TextView) inflate2.findViewById(R.id.pickupAddress);
                    bookingViewHolder.ratingView = (TextView) inflate2.findViewById(R.id.rating);
                    bookingViewHolder.destinationAddressView = (TextView) inflate2.findViewById(R.id.destinationAddress);
                    bookingViewHolder.rejectButton = (Button) inflate2.findViewById(R.id.reject);
                    bookingViewHolder.callButton = (Button) inflate2.findViewById(R.id.call);
                    bookingViewHolder.acceptButton = (Button) inflate2.findViewById(R.id.accept);
                    final LinearLayout linearLayout = (LinearLayout) inflate2.findViewById(R.id.lineItem);
                    inflate2.setTag((Object) bookingViewHolder);
                    convertView = inflate2;
                } else {
                    bookingViewHolder = (BookingViewHolder) convertView.getTag();
                }
                final UserVo userVo = (UserVo) this.activity.getApplicationContext();
                try {
                    bookingViewHolder.passengerNameView.setText((CharSequence) (new StringBuilder(" ").append((String) ((UserVo) this.items.get(position)).name.toString())).toString());
                    // femaleSeats "1" with maleSeats "2" gives " Female 1 Male 2" in one view.
                    bookingViewHolder.seatsView.setText((CharSequence) (new StringBuilder(" Female ").append((String) ((UserVo) this.items.get(position)).femaleSeats.toString()).append(" Male ").append((String) ((UserVo) this.items.get(position)).maleSeats.toString())).toString());
                    bookingViewHolder.pickupAddressView.setText((CharSequence) (new StringBuilder(" ").append((String) ((UserVo) this.items.get(position)).source.toString()).toString()));
                    bookingViewHolder.ratingView.setText((CharSequence) (new StringBuilder(" ").append((String) ((UserVo) this.items.get(position)).averageRating.toString()).append(" (").append((String) ((UserVo) this.items.get(position)).totalRides.toString()).append(")").toString()));
                    bookingViewHolder.destinationAddressView.setText((CharSequence) (new StringBuilder(" ").append((String) ((UserVo) this.items.get(position)).destination.toString()).toString()));
                    bookingViewHolder.callButton.setTag(((UserVo) this.items.get(position)).phone.toString());
                } catch (Exception ex2) {
                    util.ErrorToast.show(ex2, new StringBuilder("Exception : "), this.activity.getApplicationContext(), 0);
                }

                // The position is captured at bind time and refreshed on each bind: action 0 is
                // the rating text, 1 accept, 2 reject.
                bookingViewHolder.ratingView.setOnClickListener((View.OnClickListener) new RequestClickListener(BookingListAdapter.this, position, 0));
                bookingViewHolder.acceptButton.setOnClickListener((View.OnClickListener) new RequestClickListener(BookingListAdapter.this, position, 1));
                bookingViewHolder.rejectButton.setOnClickListener((View.OnClickListener) new RequestClickListener(BookingListAdapter.this, position, 2));
                // The call button goes to the handlers-package ClickHandler with kind 10 and this
                // adapter, while the phone number travels as the button's tag.
                bookingViewHolder.callButton.setOnClickListener(new app.handlers.ClickHandler(10, this));
                return convertView;
            }
        }
    }
}

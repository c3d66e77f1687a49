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
    public final BaseActivity activity;
    public ArrayList items;
    public final LayoutInflater inflater;

    public BookingListAdapter(final ViewDetail activity, final Activity context, final ArrayList items) {
        super();
        this.items = new ArrayList();
        this.mode = 0;
        this.activity = activity;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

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
        return this.items.size();
    }

    @Override
    public Object getItem(final int position) {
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
                final ViewDetailHolder holder;
                if (convertView == null) {
                    holder = new ViewDetailHolder();
                    final View row = this.inflater.inflate(R.layout.activity_view, (ViewGroup) null);
                    holder.nameView = (TextView) row.findViewById(R.id.name);
                    holder.dropAddress2View = (TextView) row.findViewById(R.id.dropaddress2);
                    holder.dropAddress3View = (TextView) row.findViewById(R.id.dropaddress3);

                    holder.pickView = (TextView) row.findViewById(R.id.pick);
                    holder.ratingView = (TextView) row.findViewById(R.id.tvrating);
                    holder.dropView = (TextView) row.findViewById(R.id.drop);
                    holder.seatConfirmView = (TextView) row.findViewById(R.id.seatconfirm);
                    holder.maleSeatsView = (TextView) row.findViewById(R.id.maleseats);

                    holder.femaleSeatsView = (TextView) row.findViewById(R.id.femaleseats);
                    holder.chatButton = (Button) row.findViewById(R.id.chat);
                    holder.callButton = (Button) row.findViewById(R.id.call);
                    holder.viewButton = (Button) row.findViewById(R.id.view);
                    final RelativeLayout relativeLayout = (RelativeLayout) row.findViewById(R.id.lineItem);

                    row.setTag((Object) holder);
                    convertView = row;
                } else {
                    holder = (ViewDetailHolder) convertView.getTag();
                }
                final UserVo userVo = (UserVo) this.activity.getApplicationContext();

                try {
                    String name = ((UserVo) BookingListAdapter.this.items.get(position)).name.toString();
                    // Long names are cut to 15 characters
                    if (name != null && name.length() > 15) {
                        name = new StringBuilder().append(name.substring(0, 15)).append("...").toString();
                    }
                    holder.nameView.setText((CharSequence) new StringBuilder(" ").append(name).toString());

                    holder.femaleSeatsView.setText((CharSequence) new StringBuilder("Female ").append((String) ((UserVo) BookingListAdapter.this.items.get(position)).femaleSeats.toString()).toString());
                    holder.maleSeatsView.setText((CharSequence) new StringBuilder(" Male ").append((String) ((UserVo) BookingListAdapter.this.items.get(position)).maleSeats.toString()).toString());
                    holder.pickView.setText((CharSequence) new StringBuilder("").append((String) ((UserVo) BookingListAdapter.this.items.get(position)).source.toString()).toString());
                    holder.ratingView.setText((CharSequence) (new StringBuilder(" ").append((String) ((UserVo) BookingListAdapter.this.items.get(position)).averageRating.toString()).append(" (").append((String) ((UserVo) BookingListAdapter.this.items.get(position)).totalRides.toString()).append(")"))
                            .toString());
                    holder.dropView.setText((CharSequence) new StringBuilder("").append((String) ((UserVo) BookingListAdapter.this.items.get(position)).destination.toString()).toString());
                    holder.dropAddress2View.setText((CharSequence) " ");
                    holder.dropAddress3View.setText((CharSequence) " ");
                    holder.seatConfirmView.setText((CharSequence) (new StringBuilder(" ").append((String) ((UserVo) BookingListAdapter.this.items.get(position)).status.toString())).toString());
                    if (((UserVo) BookingListAdapter.this.items.get(position)).status != null && ((UserVo) BookingListAdapter.this.items.get(position)).status.toString().equalsIgnoreCase("Completed")) {
                        holder.viewButton.setVisibility(View.VISIBLE);
                        holder.callButton.setVisibility(View.INVISIBLE);
                        holder.chatButton.setVisibility(View.INVISIBLE);
                    } else {
                        holder.callButton.setVisibility(View.VISIBLE);
                        holder.chatButton.setVisibility(View.VISIBLE);
                    }
                    holder.callButton.setTag(((UserVo) BookingListAdapter.this.items.get(position)).phone.toString());
                } catch (Exception ex) {
                    androidx.activity.result.d_2.x(ex, new StringBuilder("Exception : "), this.activity.getApplicationContext(), 0);
                }
                holder.chatButton.setOnClickListener((View.OnClickListener) new ButtonClickListener(BookingListAdapter.this, 0));
                holder.viewButton.setOnClickListener((View.OnClickListener) new ButtonClickListener(BookingListAdapter.this, 1));
                holder.callButton.setOnClickListener((View.OnClickListener) new ButtonClickListener(BookingListAdapter.this, 2));
                return convertView;
            }
            default: {
                final BookingViewHolder holder;
                if (convertView == null) {
                    holder = new BookingViewHolder();
                    final View row = this.inflater.inflate(R.layout.booking, (ViewGroup) null);
                    holder.passengerNameView = (TextView) row.findViewById(R.id.passenger_name);
                    holder.seatsView = (TextView) row.findViewById(R.id.textView2);
                    holder.pickupAddressView = (TextView) row.findViewById(R.id.pickupAddress);
                    holder.ratingView = (TextView) row.findViewById(R.id.rating);
                    holder.destinationAddressView = (TextView) row.findViewById(R.id.destinationAddress);
                    holder.rejectButton = (Button) row.findViewById(R.id.reject);
                    holder.callButton = (Button) row.findViewById(R.id.call);
                    holder.acceptButton = (Button) row.findViewById(R.id.accept);
                    final LinearLayout linearLayout = (LinearLayout) row.findViewById(R.id.lineItem);
                    row.setTag((Object) holder);
                    convertView = row;
                } else {
                    holder = (BookingViewHolder) convertView.getTag();
                }
                final UserVo userVo = (UserVo) this.activity.getApplicationContext();
                try {
                    holder.passengerNameView.setText((CharSequence) (new StringBuilder(" ").append((String) ((UserVo) this.items.get(position)).name.toString())).toString());
                    holder.seatsView.setText((CharSequence) (new StringBuilder(" Female ").append((String) ((UserVo) this.items.get(position)).femaleSeats.toString()).append(" Male ").append((String) ((UserVo) this.items.get(position)).maleSeats.toString())).toString());
                    holder.pickupAddressView.setText((CharSequence) (new StringBuilder(" ").append((String) ((UserVo) this.items.get(position)).source.toString()).toString()));
                    holder.ratingView.setText((CharSequence) (new StringBuilder(" ").append((String) ((UserVo) this.items.get(position)).averageRating.toString()).append(" (").append((String) ((UserVo) this.items.get(position)).totalRides.toString()).append(")").toString()));
                    holder.destinationAddressView.setText((CharSequence) (new StringBuilder(" ").append((String) ((UserVo) this.items.get(position)).destination.toString()).toString()));
                    holder.callButton.setTag(((UserVo) this.items.get(position)).phone.toString());
                } catch (Exception ex2) {
                    androidx.activity.result.d_2.x(ex2, new StringBuilder("Exception : "), this.activity.getApplicationContext(), 0);
                }

                holder.ratingView.setOnClickListener((View.OnClickListener) new RequestClickListener(BookingListAdapter.this, position, 0));
                holder.acceptButton.setOnClickListener((View.OnClickListener) new RequestClickListener(BookingListAdapter.this, position, 1));
                holder.rejectButton.setOnClickListener((View.OnClickListener) new RequestClickListener(BookingListAdapter.this, position, 2));
                holder.callButton.setOnClickListener(new app.handlers.ClickHandler(10, this));
                return convertView;
            }
        }
    }
}

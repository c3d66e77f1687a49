/*
 * Holds the views of one ride-detail row: text views for name, addresses, rating and seat counts,
 * plus chat, call and view buttons. All fields are public and mutable, and nothing here fills or
 * checks them.
 */
package app.ride;

import android.widget.Button;
import android.widget.TextView;

public class ViewDetailHolder {
    public TextView nameView;
    public TextView dropAddress2View;
    public TextView dropAddress3View;
    public TextView pickView;
    public TextView ratingView;
    public TextView dropView;
    public TextView seatConfirmView;
    public TextView maleSeatsView;
    public TextView femaleSeatsView;
    public Button chatButton;
    public Button callButton;
    public Button viewButton;
}

/*
 * Caches the views of one booking request row, so a recycled row is refilled without repeating
 * findViewById lookups.
 */
package app.ride;

import android.widget.Button;
import android.widget.TextView;

public class BookingViewHolder {
    public TextView passengerNameView;
    public TextView seatsView;
    public TextView pickupAddressView;
    public TextView ratingView;
    public TextView destinationAddressView;
    public Button rejectButton;
    public Button callButton;
    public Button acceptButton;
}

/*
 * Handles every click on the booking screen, with one listener per button told apart by the action
 * code given at construction. Each branch reads or changes the shared booking activity: its seat
 * and seat-fee counters, its map's type and traffic layer, and the source and destination it sends
 * to the server. Action 1 only opens a confirmation dialog whose buttons get their own
 * BookingConfirmListener, while actions 2 and 3 start background requests. Any code other than 0
 * to 7 takes the default branch.
 */
package app.ride;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import tracker.eagle.mairaproject.R;
import tracker.eagle.mairaproject.booking;
import tracker.eagle.mairaproject.UserVo;
import app.web.RequestTask;

public final class BookingClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's life and chosen once per button; it alone decides which branch of
     * onClick runs.
     */
    public final int action;
    public final booking booking;

    public BookingClickListener(final booking booking, final int action) {
        this.action = action;
        this.booking = booking;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // AppUtils.toCount parses the field, and the value is lowered only when above
                // zero, so "3" becomes "2" while "0" stays "0".
                int n = AppUtils.toCount(booking.seatFeeInput.getText().toString());
                if (n > 0) {
                    --n;
                    booking.seatFeeInput.setText("" + n);
                }
                return;
            }
            case 1: {
                String source = booking.sourceInput.getText().toString();
                String destination = booking.destinationInput.getText().toString();
                // Both fields must be non-blank before anything is confirmed; otherwise only the
                // location toast is shown.
                if (AppUtils.isNotBlank(source) && AppUtils.isNotBlank(destination)) {
                    // The builder is stored on the activity, replacing any earlier one; the Yes
                    // and No buttons get BookingConfirmListener actions 0 and 1, each holding this
                    // listener.
                    booking.dialogBuilder = new AlertDialog.Builder(booking);
                    booking.dialogBuilder.setTitle("Book Ride");
                    booking.dialogBuilder.setMessage("Are you sure?");
                    booking.dialogBuilder.setPositiveButton("Yes", new BookingConfirmListener(BookingClickListener.this, 0));
                    booking.dialogBuilder.setNegativeButton("No", new BookingConfirmListener(BookingClickListener.this, 1));
                    booking.dialogBuilder.create().show();
                    return;
                }
                Toast.makeText(booking.getApplicationContext(), "Please enter Location!", Toast.LENGTH_LONG).show();
                return;
            }
            case 2: {
                String source = booking.sourceInput.getText().toString();
                String destination = booking.destinationInput.getText().toString();
                if (AppUtils.isNotBlank(source) && AppUtils.isNotBlank(destination)) {
                    // Everything drawn on the map is removed before the new pool request is sent.
                    booking.googleMap.clear();
                    Toast.makeText(booking.getApplicationContext(), "Your request is being processed..", Toast.LENGTH_LONG).show();
                    // Only the source text is URI-encoded; the coordinates and vehicle type are
                    // appended as they are, read from activity fields that must already be set
                    // when this button is pressed.
                    new RideRequestTask(booking, 1, 0).execute(new String[]{UserVo.serverUrl + "getPool.php?source=" + Uri.encode(booking.sourceInput.getText().toString()) + "&lat=" + booking.sourceLatitude + "&lng=" + booking.sourceLongitude + "&dlat=" + booking.destinationLatitude + "&dlng=" + booking.destinationLongitude + "&type=" + booking.selectedVehicleType});
                    return;
                }
                Toast.makeText(booking.getApplicationContext(), "Please enter data", Toast.LENGTH_LONG).show();
                return;
            }
            case 3: {
                try {
                    // The booking request goes to bookInPool.php with no query string; an
                    // exception while creating or starting the task becomes a short toast showing
                    // the seat price and selected user id.
                    new RequestTask(booking).execute(new String[]{UserVo.serverUrl + "bookInPool.php"});
                } catch (Exception e) {
                    Toast.makeText(booking.getApplicationContext(), booking.seatPriceView.getText().toString() + "---" + booking.selectedUserId + " Exception in Service.hello... " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                return;
            }
            case 4: {
                // Toggles between map types 1 and 4: type 1 goes to 4, type 4 goes back to 1, and
                // any other type also goes to 4; the active icon is shown exactly when the new
                // type is 4.
                if (booking.googleMap.getMapType() == 1) {
                    booking.googleMap.setMapType(4);
                    booking.googleMap.refresh();
                    booking.satelliteButton.setCompoundDrawablesWithIntrinsicBounds(null, booking.getResources().getDrawable(R.drawable.cab_satellite_active), null, null);
                    booking.satelliteButton.setText("Satellitle");
                } else if (booking.googleMap.getMapType() == 4) {
                    booking.googleMap.setMapType(1);
                    booking.satelliteButton.setCompoundDrawablesWithIntrinsicBounds(null, booking.getResources().getDrawable(R.drawable.cab_satellite), null, null);
                    booking.satelliteButton.setText("Satellitle");
                } else {
                    booking.googleMap.setMapType(4);
                    booking.googleMap.refresh();
                    booking.satelliteButton.setCompoundDrawablesWithIntrinsicBounds(null, booking.getResources().getDrawable(R.drawable.cab_satellite_active), null, null);
                    booking.satelliteButton.setText("Satellitle");
                }
                return;
            }
            case 5: {
                // Only the icon shows the traffic state, because the label is set to the same text
                // in both branches.
                if (!booking.googleMap.isTrafficEnabled()) {
                    booking.googleMap.setTrafficEnabled(true);
                    booking.trafficButton.setCompoundDrawablesWithIntrinsicBounds(null, booking.getResources().getDrawable(R.drawable.cab_traffic_active), null, null);
                    booking.trafficButton.setText("Traffic");
                } else {
                    booking.googleMap.setTrafficEnabled(false);
                    booking.trafficButton.setCompoundDrawablesWithIntrinsicBounds(null, booking.getResources().getDrawable(R.drawable.traffic), null, null);
                    booking.trafficButton.setText("Traffic");
                }
                return;
            }
            case 6: {
                // The seat count has no upper bound, so repeated clicks keep adding one.
                int n = AppUtils.toCount(booking.seatInput.getText().toString());
                ++n;
                booking.seatInput.setText("" + n);
                return;
            }
            case 7: {
                // Same floor as action 0: the seat count is lowered only while above zero.
                int n = AppUtils.toCount(booking.seatInput.getText().toString());
                if (n > 0) {
                    --n;
                    booking.seatInput.setText("" + n);
                }
                return;
            }

            default: {
                // The default branch is the counterpart of action 0, raising the seat fee by one,
                // for example from "2" to "3".
                final int n = AppUtils.toCount(booking.seatFeeInput.getText().toString());
                booking.seatFeeInput.setText("" + (n + 1));
                return;
            }
        }
    }
}

/*
 * Click handler for the OfferRide screen, with the action fixed at construction. Action 0 leaves
 * for the booking screen, 1 and 2 step the seat count in seatField, and anything else submits the
 * ride offer. Submission reads the source, destination, seat, price and time fields and requires
 * all of them to be non-blank, with a time other than 00:00. It then starts a RequestTask against
 * addInPool.php, shows a toast and posts a notification. The task is given only the activity, so
 * the field values and the userId set here travel through that activity.
 */
package app.ride;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.web.RequestTask;
import tracker.eagle.mairaproject.OfferRide;
import tracker.eagle.mairaproject.UserVo;
import tracker.eagle.mairaproject.booking;

public final class OfferRideClickListener implements View.OnClickListener {
    public final int action;
    public final OfferRide ride;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: onAddBookingListButtonClick();
                break;
            case 1: incrementSeatCount();
                break;
            case 2: decrementSeatCount();
                break;
            default: this.submitOffer();
                break;
        }
    }

    private void submitOffer() {
        try {
            String sourceField = this.ride.sourceField.getText().toString();
            String destinationField = this.ride.destinationField.getText().toString();
            String seatField = this.ride.seatField.getText().toString();
            String priceField = this.ride.priceField.getText().toString();
            // The time field is read from a static on OfferRide, not from this.ride.
            String selectedTimeField = OfferRide.selectedTimeField.getText().toString();
            // userId is copied onto the activity before validation, so it is set even when the
            // form is rejected.
            this.ride.userId = (((UserVo)this.ride.getApplicationContext())).userId;
            // Each nested check runs only if the previous field was non-blank, so valid ends false
            // at the first blank field.
            boolean filled = AppUtils.isNotBlank(sourceField);
            boolean valid = filled;
            if(filled) {
                filled = AppUtils.isNotBlank(destinationField);
                valid = filled;
                if(filled) {
                    filled = AppUtils.isNotBlank(seatField);
                    valid = filled;
                    if(filled) {
                        filled = AppUtils.isNotBlank(priceField);
                        valid = filled;
                        if(filled) {
                            filled = AppUtils.isNotBlank(selectedTimeField);
                            valid = filled;
                            if(filled) {
                                boolean noTimeSelected;
                                // This labelled block sets noTimeSelected to true when the field
                                // is null or exactly 00:00, and to false otherwise. Example: 08:30
                                // breaks out with false, while 00:00 falls through to true.
                                timeCheck: {
                                    if(selectedTimeField != null) {

                                        noTimeSelected = selectedTimeField.equals("00:00");
                                        valid = filled;
                                        if(!noTimeSelected) {
                                            break timeCheck;
                                        }
                                    }

                                    noTimeSelected = true;
                                    valid = filled;
                                }
                                boolean timeSelected;
                                if(!noTimeSelected) {
                                    timeSelected = true;
                                }else{
                                    timeSelected = false;
                                }
                                // valid ends true only when every field is filled and the time is
                                // not 00:00.
                                valid = timeSelected;
                            }
                        }
                    }
                }
            }

            // For a valid form, the processing toast and notification appear even if starting the
            // task threw.
            if(valid) {
                try {
                    RequestTask task = new RequestTask(this.ride);
                    String[] urls = new String[]{UserVo.serverUrl + "addInPool.php"};
                    task.execute(urls);
                } catch (Exception e) {
                    (Toast.makeText(this.ride.getApplicationContext(), " Exception in Service.hello... ", Toast.LENGTH_SHORT)).show();
                    e.printStackTrace();
                }
                (Toast.makeText(this.ride.getApplicationContext(), "Your request is being processed..", Toast.LENGTH_LONG)).show();
                // The channel setup runs right before showNotification, which posts through
                // OfferRide.context with id 102.
                OfferRide.createNotificationChannel(this.ride);
                AppUtils.showNotification(OfferRide.context, "Your request is being processed", " Please Wait", "KarPool", 102, "2");
            } else {
                (Toast.makeText(this.ride.getApplicationContext(), "Please enter data", Toast.LENGTH_LONG)).show();
            }
        } catch (Exception e) {
            // Any exception while reading or validating the fields is reported through ErrorToast
            // instead of propagating.
            util.ErrorToast.show(e, new StringBuilder("Please "), this.ride.getApplicationContext(), 1);
        }
    }

    //add booking list button listener
    private void onAddBookingListButtonClick() {
        Intent intent = new Intent(this.ride, booking.class);
        // finish comes before startActivity; the booking screen is still launched from this
        // finishing activity.
        this.ride.finish();
        this.ride.startActivity(intent);
    }

    private void incrementSeatCount() {
        // Example: field text 3 becomes 4.
        int seatCount = AppUtils.toCount(this.ride.seatField.getText().toString()) + 1;
        this.ride.seatField.setText(String.valueOf(seatCount));
    }

    private void decrementSeatCount() {
        int seatCount = AppUtils.toCount(this.ride.seatField.getText().toString());
        // Decrement stops at 0: text 0 is left unchanged, and text 2 becomes 1.
        if (seatCount > 0) {
            this.ride.seatField.setText(String.valueOf(seatCount - 1));
        }
    }

    public OfferRideClickListener(OfferRide ride, int action) {
        this.action = action;
        this.ride = ride;
    }
}

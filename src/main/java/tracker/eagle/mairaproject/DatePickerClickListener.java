/*
 * Opens OfferRide's TimePickerFragment as a dialog whenever the attached view is clicked, showing
 * it through the stored activity's support fragment manager under the tag "Select Date".
 */
package tracker.eagle.mairaproject;

import android.view.View;

public final class DatePickerClickListener implements View.OnClickListener {
    /**
     * {@link OfferRide} Object. initialised in constructor.
     */
    public final OfferRide ride;

    /**
     * Instantiates a new Date picker click listener.
     *
     * @param ride {@link OfferRide} Object which initiated the click event.
     */
    public DatePickerClickListener(OfferRide ride) {
        // The activity is kept because every click needs its fragment manager to show a fresh
        // fragment.
        this.ride = ride;
    }

    @Override
    public final void onClick(View view) {
    	OfferRide.TimePickerFragment fm = new OfferRide.TimePickerFragment();
        fm.show(ride.getSupportFragmentManager(), "Select Date");
    }
}

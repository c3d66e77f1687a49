/*
 * Holds the views of one ride row and wires its four buttons. The constructor finds the text views
 * and buttons in the inflated layout. It gives each button a RideButtonListener bound to this
 * holder, with modes 0 to 3 selecting book, remove, raise fare and lower fare. The listeners reach
 * the shared ride list and booking fields through the adapter kept here.
 */
package app.ride;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import recycler.ItemViewHolder;
import tracker.eagle.mairaproject.R;

public final class RideViewHolder extends ItemViewHolder {
    /**
     * The adapter that created this holder; the listeners use it for rides, the notifier and the
     * booking fields.
     */
    public final RideListAdapter adapter;
    public final TextView fromToText;
    public final TextView totalKmText;
    public final TextView driverNameText;
    public final TextView driverPhoneText;
    public final TextView priceText;
    public final TextView reachedTimeText;
    public final TextView distanceText;
    public final Button incrementButton;
    public final Button decrementButton;

    public RideViewHolder(RideListAdapter adapter, View entryView) {
        super(entryView);
        this.adapter = adapter;
        fromToText = (TextView) entryView.findViewById(R.id.textFromTo);
        totalKmText = (TextView) entryView.findViewById(R.id.textTotalKm);
        driverNameText = (TextView) entryView.findViewById(R.id.textDriverName);
        driverPhoneText = (TextView) entryView.findViewById(R.id.textDriverPhone);
        priceText = (TextView) entryView.findViewById(R.id.textPrice);
        reachedTimeText = (TextView) entryView.findViewById(R.id.textReachedTime);
        distanceText = (TextView) entryView.findViewById(R.id.textDistanceFromCurrent);
        // OK and Cancel stay local because nothing uses them after wiring. Increment and decrement
        // are fields because the adapter hides them for answered rides.
        Button okButton = (Button) entryView.findViewById(R.id.buttonOk);
        Button cancelButton = (Button) entryView.findViewById(R.id.buttonCancel);
        incrementButton = (Button) entryView.findViewById(R.id.buttonIncrement);
        decrementButton = (Button) entryView.findViewById(R.id.buttonDecrement);
        okButton.setOnClickListener(new RideButtonListener(this, 0));
        cancelButton.setOnClickListener(new RideButtonListener(this, 1));
        incrementButton.setOnClickListener(new RideButtonListener(this, 2));
        // RideButtonListener has no case for 3, so this button falls to its default branch, which
        // lowers the fare.
        decrementButton.setOnClickListener(new RideButtonListener(this, 3));
    }
}

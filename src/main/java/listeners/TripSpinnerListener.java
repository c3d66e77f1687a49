/*
 * Spinner selection handler whose target must be a CameraActivity. It takes the chosen item's text
 * and position, stores both on the activity and writes them to the loginPrefs shared preferences.
 * kind is never read, and clearing the selection does nothing.
 */
package listeners;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import tracker.eagle.mairaproject.CameraActivity;

/** Trip spinner of CameraActivity; stores the chosen trip in loginPrefs. */
public final class TripSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public TripSpinnerListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CameraActivity activity = (CameraActivity) target;
        // String.valueOf turns a null item into the text "null" instead of throwing.
        String name = String.valueOf(parent.getItemAtPosition(position));
        activity.selectedTrip = name;
        // tripId is the spinner position, not a value read from the item, so it names the same
        // trip only while the item order stays the same.
        activity.tripId = position;
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        activity.getApplicationContext().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit()
                .putString("selectedTrip", name).putInt("tripId", position).apply();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * Opens a 24-hour time picker preset from the shared static TMHistoryList.calendar, and writes the
 * chosen hour and minute back into that same calendar. Anything that reads the calendar later sees
 * the choice; no callback tells other code that the time changed.
 */
package app.ride;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import java.util.Calendar;

import tracker.eagle.mairaproject.TMHistoryList;

public final class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Calendar calendar = TMHistoryList.calendar;
        return new TimePickerDialog(getActivity(), this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        Calendar calendar = TMHistoryList.calendar;
        // Only the hour and minute change; the calendar's date fields keep their values.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
    }
}

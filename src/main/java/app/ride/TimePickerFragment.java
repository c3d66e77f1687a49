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
        return new TimePickerDialog(getActivity(), this, calendar.get(11), calendar.get(12), true);
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        Calendar calendar = TMHistoryList.calendar;
        calendar.set(11, hourOfDay);
        calendar.set(12, minute);
    }
}

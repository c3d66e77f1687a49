/*
 * The dialog opens on the date held in TMHistoryList's static calendar, and a chosen day is
 * written back into that same shared calendar. So the next time the picker opens, it starts at the
 * last choice.
 */
package app.ride;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import tracker.eagle.mairaproject.TMHistoryList;

// The date picker of TMHistoryList: the chosen day goes into its calendar and, as yyyy-MM-dd, into its date label.
public final class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Calendar calendar = TMHistoryList.calendar;
        // Calendar and DatePickerDialog both count months from zero, so the month passes straight
        // through without adjustment.
        return new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar calendar = TMHistoryList.calendar;
        // Only year, month and day change; the calendar's time-of-day fields keep their earlier
        // values.
        calendar.set(year, month, dayOfMonth);
        // Locale.US keeps the digits ASCII whatever the device locale, so the label always has the
        // fixed yyyy-MM-dd shape.
        TMHistoryList.selectedTimeLabel.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()));
    }
}

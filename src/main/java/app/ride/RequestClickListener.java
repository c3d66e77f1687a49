/*
 * Click handler for list rows, carrying an owner object, a row index and an action code. Actions 0
 * to 2 treat data as a BookingListAdapter on a rejectApprov screen. Action 0 opens a rating view
 * for the row's user. Actions 1 and 2 build Yes/No dialogs whose buttons hold this object, so
 * ApproveDialogListener and RejectDialogListener can read the same adapter and index. Any other
 * action treats data as a YearGridAdapter and passes index to Month.create.
 */
package app.ride;

import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;

import app.handlers.MultiTargetHelper;
import tracker.eagle.mairaproject.UserVo;
import tracker.eagle.mairaproject.rejectApprov;

public final class RequestClickListener implements View.OnClickListener {

    public final int action;
    /**
     * The real type of data depends on action; a mismatch fails the cast in the handler.
     */
    public final Object data;
    /**
     * For actions 0 to 2 this is a position in the adapter's items.
     */
    public final int index;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:onRatingClick ( view);
                break;
            case 1:confirmApprove ( view);
                break;
            case 2:confirmReject ( view);
                break;
            default: this.onYearClick( view);
                break;
        }
    }


    private void onRatingClick(View view) {
        MultiTargetHelper screen = new MultiTargetHelper(26);
        BookingListAdapter owner = (BookingListAdapter)data;
        rejectApprov activity = (rejectApprov) owner.activity;
        ArrayList items = owner.items;
        // averageRating is turned into text and parsed, so it must hold a form Float.parseFloat
        // accepts, or NumberFormatException is thrown.
        screen.showRating(activity, ((rejectApprov) owner.activity).userId, ((UserVo) items.get(index)).userId.toString(),
                Float.parseFloat(((UserVo) items.get(index)).averageRating.toString()));
    }

    private void confirmApprove(View view) {
        BookingListAdapter adapter = (BookingListAdapter)data;
        rejectApprov activity = (rejectApprov) adapter.activity;
        // A fresh builder is stored on the activity each time, replacing the previous one.
        activity.dialogBuilder = (new AlertDialog.Builder(activity));
        activity.dialogBuilder.setTitle("book item");
        activity.dialogBuilder.setMessage("Are you sure?");
        // Action 0 runs the approval and action 1 only cancels, matching the dialog listener's own
        // switch.
        activity.dialogBuilder.setPositiveButton("Yes", new ApproveDialogListener(this, 0));
        activity.dialogBuilder.setNegativeButton("No", new ApproveDialogListener(this, 1));
        activity.dialogBuilder.create().show();
    }

    private void confirmReject(View view) {
        BookingListAdapter adapter = (BookingListAdapter)data;
        rejectApprov activity = (rejectApprov) adapter.activity;
        activity.dialogBuilder = (new AlertDialog.Builder(activity));
        activity.dialogBuilder.setTitle("reject item");
        activity.dialogBuilder.setMessage("Are you sure?");
        activity.dialogBuilder.setPositiveButton("Yes", new RejectDialogListener(this, 0));
        activity.dialogBuilder.setNegativeButton("No", new RejectDialogListener(this, 1));
        activity.dialogBuilder.create().show();
    }

    // moves the calendar to the picked year, clamped to the allowed range
    private void onYearClick(View view) {
        com.google.android.material.datepicker.YearGridAdapter owner = (com.google.android.material.datepicker.YearGridAdapter)data;
        com.google.android.material.datepicker.Month day = com.google.android.material.datepicker.Month.create(index, owner.c.c0.i);
        com.google.android.material.datepicker.MaterialCalendar materialCalendar = owner.c;
        com.google.android.material.datepicker.Month month = materialCalendar.b0.h;

        // The two comparisons keep day between the two Month values read from b0, replacing day
        // with whichever value it passes; otherwise day is kept.
        if (day.h.compareTo(month.h) < 0) {
            day = month;
        } else {
            month = materialCalendar.b0.i;
            if (day.h.compareTo(month.h) > 0) {
                day = month;
            }
        }
        materialCalendar.R(day);
        materialCalendar.S(1);
    }

    public RequestClickListener(Object data, int index, int action) {
        this.action = action;
        this.data = data;
        this.index = index;
    }
}

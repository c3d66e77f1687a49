/*
 * Handles the Yes and No buttons of the reject confirmation dialog built by RequestClickListener.
 * With action 0 it records a reject decision and the chosen row's user id on the activity, then
 * starts a RequestTask against updateInPool.php. It then removes that row from the adapter's items
 * and refreshes historyAdapter so the row disappears at once. Any other action cancels the dialog.
 */
package app.ride;

import android.content.DialogInterface;
import android.widget.Toast;

import app.web.RequestTask;
import tracker.eagle.mairaproject.UserVo;
import tracker.eagle.mairaproject.rejectApprov;

public final class RejectDialogListener implements android.content.DialogInterface.OnClickListener {
    public final int action;
    public final RequestClickListener request;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0: {
                RequestClickListener owner = this.request;
            BookingListAdapter adapter = (BookingListAdapter)owner.data;
            rejectApprov activity = (rejectApprov) adapter.activity;
            activity.decision = "reject";
            // The user id must be read before the row is removed below, because removal shifts
            // later rows onto this index.
            activity.selectedUserId = ((UserVo) adapter.items.get(owner.index)).userId.toString();
            try {
                Toast.makeText(activity.getApplicationContext(), "Your request is being processed", Toast.LENGTH_LONG).show();
                RequestTask task = new RequestTask(activity);
                String[] urls = new String[]{UserVo.serverUrl + "updateInPool.php"};
                task.execute(urls);
            } catch (Exception e) {
                Toast.makeText(activity.getApplicationContext(), " Exception in Service.hello... ", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            try{
                // The row is removed without waiting for the request's outcome, and a failed
                // removal or refresh only shows an ErrorToast.
                adapter.items.remove(owner.index);
                activity.historyAdapter.notifyDataSetChanged();
            }catch(Exception e){
                util.ErrorToast.show(e, new StringBuilder(" notify "), activity.getApplicationContext(), 0);
            }

               }
               break;
            default: dialogInterface.cancel();
             break;
        }
    }

    public RejectDialogListener(RequestClickListener request, int action) {
        this.action = action;
        this.request = request;
    }
}

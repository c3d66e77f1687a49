/*
 * Handles two buttons on the history list screen, chosen by mode. Mode 0 toasts the entered source
 * and the selected time label. It then starts a RideNetworkTask on a getPool.php query built from
 * the source, destination and time text. Any other mode opens a DatePickerFragment.
 */
package app.ride;

import android.view.View;
import android.widget.Toast;

import tracker.eagle.mairaproject.TMHistoryList;
import tracker.eagle.mairaproject.UserVo;

public final class HistorySearchListener implements View.OnClickListener {
    public final TMHistoryList list;
    public final int mode;

    public HistorySearchListener(TMHistoryList activity,int mode) {
        this.mode = mode;
        list = activity;
    }
    @Override
    public final void onClick(View view) {
        // default is written first, but a switch dispatches by value, so only mode 0 reaches the
        // search branch below.
        switch(mode) {
            default:
                DatePickerFragment fragment = new DatePickerFragment();
                fragment.show(list.getFragmentManager(), "Select Date");
                break;
            case 0:
                Toast.makeText(list.getApplicationContext(),
                        list.sourceField.getText().toString()+" ---- "+TMHistoryList.selectedTimeLabel.getText().toString(),Toast.LENGTH_SHORT).show();

                // The query uses the text showing at click time, including the static
                // selectedTimeLabel, so the search uses whatever time label is displayed then.
                String url=UserVo.serverUrl + "getPool.php?source="+list.sourceField.getText().toString()+"&distination="+list.destinationField.getText().toString()+"&fromDate="+TMHistoryList.selectedTimeLabel.getText().toString();
                new RideNetworkTask(list).execute(new String[]{url});
                break;
        }
    }
}

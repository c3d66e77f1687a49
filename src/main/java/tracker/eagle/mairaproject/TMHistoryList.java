/*
 * Sets up the trip-history search screen inside the base activity's content frame. It finds the
 * list view, creates a TripListAdapter over a new empty list and the results list, and wires the
 * search button and the time label to HistorySearchListener with codes 0 and 1.
 */
package tracker.eagle.mairaproject;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import app.ride.HistorySearchListener;
import app.ride.TripListAdapter;

public class TMHistoryList extends BaseActivity {
    /**
     * Static so code outside this instance can set the chosen-time text; it is reassigned on each
     * onCreate.
     */
    public static TextView selectedTimeLabel;
    /**
     * Separate from OfferRide.calendar, so each screen keeps its own static time value.
     */
    public static final Calendar calendar = Calendar.getInstance();

    public ListView historyList;
    public EditText sourceField;
    public EditText destinationField;
    public final boolean resultsEnabled;
    public ArrayList results;
    public final ArrayList resultIcons;
    public boolean searchEnabled;
    public ProgressDialog progressDialog;
    public TripListAdapter historyAdapter;


    /**
     * results is created here, before onCreate, so it already exists when the adapter is built.
     * resultIcons gets an initial capacity of 10 but starts empty.
     */
    public TMHistoryList() {
        results = new ArrayList<>();
        resultIcons = new ArrayList<>(10);
        this.resultsEnabled = true;
        this.searchEnabled = true;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getLayoutInflater().inflate(R.layout.history_list, this.contentFrame);
        drawerList.setItemChecked(BaseActivity.selectedDrawerItem, true);

        this.historyList = (ListView) findViewById(R.id.historyList);

        // The capacity of 10 only sizes the backing array; the list handed to the adapter has no
        // elements.
        final ArrayList list = new ArrayList<>(10);
        this.historyAdapter = new TripListAdapter(this, this, list, results);


        selectedTimeLabel = (TextView) findViewById(R.id.selected_time);


        this.sourceField = (EditText) this.findViewById(R.id.sourceser);
        this.destinationField = (EditText) this.findViewById(R.id.distinationser);
        ((Button) this.findViewById(R.id.search)).setOnClickListener(new HistorySearchListener(this, 0));
        TMHistoryList.selectedTimeLabel.setOnClickListener(new HistorySearchListener(this, 1));
    }
}

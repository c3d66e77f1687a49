/*
 * Shows the five fixed item labels in a ListView, built into rows by ItemAdapter.
 */
package tracker.eagle.mairaproject;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import app.handlers.ItemAdapter;

public class CustomMainActivity extends Activity {

    public ListView listView;
    public final String[] items = {"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_activity_main);

        listView = (ListView) findViewById(R.id.listView);
        ItemAdapter adapter = new ItemAdapter(this, items);
        listView.setAdapter(adapter);
    }
}

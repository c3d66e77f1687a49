/*
 * Shows a fixed string array as a list, one item per platform single-line text row.
 */
package app.handlers;

import android.content.Context;
import android.widget.ArrayAdapter;

public class ItemAdapter extends ArrayAdapter<String> {
    public ItemAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}

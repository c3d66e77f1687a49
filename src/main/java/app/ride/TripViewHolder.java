/*
 * Holds the image, text fields and line-item layout of one trip row, so recycled rows skip
 * repeated view lookups.
 */
package app.ride;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TripViewHolder {
    public ImageView image;
    public TextView name;
    public TextView vehicle;
    public TextView model;
    public TextView spacer;
    public TextView route;
    public TextView contact;
    public TextView details;
    public RelativeLayout lineItem;
}

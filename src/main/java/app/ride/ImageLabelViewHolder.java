/*
 * Looks up the image and label views of one item_image_label row once, when the holder is created,
 * so each bind only sets their contents.
 */
package app.ride;

import recycler.ItemViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tracker.eagle.mairaproject.R;

public final class ImageLabelViewHolder extends ItemViewHolder {
    public final ImageView image;
    public final TextView label;

    public ImageLabelViewHolder(View view) {
        super(view);
        this.image = (ImageView) view.findViewById(R.id.image_view);
        this.label = (TextView) view.findViewById(R.id.text_label);
    }
}

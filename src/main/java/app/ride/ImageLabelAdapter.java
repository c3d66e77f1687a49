/*
 * Shows each VehicleType as an icon with its name, and marks the selected one by shrinking it to
 * 80% scale. Clicks go to ClickHandler with action 0. That handler updates selectedPosition, asks
 * the notifier to rebind the old and new rows, and copies the chosen name into the booking screen.
 * Rebinding then runs the shrink animation or resets the scale here.
 */
package app.ride;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tracker.eagle.mairaproject.R;

public final class ImageLabelAdapter extends ItemAdapter {
    /**
     * -1 means nothing is selected, so no row matches on the first bind.
     */
    public int selectedPosition = -1;
    public final List items;
    public final BookingMapListener listener;

    public ImageLabelAdapter(List list, BookingMapListener bookingMapListener) {
        this.items = list;
        this.listener = bookingMapListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        ImageLabelViewHolder imageLabelViewHolder = (ImageLabelViewHolder) itemViewHolder;
        VehicleType vehicleType = (VehicleType) this.items.get(position);
        imageLabelViewHolder.image.setImageResource(vehicleType.iconRes);
        imageLabelViewHolder.label.setText(vehicleType.name);
        if (this.selectedPosition == position) {
            View view = imageLabelViewHolder.itemView;
            // With one value given, the animator runs from the view's current scale to 0.8 over
            // 300 ms.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.8f});
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.8f});
            scaleXAnimator.setDuration(300);
            scaleYAnimator.setDuration(300);
            scaleXAnimator.setInterpolator(new DecelerateInterpolator());
            scaleYAnimator.setInterpolator(new DecelerateInterpolator());
            scaleXAnimator.start();
            scaleYAnimator.start();
        } else {
            View itemView = imageLabelViewHolder.itemView;
            // The scale is reset explicitly because recycled views may still carry the shrunken
            // scale of a row that was selected.
            itemView.setScaleX(1.0f);
            itemView.setScaleY(1.0f);
        }
        // A fresh listener per bind holds the holder, so the position is read when the click
        // happens.
        imageLabelViewHolder.itemView.setOnClickListener(new ClickHandler(this, 0, imageLabelViewHolder));
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        return new ImageLabelViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_image_label, recyclerView, false));
    }
}

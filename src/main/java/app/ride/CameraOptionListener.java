/*
 * Item-click handler for the category list that CheckedChangeListener shows. It maps the tapped
 * position to its label, stores that label as the CameraActivity's selectedCategory and echoes it
 * in a toast.
 */
package app.ride;

import android.content.DialogInterface;
import android.widget.Toast;

import tracker.eagle.mairaproject.CameraActivity;

public final class CameraOptionListener implements android.content.DialogInterface.OnClickListener {
    public final CheckedChangeListener owner;
    public final String[] options;

    public CameraOptionListener(CheckedChangeListener owner,String[] options) {
        super();
        this.owner = owner;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which indexes the same array that was handed to setItems, so each position matches its
        // label.
        String selectedOption = options[which];
        ((CameraActivity)this.owner.activity).selectedCategory = selectedOption;
        Toast.makeText(((CameraActivity)this.owner.activity).getApplicationContext(), "You selected: " + selectedOption, Toast.LENGTH_SHORT).show();
    }
}

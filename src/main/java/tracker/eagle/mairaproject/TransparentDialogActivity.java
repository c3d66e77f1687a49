/*
 * Shows a list of ride objects, passed in the launching intent, as a vertical RecyclerView in a
 * title-less window with a gradient background. Swipe handling is attached through
 * ItemTouchHelper, and an OK button is wired to a click handler. A receiver for the
 * ACTION_UPDATE_ACTIVITY broadcast is registered in onCreate and unregistered in onDestroy, so it
 * only hears updates while the activity exists. OfferRide.isTransparentDialogRunning checks for
 * this class on top of a task.
 */
package tracker.eagle.mairaproject;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import util.ErrorToast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ClickHandler;
import handlers.EventReceiver;

import java.util.ArrayList;
import java.util.List;

import app.ride.RideListAdapter;
import app.ride.RideSwipeCallback;

import touch.ItemTouchHelper;

public class TransparentDialogActivity extends Activity {
    public RecyclerView recyclerView;
    public RideListAdapter adapter;
    public List customObjects;
    /**
     * The filter and receiver are built in the constructor, so both exist before onCreate
     * registers them.
     */
    public final IntentFilter updateFilter;
    public final EventReceiver updateReceiver;

    public TransparentDialogActivity() {
        this.updateFilter = new IntentFilter("tracker.eagle.mairaproject.ACTION_UPDATE_ACTIVITY");
        this.updateReceiver = new EventReceiver(9, this);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView, or the window
        // throws.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Drawable background = this.getResources().getDrawable(R.drawable.item_background_gradient);
        // Setting the drawable on the window gives the whole dialog area the gradient, behind the
        // content set next.
        this.getWindow().setBackgroundDrawable(background);
        this.setContentView(R.layout.activity_transparent_dialog);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        Intent intent = this.getIntent();
        try {
            this.customObjects = new ArrayList();
            // getSerializableExtra returns null when the extra is absent, which replaces the empty
            // list with null. If the extra is not a List, the cast throws ClassCastException,
            // which is caught below.
            this.customObjects = (List) intent.getSerializableExtra("customObjectList");
            this.registerReceiver(this.updateReceiver, this.updateFilter);
            Intent intent2 = this.getIntent();
            if (intent2 != null) {
                String message = intent2.getStringExtra("message");
                String userName = intent2.getStringExtra("Username");
                String phoneNo = intent2.getStringExtra("Phoneno");
            }

            // The adapter and the swipe callback both work on this same RecyclerView.
            this.adapter = new RideListAdapter(this, this.customObjects);
            this.recyclerView.setAdapter(this.adapter);
            ((Button) this.findViewById(R.id.okbutton)).setOnClickListener(new ClickHandler(7, this));
            final RideSwipeCallback dialogBinder = new RideSwipeCallback(this);
            new ItemTouchHelper(dialogBinder).attachToRecyclerView(this.recyclerView);
        }
        catch (Exception ex) {
            // Any failure in this setup is shown as a toast, and the activity stays open.
            ErrorToast.show(ex, new StringBuilder("Exception ..."), this.getApplicationContext(), 0);
        }
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        Intent intent2 = this.getIntent();
        if (intent2 != null) {
            String message = intent2.getStringExtra("message");
            String userName = intent2.getStringExtra("Username");
            String phoneNo = intent2.getStringExtra("Phoneno");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the receiver that onCreate registered.
        this.unregisterReceiver(this.updateReceiver);
    }
}

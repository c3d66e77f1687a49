/*
 * Chat screen that binds the message input and log views and hands the send button to
 * ClickHandler, passing this activity as its ChatBase. pollTask is not started here; whatever sets
 * it is cancelled with interruption when the activity is destroyed, so it stops updating views
 * that are gone.
 */
package tracker.eagle.mairaproject;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.MultiRoleHelper;

import app.handlers.ClickHandler;

import app.ride.ChatBase;
import app.ride.RideNetworkTask;

public class ChatActivity extends Activity implements ChatBase {

    public EditText messageInput;
    public TextView messageLog;
    public MultiRoleHelper chatHelper;
    public RideNetworkTask pollTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        messageInput = (EditText) findViewById(R.id.messageInput);
        messageLog = (TextView) findViewById(R.id.messageLog);
        Button sendButton = (Button) findViewById(R.id.sendButton);
        chatHelper = new MultiRoleHelper(27,0);
        sendButton.setOnClickListener(new ClickHandler(6,this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (pollTask != null) {
            // Cancels with interruption allowed, and only if a task was ever assigned.
            pollTask.cancel(true);
        }
    }
}

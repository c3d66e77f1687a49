/*
 * Broadcast receiver whose behaviour depends on kind. Kind 9 swaps a new ride list into the target
 * activity's RecyclerView. Every other kind reads incoming SMS messages and, when one contains the
 * target form's verification code, posts that form to the server once. Any kind other than 8 is
 * cast to an UpdateUser target.
 */
package handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.List;

import app.ride.RideListAdapter;
import app.web.RequestTask;
import tracker.eagle.mairaproject.AddUser;
import tracker.eagle.mairaproject.TransparentDialogActivity;
import tracker.eagle.mairaproject.UpdateUser;
import tracker.eagle.mairaproject.UserVo;

// kind 8: SMS code for AddUser, kind 10: SMS code for UpdateUser, kind 9: ride list refresh.
public class EventReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public EventReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 9) {
            // The list arrives as a Serializable extra; when the extra is missing, the old list
            // and adapter stay in place.
            List list = (List) intent.getSerializableExtra("customObjectList");
            if (list != null) {
                TransparentDialogActivity activity = (TransparentDialogActivity) target;
                activity.customObjects = list;
                // A new adapter is built on the new list and set on the view, so the activity's
                // list, adapter and view stay in step.
                activity.adapter = new RideListAdapter(activity, list);
                activity.recyclerView.setAdapter(activity.adapter);
            }
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        // The code is read at each broadcast, so the form's current code is used. A null code or a
        // null message array ends the call without posting.
        String code = kind == 8 ? ((AddUser) target).verificationCode : ((UpdateUser) target).verificationCode;
        if (messages == null || code == null) {
            return;
        }
        // Messages are checked in order, and the first body containing the code triggers the post;
        // the return prevents a second post. Matching uses contains, so code 123456 matches "Your
        // verification code is: 123456" with any text around it.
        for (SmsMessage message : messages) {
            String body = message == null ? null : message.getMessageBody();
            if (body != null && body.contains(code)) {
                if (kind == 8) {
                    // The URL is UserVo's shared base plus the script name, read at this moment,
                    // so a changed serverUrl redirects every later post.
                    new RequestTask((AddUser) target).execute(new String[]{UserVo.serverUrl + "addUser.php"});
                } else {
                    new RequestTask((UpdateUser) target).execute(new String[]{UserVo.serverUrl + "updateUser.php"});
                }
                return;
            }
        }
    }
}

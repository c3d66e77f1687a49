// Stand-in for androidx.core.app.NotificationManagerCompat
package core;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationPublisher {
    public final NotificationManager manager;

    public NotificationPublisher(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void notify(int id, Notification notification) {
        manager.notify(id, notification);
    }
}

// Stand-in for androidx.core.app.NotificationCompat.Builder
package core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationBuilder {
    public final Context context;
    public final String channelId;
    public Notification notification = new Notification();
    public int priority;
    public int color;
    public int visibility;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public boolean showWhen = true;
    public boolean localOnly;
    public boolean autoCancel;
    public Bitmap largeIcon;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
    }

    public NotificationBuilder setLargeIcon(Bitmap bitmap) {
        largeIcon = bitmap;
        return this;
    }

    public NotificationBuilder applyDefaults() {
        autoCancel = true;
        return this;
    }

    public static CharSequence limitLength(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    /**
     * Copies only the fields held here plus the vibrate pattern, lights and flags, while
     * NotificationCompat.Builder also carries sound, actions, styles, extras and more.
     */
    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon).setLargeIcon(largeIcon)
                .setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent)
                .setPriority(priority).setColor(color).setVisibility(visibility).setWhen(notification.when)
                .setShowWhen(showWhen).setLocalOnly(localOnly).setAutoCancel(autoCancel)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS);
        if (notification.vibrate != null) {
            builder.setVibrate(notification.vibrate);
        }
        Notification built = builder.build();
        built.flags |= notification.flags;
        return built;
    }
}

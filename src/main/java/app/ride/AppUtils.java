/*
 * Builds and posts a high-priority notification that reopens LogIn with the title, content and
 * device id as extras. It also checks whether GPS or network location is on, and offers small
 * string checks for blank text, integer parsing and phone numbers. On Android O and later,
 * showNotification creates its channel before posting. It posts the notification and plays the
 * default notification sound only when POST_NOTIFICATIONS is granted; otherwise it returns
 * silently. The location settings prompt wires its buttons to DialogActionListener and
 * DismissListener.
 */
package app.ride;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import dialogs.DialogActionListener;
import tracker.eagle.mairaproject.LogIn;
import tracker.eagle.mairaproject.R;
import core.NotificationBuilder;
import core.NotificationPublisher;
import contentcompat.PermissionCompat;

// Helpers for notifications, location services and simple input checks.
public abstract class AppUtils {
    public static void showNotification(Context context, String title, String content, String channelId, int notificationId, String deviceId) {
        Intent intent = new Intent(context, LogIn.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        Bundle bundle = new Bundle();

        bundle.putString("notify_title", title);
        bundle.putString("deviceId", deviceId);
        bundle.putString("notify_content", content);
        intent.putExtras(bundle);
        intent.setAction("android.intent.action.VIEW");
        // Passing notificationId as the request code keeps the pending intents of different
        // notifications apart; with a shared code, an existing matching PendingIntent carrying its
        // older extras could be handed back.
        PendingIntent activity = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationBuilder builder = new NotificationBuilder(context, channelId);
        Notification notification = builder.notification;
        notification.icon = R.drawable.union_1;
        Resources resources = context.getResources();
        builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.union_1));
        builder.applyDefaults();
        notification.ledARGB = Color.BLUE;
        notification.ledOnMS = 500;
        notification.ledOffMS = 500;
        // Sets the show-lights bit so the blue LED, with its 500 ms on and off times, is used.
        notification.flags = (notification.flags & ~Notification.FLAG_SHOW_LIGHTS) | Notification.FLAG_SHOW_LIGHTS;
        notification.vibrate = new long[]{500, 500, 500};
        builder.priority = Notification.PRIORITY_HIGH;
        builder.contentTitle = NotificationBuilder.limitLength(title);
        builder.contentText = NotificationBuilder.limitLength(content);
        builder.contentIntent = activity;
        builder.color = Color.GREEN;
        builder.showWhen = true;
        builder.localOnly = true;
        builder.visibility = Notification.VISIBILITY_PUBLIC;
        NotificationPublisher publisher = new NotificationPublisher(context);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.O) {
            // The channel id doubles as the visible channel name.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            if (sdkInt >= Build.VERSION_CODES.O) {
                publisher.manager.createNotificationChannel(notificationChannel);
            }
        }
        Notification built = builder.build();
        // Without this permission the notification is built but never posted, and no sound plays.
        if (PermissionCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            publisher.notify(notificationId, built);
            // A failure to play the ringtone is only printed, so the notification stays posted.
            try {
                RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either the GPS or the network provider is enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isNotBlank(String str) {
        // Null, empty and whitespace-only strings all count as blank.
        return str != null && str.trim().length() > 0;
    }

    /**
     * Returns 0 for anything Integer.parseInt rejects: null, non-digits or values beyond int
     * range, so "3000000000" gives 0.
     */
    public static int toCount(String str) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isValidPhoneNumber(String str) {
        long parseLong;
        try {
            // All non-digits are removed and a 0 is prefixed, so input with no digits parses as 0
            // instead of failing. For "(555) 123-4567" this gives 5551234567, which lies in the
            // accepted range. More than 19 digits overflows long and returns false.
            parseLong = Long.parseLong("0" + str.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return false;
        }
        // Accepts values from 2000000000 up to but not including 19999999999, so 1999999999, for
        // example, is rejected.
        return 2000000000 <= parseLong && parseLong < 19999999999L;
    }

    public static void showLocationSettingsPrompt(Context context) {
        // Cancel only dismisses the dialog; the Settings button's action is handled by
        // DialogActionListener with code 4.
        new AlertDialog.Builder(context).setTitle("Location Services Disabled").setMessage("Please enable location services to use this feature.").setPositiveButton("Settings", new DialogActionListener(4, context)).setNegativeButton("Cancel", new DismissListener()).create().show();
    }
}

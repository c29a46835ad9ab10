// Stand-in for the JPush SDK (cn.jpush.android.api), which the registry does not serve. JPush is
// a server that commands devices, so this is a plain local stand-in: it keeps the device's
// registration id and the alias the app sets (in its own preferences), and a run hands the app a
// push with deliverMessage / deliverNotification, which reach the app's JPushMessageReceiver the
// way a real push would (a notification is also shown; tapping it reports it opened).
package cn.jpush.android.api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import java.io.Serializable;
import java.security.SecureRandom;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";
    private static final String CHANNEL_ID = "jpush_stand_in";

    private JPushInterface() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** This device's id with the push server, made on first use and kept. */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            byte[] data = new byte[10];
            new SecureRandom().nextBytes(data);
            StringBuilder hex = new StringBuilder();
            for (byte b : data) {
                hex.append(String.format("%02x", b));
            }
            id = hex.substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }

    /** sequence is the caller's request number; the stand-in reports no result for it. */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
    }

    /** Stand-in only: the alias the server holds for this device, or null. */
    public static String currentAlias(Context context) {
        return prefs(context).getString(KEY_ALIAS, null);
    }

    public static void goToAppNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Stand-in only: hands the app a custom message, as the push server would. */
    public static void deliverMessage(Context context, CustomMessage message) {
        context.sendBroadcast(receiverIntent(context, JPushMessageReceiver.KIND_MESSAGE, message));
    }

    /**
     * Stand-in only: shows a notification for the message and tells the receiver it arrived, as
     * the push server would. Tapping the notification reports it opened to the receiver.
     */
    public static void deliverNotification(Context context, NotificationMessage message) {
        if (message.notificationId == 0) {
            message.notificationId = (int) (System.nanoTime() & 0x7fffffff) | 1;
        }
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent open = PendingIntent.getBroadcast(context, message.notificationId,
                receiverIntent(context, JPushMessageReceiver.KIND_NOTIFICATION_OPENED, message),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = context.getApplicationInfo().icon;
        manager.notify(message.notificationId, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.notificationTitle)
                .setContentText(message.notificationContent)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
        context.sendBroadcast(
                receiverIntent(context, JPushMessageReceiver.KIND_NOTIFICATION_ARRIVED, message));
    }

    private static Intent receiverIntent(Context context, String kind, Serializable message) {
        return new Intent(JPushMessageReceiver.ACTION_RECEIVER_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_KIND, kind)
                .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, message);
    }
}

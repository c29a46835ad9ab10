// Stand-in for the JPush SDK (cn.jpush.android.service), which the registry does not serve: the
// base of the app's push receiver. Declare the subclass in the manifest with an intent filter for
// ACTION_RECEIVER_MESSAGE; JPushInterface.deliverMessage / deliverNotification broadcast to it,
// and a tap on a delivered notification comes back here as onNotifyMessageOpened.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVER_MESSAGE = "cn.jpush.android.intent.RECEIVER_MESSAGE";
    /** Stand-in intent extras: what happened, and the message itself. */
    public static final String EXTRA_KIND = "cn.jpush.android.stand_in.KIND";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.stand_in.MESSAGE";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVER_MESSAGE.equals(intent.getAction())) {
            return;
        }
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (KIND_MESSAGE.equals(kind) && message instanceof CustomMessage) {
            onMessage(context, (CustomMessage) message);
        } else if (KIND_NOTIFICATION_ARRIVED.equals(kind) && message instanceof NotificationMessage) {
            onNotifyMessageArrived(context, (NotificationMessage) message);
        } else if (KIND_NOTIFICATION_OPENED.equals(kind) && message instanceof NotificationMessage) {
            onNotifyMessageOpened(context, (NotificationMessage) message);
        }
    }

    /** A custom message: nothing is shown. */
    public void onMessage(Context context, CustomMessage message) {
    }

    /** A notification was shown. */
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    /**
     * The user tapped a notification. Unless overridden, the app's launch activity starts with
     * the message in its extras (cn.jpush.android.EXTRA holds the extras JSON).
     */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launch.putExtra("cn.jpush.android.MSG_ID", message.msgId);
        launch.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle);
        launch.putExtra("cn.jpush.android.ALERT", message.notificationContent);
        launch.putExtra("cn.jpush.android.EXTRA", message.notificationExtras);
        context.startActivity(launch);
    }
}

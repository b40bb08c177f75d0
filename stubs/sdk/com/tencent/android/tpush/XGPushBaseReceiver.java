/*
 * Stand-in for the XG (Xinge) push SDK: com.tencent.android.tpush.XGPushBaseReceiver.
 * It turns the "notification shown" and "notification clicked" broadcasts into the callbacks below.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's push receiver. Register the subclass for ACTION_NOTIFICATION_SHOWED and
 * ACTION_NOTIFICATION_CLICKED.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    /** A notification was shown; extra EXTRA_CUSTOM_CONTENT. */
    public static final String ACTION_NOTIFICATION_SHOWED = "com.tencent.android.tpush.action.NOTIFICATION_SHOWED";
    /** A notification was clicked or cleared; extra EXTRA_ACTION_TYPE. */
    public static final String ACTION_NOTIFICATION_CLICKED = "com.tencent.android.tpush.action.NOTIFICATION_CLICKED";
    /** Custom key/value content of the notification, JSON text. */
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    /** long, 0 = clicked (the default). */
    public static final String EXTRA_ACTION_TYPE = "action_type";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_NOTIFICATION_SHOWED.equals(action)) {
            onNotifactionShowedResult(context, new XGPushShowedResult(intent.getStringExtra(EXTRA_CUSTOM_CONTENT)));
        } else if (ACTION_NOTIFICATION_CLICKED.equals(action)) {
            onNotifactionClickedResult(context, new XGPushClickedResult(intent.getLongExtra(EXTRA_ACTION_TYPE, 0L)));
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);
}

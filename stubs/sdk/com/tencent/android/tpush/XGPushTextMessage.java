/*
 * Stand-in for the XG (Xinge) push SDK: com.tencent.android.tpush.XGPushTextMessage.
 * Only a parameter type of XGPushBaseReceiver.onTextMessage; the app reads nothing from it.
 */
package com.tencent.android.tpush;

/**
 * A pass-through (non-notification) push message.
 */
public class XGPushTextMessage {
}

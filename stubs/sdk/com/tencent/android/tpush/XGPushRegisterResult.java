/*
 * Stand-in for the XG (Xinge) push SDK: com.tencent.android.tpush.XGPushRegisterResult.
 * Only a parameter type of XGPushBaseReceiver.onRegisterResult; the app reads nothing from it.
 */
package com.tencent.android.tpush;

/**
 * Result of a push registration.
 */
public class XGPushRegisterResult {
}

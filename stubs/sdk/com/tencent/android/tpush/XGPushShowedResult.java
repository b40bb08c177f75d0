/*
 * Stand-in for the XG (Xinge) push SDK: com.tencent.android.tpush.XGPushShowedResult.
 */
package com.tencent.android.tpush;

/**
 * A notification that was shown.
 */
public class XGPushShowedResult {
    private final String customContent;

    public XGPushShowedResult(String customContent) {
        this.customContent = customContent;
    }

    /** Custom content of the notification, JSON text (null if none). */
    public String getCustomContent() {
        return customContent;
    }
}

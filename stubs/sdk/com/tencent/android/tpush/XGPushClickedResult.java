/*
 * Stand-in for the XG (Xinge) push SDK: com.tencent.android.tpush.XGPushClickedResult.
 */
package com.tencent.android.tpush;

/**
 * A notification that was clicked (action type 0) or otherwise acted on.
 */
public class XGPushClickedResult {
    private final long actionType;

    public XGPushClickedResult(long actionType) {
        this.actionType = actionType;
    }

    /** 0 = clicked. */
    public long getActionType() {
        return actionType;
    }
}

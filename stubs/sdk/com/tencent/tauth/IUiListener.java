/*
 * Stand-in for the QQ open SDK: com.tencent.tauth.IUiListener.
 */
package com.tencent.tauth;

/**
 * Result callbacks of a QQ operation such as shareToQQ.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}

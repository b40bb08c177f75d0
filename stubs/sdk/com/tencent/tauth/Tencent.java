/*
 * Stand-in for the QQ open SDK: com.tencent.tauth.Tencent.
 * There is no QQ SDK here: shareToQQ hands the share to the QQ app (com.tencent.mobileqq) as an
 * ACTION_SEND intent and reports completion once it is handed over.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * Entry point of the QQ open API for one app id.
 */
public class Tencent {
    /** Request code of the share activity, as in the QQ SDK. */
    private static final int REQUEST_QQ_SHARE = 10103;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /** The app id and context are only needed by the real SDK's login and server calls. */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Shares to QQ. Reads the Bundle keys "title", "summary", "targetUrl" and, if present,
     * "imageLocalUrl" (a local file path, sent as the stream). The listener gets onComplete with the
     * params once QQ is started, or onError if QQ cannot be started.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        String title = params.getString("title");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(QQ_PACKAGE);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra(Intent.EXTRA_TEXT, params.getString("summary") + " " + params.getString("targetUrl"));
        String image = params.getString("imageLocalUrl");
        if (image != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image)));
        } else {
            intent.setType("text/plain");
        }
        try {
            activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-1, "QQ not installed", e.getMessage()));
            return;
        }
        listener.onComplete(params);
    }

    /**
     * Returns whether the result belongs to a QQ share started by shareToQQ.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == REQUEST_QQ_SHARE;
    }
}

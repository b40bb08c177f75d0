/*
 * Stand-in for the XG (Xinge) push SDK: com.tencent.android.tpush.XGPushManager.
 * There is no push server here; the registration, the bound account and the tag set are kept in memory.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Push API: registers the device (optionally bound to an account) and manages its tags.
 */
public class XGPushManager {
    private static boolean sRegistered;
    private static String sAccount;
    private static final Set<String> sTags = new LinkedHashSet<String>();

    /** Registers the device and binds it to the account. */
    public static synchronized void registerPush(Context context, String account) {
        sRegistered = true;
        sAccount = account;
    }

    /** Registers the device without changing the bound account. */
    public static synchronized void registerPush(Context context) {
        sRegistered = true;
    }

    /** Unregisters the device; its account and tags go with it. */
    public static synchronized void unregisterPush(Context context) {
        sRegistered = false;
        sAccount = null;
        sTags.clear();
    }

    public static synchronized void setTag(Context context, String tagName) {
        sTags.add(tagName);
    }

    public static synchronized void deleteTag(Context context, String tagName) {
        sTags.remove(tagName);
    }

    /** Whether the device is registered. */
    public static synchronized boolean isRegistered() {
        return sRegistered;
    }

    /** The bound account, null when none. */
    public static synchronized String getAccount() {
        return sAccount;
    }

    /** A copy of the device's tags. */
    public static synchronized Set<String> getTags() {
        return new LinkedHashSet<String>(sTags);
    }

    /** Called from onResume; nothing to do here. */
    public static void onActivityStarted(Activity activity) {
    }

    /** Called from onPause; nothing to do here. */
    public static void onActivityStoped(Activity activity) {
    }
}

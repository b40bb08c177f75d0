/*
 * Stand-in for the XG (Xinge) push SDK: com.tencent.android.tpush.service.XGPushService.
 * The real service holds the connection to the push server; there is no server here, so it only
 * runs (started by XGRegisterManager) and does not allow binding.
 */
package com.tencent.android.tpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Push service started by the app after registering.
 */
public class XGPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Stand-in for the Baidu location SDK: com.baidu.location.LocationClient.
 * Instead of Baidu's service it takes the device's last known location from Android's
 * LocationManager (newest fix of any enabled provider) and reverse-geocodes it with
 * android.location.Geocoder: province = admin area, city = locality, district = sub-locality.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Locates on a background thread and calls the listener on the main thread. Each result is
 * delivered, also when no address was found (then its parts are null). With a scan span of at
 * least 1000 ms it locates again after each result until stop().
 */
public class LocationClient {
    private final Context mContext;
    private final BDLocationListener mListener;
    private final Geocoder mGeocoder;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread mThread;
    private Handler mWorker;
    private int mScanSpan;
    private boolean mStarted;

    private final Runnable mLocateTask = new Runnable() {
        @Override
        public void run() {
            final BDLocation location = locateOnce();
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(location);
                }
            });
        }
    };

    public LocationClient(Context context, BDLocationListener listener) {
        mContext = context;
        mListener = listener;
        mGeocoder = new Geocoder(context);
    }

    /** Milliseconds between requests; below 1000 locates once per start(). */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    /** Starts locating; the first request runs at once. */
    public synchronized void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mThread = new HandlerThread("LocationClient");
        mThread.start();
        mWorker = new Handler(mThread.getLooper());
        mWorker.post(mLocateTask);
    }

    /** Stops locating; a result still in progress is dropped. */
    public synchronized void stop() {
        if (!mStarted) {
            return;
        }
        mStarted = false;
        mWorker.removeCallbacks(mLocateTask);
        mThread.quit();
    }

    /** Whether locating runs (between start() and stop()). */
    public synchronized boolean isStarted() {
        return mStarted;
    }

    private synchronized void deliver(BDLocation location) {
        if (!mStarted) {
            return;
        }
        if (mScanSpan >= 1000) {
            mWorker.postDelayed(mLocateTask, mScanSpan);
        }
        mListener.onReceiveLocation(location);
    }

    private BDLocation locateOnce() {
        BDLocation result = new BDLocation();
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location last = null;
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            if (last != null) {
                List<Address> addresses = mGeocoder.getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    result.setProvince(address.getAdminArea());
                    result.setCity(address.getLocality());
                    result.setDistrict(address.getSubLocality());
                }
            }
        } catch (SecurityException e) {
            // No location permission: the result has no address.
        } catch (IOException e) {
            // No geocoder or no network: the result has no address.
        }
        return result;
    }
}

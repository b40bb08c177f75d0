/*
 * Stand-in for the Baidu location SDK: com.baidu.location.BDLocationListener.
 */
package com.baidu.location;

/**
 * Receives each location result of a LocationClient.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}

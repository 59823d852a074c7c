/*
 * Stand-in for Baidu location's BDLocationListener (a location device): hears each location fix.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}

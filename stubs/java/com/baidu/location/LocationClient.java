/*
 * Stand-in for Baidu location's LocationClient (a location device; no registry serves it): start() reports one
 * fix to the registered listeners on the main thread, read from the system properties campus.lat, campus.lng,
 * campus.city, campus.district and campus.addr (defaults: a point in Beijing's Dongcheng district); the
 * address parts only when the option asks for the address. The coordinates are given as they are, whatever
 * the option's coordinate type. stop() drops a fix not yet delivered.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final String TAG = "LocationClient";

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        double lat = Double.parseDouble(System.getProperty("campus.lat", "39.9163"));
        double lng = Double.parseDouble(System.getProperty("campus.lng", "116.4101"));
        final BDLocation location;
        if (option.isNeedAddress) {
            String city = System.getProperty("campus.city", "北京市");
            String district = System.getProperty("campus.district", "东城区");
            String addr = System.getProperty("campus.addr", "北京市东城区东长安街1号");
            location = new BDLocation(lat, lng, addr, city, district);
        } else {
            location = new BDLocation(lat, lng, null, null, null);
        }
        final List<BDLocationListener> targets = new ArrayList<BDLocationListener>(listeners);
        Log.d(TAG, "fix " + lat + "," + lng + " (" + option.locationMode + ", " + option.coorType + ")");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : targets) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}

/* Stand-in for Baidu's location SDK (a device that can't be had): fixes come from the setting rental.location. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * After start() gives its listeners, on the main thread, a fix read from the system property
 * rental.location ("lat,lng,城市名"): one at once, then one every scan span until stop(). Unset: no fix.
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readFix();
            if (location != null) {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(tick);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    private static BDLocation readFix() {
        String value = System.getProperty("rental.location");
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",", 3);
        try {
            return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                    parts.length > 2 ? parts[2].trim() : null);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

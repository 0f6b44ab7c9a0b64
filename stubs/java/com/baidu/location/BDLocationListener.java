/* Stand-in for Baidu's location SDK (a device that can't be had): fixes come from the setting rental.location. */
package com.baidu.location;

/**
 * Receives the fixes of a {@link LocationClient}.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}

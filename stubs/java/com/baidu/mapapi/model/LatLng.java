/* Stand-in for Baidu's map SDK (a renderer, a device and remote servers that can't be had): a position. */
package com.baidu.mapapi.model;

/**
 * A position in degrees.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

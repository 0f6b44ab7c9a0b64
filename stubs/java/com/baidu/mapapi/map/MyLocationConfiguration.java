/* Stand-in for Baidu's map SDK (a renderer that can't be had): it draws nothing and keeps what is put on the map. */
package com.baidu.mapapi.map;

/**
 * How the location dot is shown and whether the map follows it.
 */
public class MyLocationConfiguration {
    public final LocationMode locationMode;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
    }

    public enum LocationMode {
        NORMAL, FOLLOWING
    }
}

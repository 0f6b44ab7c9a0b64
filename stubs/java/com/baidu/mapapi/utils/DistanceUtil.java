/* Stand-in for Baidu's map SDK (a renderer, a device and remote servers that can't be had): distances. */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Straight-line distances on the earth's surface.
 */
public class DistanceUtil {
    private static final double EARTH_RADIUS = 6371000;

    /** Great-circle (haversine) distance in metres; -1 when a point is missing. */
    public static double getDistance(LatLng a, LatLng b) {
        if (a == null || b == null) {
            return -1;
        }
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }
}

/* Stand-in for Baidu's map SDK (a renderer that can't be had): it draws nothing and keeps what is put on the map. */
package com.baidu.mapapi.map;

/**
 * Makes {@link BitmapDescriptor}s.
 */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }
}

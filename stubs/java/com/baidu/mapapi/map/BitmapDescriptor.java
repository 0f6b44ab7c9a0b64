/* Stand-in for Baidu's map SDK (a renderer that can't be had): it draws nothing and keeps what is put on the map. */
package com.baidu.mapapi.map;

/**
 * An image for the map; the stand-in loads none.
 */
public final class BitmapDescriptor {
    /** Nothing is loaded, so there is nothing to free. */
    public void recycle() {
    }
}

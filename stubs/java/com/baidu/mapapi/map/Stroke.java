/* Stand-in for Baidu's map SDK (a renderer that can't be had): it draws nothing and keeps what is put on the map. */
package com.baidu.mapapi.map;

/**
 * An outline; the stand-in draws none.
 */
public final class Stroke {
    public Stroke(int width, int color) {
    }
}

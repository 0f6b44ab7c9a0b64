/* Stand-in for Baidu's map SDK (a renderer that can't be had): it draws nothing and keeps what is put on the map. */
package com.baidu.mapapi.map;

/**
 * Describes an overlay that {@link BaiduMap#addOverlay} makes.
 */
public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}

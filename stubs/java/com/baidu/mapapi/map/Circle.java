/* Stand-in for Baidu's map SDK (a renderer that can't be had): it draws nothing and keeps what is put on the map. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A filled circle of a radius in metres.
 */
public class Circle extends Overlay {
    private final LatLng center;
    private final int radius;
    private final int fillColor;

    Circle(LatLng center, int radius, int fillColor) {
        this.center = center;
        this.radius = radius;
        this.fillColor = fillColor;
    }

    public LatLng getCenter() {
        return center;
    }

    public int getRadius() {
        return radius;
    }

    public int getFillColor() {
        return fillColor;
    }
}

/* Stand-in for Baidu's map SDK (a renderer that can't be had): it draws nothing and keeps what is put on the map. */
package com.baidu.mapapi.map;

/**
 * A filled circle of a radius in metres.
 */
public class Circle extends Overlay {
    private final int radius;

    Circle(int radius) {
        this.radius = radius;
    }

    public int getRadius() {
        return radius;
    }
}

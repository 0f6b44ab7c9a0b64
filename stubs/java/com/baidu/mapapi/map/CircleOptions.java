/* Stand-in for Baidu's map SDK (a renderer that can't be had): it draws nothing and keeps what is put on the map. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Describes a {@link Circle}; only its radius is kept.
 */
public class CircleOptions extends OverlayOptions {
    private int radius;

    public CircleOptions fillColor(int fillColor) {
        return this;
    }

    public CircleOptions center(LatLng center) {
        return this;
    }

    public CircleOptions stroke(Stroke stroke) {
        return this;
    }

    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Circle(radius);
    }
}

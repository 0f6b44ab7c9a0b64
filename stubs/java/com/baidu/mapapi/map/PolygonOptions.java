/* Stand-in for Baidu's map SDK (a renderer that can't be had): it draws nothing and keeps what is put on the map. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes a {@link Polygon}.
 */
public class PolygonOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<>();

    public PolygonOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolygonOptions stroke(Stroke stroke) {
        return this;
    }

    public PolygonOptions fillColor(int fillColor) {
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Polygon(points);
    }
}

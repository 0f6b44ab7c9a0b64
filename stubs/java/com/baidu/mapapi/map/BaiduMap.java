/* Stand-in for Baidu's map SDK (a renderer that can't be had): it draws nothing and keeps what is put on the map. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's state: its overlays, its status and the user's location dot.
 */
public class BaiduMap {
    final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;

    BaiduMap() {
    }

    /** Makes the overlay the options describe and keeps it on the map. */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    /** Values the update leaves unset keep their current ones. */
    public void setMapStatus(MapStatusUpdate update) {
        MapStatus s = update.status;
        mapStatus = new MapStatus(s.target != null ? s.target : mapStatus.target,
                Float.isNaN(s.zoom) ? mapStatus.zoom : s.zoom);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        follow();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
        follow();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** In FOLLOWING mode the map centres on the location dot. */
    private void follow() {
        if (myLocationEnabled && locationData != null && locationConfiguration != null
                && locationConfiguration.locationMode != MyLocationConfiguration.LocationMode.NORMAL) {
            mapStatus = new MapStatus(new LatLng(locationData.latitude, locationData.longitude), mapStatus.zoom);
        }
    }
}

/* Stand-in for Baidu's search SDK (remote servers that can't be had): it searches the place list /places.json. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * A place.
 */
public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;
}

/* Stand-in for Baidu's search SDK (remote servers that can't be had): it searches the place list /places.json. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The places the search stand-ins answer from, read once from /places.json on the class path.
 */
public class PlaceList {
    private static List<PoiInfo> places;

    public static synchronized List<PoiInfo> all() {
        if (places == null) {
            places = new ArrayList<>();
            InputStream in = PlaceList.class.getResourceAsStream("/places.json");
            if (in != null) {
                Row[] rows = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Row[].class);
                for (Row row : rows) {
                    PoiInfo info = new PoiInfo();
                    info.name = row.name;
                    info.address = row.address;
                    info.city = row.city;
                    info.location = new LatLng(row.lat, row.lng);
                    places.add(info);
                }
            }
        }
        return places;
    }

    private static class Row {
        String name;
        String address;
        String city;
        double lat;
        double lng;
    }
}

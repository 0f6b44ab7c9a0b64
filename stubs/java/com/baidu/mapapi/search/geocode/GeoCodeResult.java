/* Stand-in for Baidu's search SDK (remote servers that can't be had): it searches the place list /places.json. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * A forward geocoding result; the stand-in makes none.
 */
public class GeoCodeResult extends SearchResult {
}

/* Stand-in for Baidu's search SDK (remote servers that can't be had): it searches the place list /places.json. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Indoor places; the stand-in gives none.
 */
public class PoiIndoorResult extends SearchResult {
}

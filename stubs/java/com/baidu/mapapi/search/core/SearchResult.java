/* Stand-in for Baidu's search SDK (remote servers that can't be had): it searches the place list /places.json. */
package com.baidu.mapapi.search.core;

/**
 * The base of every search result.
 */
public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }
}

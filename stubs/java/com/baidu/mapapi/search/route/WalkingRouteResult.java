/* Stand-in for Baidu's search SDK (remote servers that can't be had): a walking route; the app only declares one. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * A walking route result; the stand-in plans no routes.
 */
public class WalkingRouteResult extends SearchResult {
}

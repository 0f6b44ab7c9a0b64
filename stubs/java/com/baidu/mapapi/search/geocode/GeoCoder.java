/* Stand-in for Baidu's search SDK (remote servers that can't be had): it searches the place list /places.json. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * Reverse geocoding: a position gets the address of the nearest listed place, later on the main thread.
 */
public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option.location == null) {
            return false;
        }
        PoiInfo nearest = null;
        // Baidu's service resolves the address on its servers. This stub instead takes the address
        // of the closest entry in its place list, however far away that place is, and keeps the
        // earlier entry on a tie.
        for (PoiInfo place : PlaceList.all()) {
            if (nearest == null || DistanceUtil.getDistance(option.location, place.location)
                    < DistanceUtil.getDistance(option.location, nearest.location)) {
                nearest = place;
            }
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (nearest == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.address = nearest.address;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

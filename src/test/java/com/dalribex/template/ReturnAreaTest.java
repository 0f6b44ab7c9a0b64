/*
 * Tests ReturnAreaActivity's Baidu map against a local RentalApiServer, with rental.location as
 * the device position. Opened through skipToReturnAreaActivity it shows a car and its city's
 * areas; opened plainly it uses the position, the stored city's areas, and an EventBus post when
 * no city is stored. Closing and destroying the screen must stop location updates.
 */
package com.dalribex.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.model.LatLng;
import com.dalribex.template.bean.ShareCityBean;
import com.dalribex.template.ui.activity.ReturnAreaActivity;
import com.dalribex.template.userdata.UserData;

import commonlibrary.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import stubserver.RentalApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReturnAreaTest {
    private RentalApiServer server;
    /**
     * Kept so a test can drive pause, stop and destroy later.
     */
    private ActivityController<ReturnAreaActivity> screen;
    private BaiduMap map;
    private LatLng posted;

    @Before
    public void setUp() throws Exception {
        server = RentalApiServer.start(0, "stubs/data/rental-data.json");
        System.setProperty("rental.api.base", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() {
        // rental.location is set per test, so it is cleared here.
        System.clearProperty("rental.location");
        server.stop();
    }

    private void open(Intent intent) {
        screen = Robolectric.buildActivity(ReturnAreaActivity.class, intent).setup();
        map = ((MapView) screen.get().findViewById(R.id.map)).getMap();
    }

    private void openInCity(String cityId, String location) {
        if (cityId != null) {
            ShareCityBean city = new ShareCityBean();
            city.setCityId(cityId);
            UserData.saveCity(city);
        }
        System.setProperty("rental.location", location);
        open(new Intent());
    }

    /**
     * Public so EventBus finds it once the test registers itself; keeps the last posted position.
     */
    public void onEvent(LatLng fix) {
        posted = fix;
    }

    /**
     * True once location data is on the map and the latest dialog has closed.
     */
    private boolean settled() {
        return map.getLocationData() != null && !ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void carModeDrawsCarAndItsCityAreasOnly() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ReturnAreaActivity.skipToReturnAreaActivity(home, "39.92", "116.41");
        open(shadowOf(home).getNextStartedActivity());
        List<Overlay> overlays = map.getOverlays();
        // Expected order: car marker at the given latitude, a circle of radius 3000, then the area
        // polygon; the my-location layer stays off in car mode.
        assertTrue(Looping.until(() -> overlays.size() == 3));
        Marker car = (Marker) overlays.get(0);
        assertEquals(39.92, car.getPosition().latitude, 1e-9);
        assertEquals(3000, ((Circle) overlays.get(1)).getRadius());
        assertEquals(40.0, ((Polygon) overlays.get(2)).getPoints().get(2).latitude, 1e-9);
        assertFalse(map.isMyLocationEnabled());
    }

    @Test
    public void firstFixLooksUpCityWithoutStoredOne() {
        EventBus.getDefault().register(this);
        // A null city ID leaves the city unset, so the first position is posted and used to look
        // the city up.
        openInCity(null, "31.22,121.47,上海");
        assertTrue(Looping.until(() -> map.getOverlays().size() == 1));
        EventBus.getDefault().unregister(this);
        assertEquals(121.47, posted.longitude, 1e-9);
        List<?> points = ((Polygon) map.getOverlays().get(0)).getPoints();
        assertEquals(4, points.size());
        // The single polygon has four points and the map is centred on the position.
        assertEquals(31.22, map.getMapStatus().target.latitude, 1e-9);
    }

    @Test
    public void storedCityWithoutAreasDrawsNone() {
        openInCity("3", "39.915,116.404,北京");
        assertTrue(Looping.until(this::settled));
        // A further 300 ms gives any late overlay time to appear before checking none was drawn.
        Looping.run(300);
        assertTrue(map.getOverlays().isEmpty());
    }

    @Test
    public void closeEndsScreenAndLeavingStopsLocation() {
        openInCity("1", "39.915,116.404,北京");
        assertTrue(Looping.until(this::settled));
        screen.get().findViewById(R.id.iv_close_map).performClick();
        // The close button only finishes; the lifecycle is driven to destroy by hand.
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        // A new position plus 11 s of looper time would reach the map if updates were still
        // running; the old latitude and the disabled layer show they stopped.
        System.setProperty("rental.location", "31.22,121.47,上海");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(39.915, map.getLocationData().latitude, 1e-9);
        assertFalse(map.isMyLocationEnabled());
    }
}

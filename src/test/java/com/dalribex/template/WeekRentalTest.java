/*
 * Tests the home's week-rental flow under Robolectric against a per-test RentalApiServer, with the
 * device location and saved city set as system properties and UserData before the home starts.
 * start builds MainActivity and waits for its first car; a week tab then starts
 * CityCarParkActivity, which the tests build from the captured intent, and picking a park or place
 * there finishes it and feeds the result back to the home. The home's sliding panel only moves
 * while the window is drawn, so settle draws repeatedly while advancing the looper. Renting reads
 * the saved user ID at click time, so tests switch users just before the click.
 */
package com.dalribex.template;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dalribex.template.bean.ShareCityBean;
import com.dalribex.template.ui.activity.CityCarParkActivity;
import com.dalribex.template.ui.activity.FeeInfoActivity;
import com.dalribex.template.ui.activity.LoginActivity;
import com.dalribex.template.ui.activity.MainActivity;
import com.dalribex.template.ui.activity.OrderLineDetailActivity;
import com.dalribex.template.userdata.UserData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.zalleria.library.view.gallery.GalleryFlow;
import com.zalleria.library.view.widget.SearcheViewEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import stubserver.RentalApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeekRentalTest {
    private RentalApiServer server;
    /**
     * Kept so that tearDown can take the home through pause, stop and destroy.
     */
    private ActivityController<MainActivity> home;
    /**
     * The home's decor view, searched for every home view the tests read.
     */
    private View root;

    @Before
    public void setUp() throws Exception {
        server = RentalApiServer.start(0, "stubs/data/rental-data.json");
        System.setProperty("rental.api.base", "http://127.0.0.1:" + server.getPort());
        // Both the location and the saved city must be set before the home starts, which reads
        // them while loading.
        System.setProperty("rental.location", "39.915,116.404,北京");
        saveCity("1", "北京");
    }

    /** Starts the home and waits for its first hourly car. */
    private void start() {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        root = home.get().getWindow().getDecorView();
        // The car model view may be missing at first, so it is checked for null before its text is
        // read.
        assertTrue(Looping.until(() -> root.findViewById(R.id.tv_car_model) != null && !text(root, R.id.tv_car_model).isEmpty()));
    }

    @After
    public void tearDown() {
        // Every test here calls start, so home is set by the time this runs.
        home.pause().stop().destroy();
        server.stop();
        System.clearProperty("rental.api.base");
        System.clearProperty("rental.location");
    }

    private static void saveCity(String id, String name) {
        ShareCityBean city = new ShareCityBean();
        city.setCityId(id);
        city.setCityName(name);
        UserData.saveCity(city);
    }

    private static String text(View v, int id) {
        // String.valueOf turns a null text into "null" rather than throwing.
        return String.valueOf(((TextView) v.findViewById(id)).getText());
    }

    /** Lets the panel settle: its state only changes while the window is drawn. */
    private void settle() {
        // Forty steps of 20 ms give 800 ms on the looper clock, with a draw after each step.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(canvas);
        }
    }

    /** Clicks a week tab of the home and starts the park list it opens. */
    private CityCarParkActivity openParks(int tabId, int position) {
        root.findViewById(tabId).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(CityCarParkActivity.class.getName(), intent.getComponent().getClassName());
        // The tab's index travels in the "bundle" extra: 超值周租 is 1, and the tv_tab_buiness tab is
        // 2.
        assertEquals(position, intent.getBundleExtra("bundle").getInt("currentposition"));
        return Robolectric.buildActivity(CityCarParkActivity.class, intent).setup().get();
    }

    /** Starts the home in 上海, which has no car parks, and opens a week tab's park list once it shows no data. */
    private CityCarParkActivity openShanghaiParks(int tabId, int position) {
        // Replaces the Beijing values from setUp; both must change before start.
        System.setProperty("rental.location", "31.23,121.474,上海");
        saveCity("2", "上海");
        start();
        CityCarParkActivity parks = openParks(tabId, position);
        assertTrue(Looping.until(() -> parks.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE));
        return parks;
    }

    private static void pick(ListView list, int row) {
        // Builds a fresh row view from the adapter and clicks it with id equal to its position.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    private Intent rent() {
        root.findViewById(R.id.btn_rental_car).performClick();
        // Waits for either a started activity or a toast. When only a toast appears, the returned
        // intent is null.
        Looping.until(() -> shadowOf(home.get()).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(home.get()).getNextStartedActivity();
    }

    /** Picks the first 北京 park from the 超值周租 list. */
    private void pickPark() {
        start();
        CityCarParkActivity parks = openParks(R.id.tv_tab_super, 1);
        ListView list = parks.findViewById(R.id.lv_city_car_park);
        assertTrue(Looping.until(() -> list.getAdapter() != null));
        // Row 1 is 国贸停车场; row 0, the one picked, is the park whose address then shows on the home.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("国贸停车场", text(row, R.id.tv_park_name));
        assertEquals("北京市朝阳区建国门外大街1号", text(row, R.id.tv_park_address));
        pick(list, 0);
        // Picking a park finishes the list at once; settle then lets the home's panel move.
        assertTrue(parks.isFinishing());
        settle();
    }

    @Test
    public void pickedParkShowsInWeekTabAndAnotherCarIsRentedForADate() {
        pickPark();
        assertEquals(PanelState.EXPANDED, ((SlidingUpPanelLayout) root.findViewById(R.id.sliding_layout)).getPanelState());
        assertEquals("北京市东城区王府井大街255号", text(root, R.id.tv_adress_park));
        assertEquals("北汽EU5", text(root, R.id.tv_car_name));
        assertTrue(text(root, R.id.tv_distance_how).matches("距离\\d+米"));

        GalleryFlow gallery = root.findViewById(R.id.gallery_supervalues);
        // Moving the gallery to its second car changes the name shown.
        gallery.setSelection(1);
        settle();
        assertEquals("比亚迪秦EV", text(root, R.id.tv_car_name));
        root.findViewById(R.id.rl_select_date).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so 0 is January and the field reads 2030-01-15.
        dialog.updateDate(2030, 0, 15);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("2030-01-15", text(root, R.id.tv_date));

        // Logged in just before renting, because the rent click reads the saved user.
        UserData.saveUserID("1001");
        Intent detail = rent();
        assertEquals(OrderLineDetailActivity.class.getName(), detail.getComponent().getClassName());
        JsonArray orders = server.data().getAsJsonArray("orders");
        // The newest order is the last entry in the server's list.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(order.get("orderId").getAsString(), detail.getStringExtra("orderId"));
        assertEquals("302", order.get("goodsId").getAsString());
        assertEquals("2030-01-15", order.get("reserveDate").getAsString());
        assertEquals("p1", order.get("parkId").getAsString());
        assertEquals("0", order.get("weekType").getAsString());
    }

    @Test
    public void sendCarOutOfRangeRentingLoggedOutOrUnverifiedAndTheFeeRow() {
        pickPark();
        CompoundButton sendCar = root.findViewById(R.id.switch_send_car_service);
        sendCar.performClick();
        // The switch turns back off and an alert explains the range limit.
        assertFalse(sendCar.isChecked());
        assertEquals("您所在的位置已经超出送车服务范围", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // User "-1" counts as logged out, so renting opens the login screen.
        UserData.saveUserID("-1");
        assertEquals(LoginActivity.class.getName(), rent().getComponent().getClassName());
        UserData.saveUserID("1002");
        // An unverified user only gets a toast, so the returned intent is ignored.
        rent();
        assertEquals("您还没有通过实名认证，请先认证", ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.rl_act_view).performClick();
        assertEquals(FeeInfoActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void placeSearchListsTheCitysPlacesAndAPickedPlaceReloadsNearbyCars() {
        start();
        CityCarParkActivity parks = openParks(R.id.tv_tab_super, 1);
        SearcheViewEditText search = parks.findViewById(R.id.search_location);
        ListView places = parks.findViewById(R.id.lv_city_search);
        // Place search lists the city's places whose names match: "站" gives two, led by 北京站.
        search.setText("站");
        assertTrue(Looping.until(() -> places.getAdapter() != null));
        assertEquals(View.VISIBLE, places.getVisibility());
        assertEquals(2, places.getAdapter().getCount());
        assertEquals("北京站", text(places.getAdapter().getView(0, null, places), R.id.tv_park_name));
        search.setText("无此地");
        assertTrue(Looping.until(() -> places.getAdapter().getCount() == 0));
        // Clearing the text shows the park list again.
        search.setText("");
        assertEquals(View.VISIBLE, parks.findViewById(R.id.lv_city_car_park).getVisibility());
        search.setText("中关村");
        assertTrue(Looping.until(() -> places.getAdapter().getCount() == 1));
        // Picking a place finishes the list, and the home reloads cars near it, which brings up
        // the car with this plate.
        pick(places, 0);
        assertTrue(parks.isFinishing());
        assertTrue(Looping.until(() -> text(root, R.id.tv_car_model).contains("京A·D1003")));
    }

    @Test
    public void toolbarCityItemSwitchesTheCityAndItsParks() {
        CityCarParkActivity parks = openShanghaiParks(R.id.tv_tab_super, 1);
        assertEquals("暂无站点", text(parks.getWindow().getDecorView(), R.id.tv_nodata));
        ArrayList<View> found = new ArrayList<>();
        parks.getWindow().getDecorView().findViewsWithText(found, "上海", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // The single view showing 上海 is the toolbar's city item, and its grandparent is the
        // Toolbar itself.
        Toolbar toolbar = (Toolbar) found.get(0).getParent().getParent();
        found.get(0).performClick();
        assertTrue(Looping.until(() -> parks.getSupportFragmentManager().findFragmentByTag("CityDialogFragment") != null));
        ListView cities = (ListView) parks.getSupportFragmentManager().findFragmentByTag("CityDialogFragment").getView();
        assertEquals(2, cities.getAdapter().getCount());
        assertEquals("北京", cities.getAdapter().getItem(0));
        assertEquals("上海", cities.getAdapter().getItem(1));
        // Choosing 北京 renames the menu item, saves city 1 in UserData and reloads that city's two
        // parks.
        pick(cities, 0);
        assertEquals("北京", toolbar.getMenu().getItem(0).getTitle().toString());
        assertEquals("1", UserData.getCityId());
        assertEquals("北京", UserData.getCityName());
        ListView list = parks.findViewById(R.id.lv_city_car_park);
        assertTrue(Looping.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        pick(list, 0);
        assertTrue(parks.isFinishing());
        settle();
        assertEquals("北京市东城区王府井大街255号", text(root, R.id.tv_adress_park));
    }

    @Test
    public void cityWithoutParksShowsNoData() {
        // Opens the other week tab in 上海, where the park list is empty.
        CityCarParkActivity parks = openShanghaiParks(R.id.tv_tab_buiness, 2);
        ListView places = parks.findViewById(R.id.lv_city_search);
        ((TextView) parks.findViewById(R.id.search_location)).setText("站");
        assertTrue(Looping.until(() -> places.getAdapter() != null));
        // Place search still finds 上海火车站 although the city has no parks.
        assertEquals("上海火车站", text(places.getAdapter().getView(0, null, places), R.id.tv_park_name));
    }
}

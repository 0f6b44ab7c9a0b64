/*
 * Exercises the shared request path with this test as both the data and the error callback of each
 * model, while a listener on the singleton queue records each queued request's URL and body. Cases
 * cover encrypted and plain form bodies, multipart upload with progress, the 70000 logout, the
 * loading dialog on success and failure, a cache miss and a city posted on EventBus.
 */
package com.dalribex.template;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.dalribex.template.bean.CityBean;
import com.dalribex.template.bean.GpsCityBean;
import com.dalribex.template.bean.ShareCityBean;
import com.dalribex.template.bean.UploaderImageBean;
import com.dalribex.template.model.CityModel;
import com.dalribex.template.model.GpsModel;
import com.dalribex.template.model.UploadImageModel;
import com.dalribex.template.model.UserInfoTokenModel;
import com.dalribex.template.ui.activity.CityCarParkActivity;
import com.dalribex.template.userdata.UserData;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import commonlibrary.ApiRequest.InterfaceRequestError;
import commonlibrary.event.EventBus;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestManager;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.UpLoaderParam;
import stubserver.RentalApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RequestPathTest implements InterfaceLoadData, InterfaceRequestError {
    private RentalApiServer server;
    private final List<String> bodies = new ArrayList<>();
    private final List<String> urls = new ArrayList<>();
    /**
     * Captured at queueing time, so the URL is the unrewritten one; the HurlStack rewrites it only
     * when sending.
     */
    private final RequestQueue.RequestEventListener listener = (r, e) -> {
        if (e == RequestQueue.RequestEvent.REQUEST_QUEUED) {
            bodies.add(body(r));
            urls.add(r.getUrl());
        }
    };
    private Object bean;
    private String error;

    @Before
    public void setUp() throws Exception {
        server = RentalApiServer.start(0, "stubs/data/rental-data.json");
        System.setProperty("rental.api.base", "http://127.0.0.1:" + server.getPort());
        // The queue outlives each test, so the listener added here is removed in tearDown.
        RequestManager.getInstance().getRequestQueue().addRequestEventListener(listener);
    }

    @After
    public void tearDown() {
        RequestManager.getInstance().getRequestQueue().removeRequestEventListener(listener);
        System.clearProperty("rental.api.base");
        server.stop();
    }

    @Override
    public void loadNetData(Object o, int actionId) {
        bean = o;
    }

    @Override
    public void onErrorCallBack(String errorMsg, String url, int actionId) {
        error = errorMsg;
    }

    /**
     * ISO-8859-1 maps every byte to one char, so any body converts without loss; AuthFailureError
     * becomes a test failure.
     */
    private static String body(Request<?> r) {
        try {
            return new String(r.getBody(), StandardCharsets.ISO_8859_1);
        } catch (AuthFailureError e) {
            throw new AssertionError(e);
        }
    }

    /**
     * bean is cleared first so the wait ends only on this reply; GpsModel sends from its
     * constructor.
     */
    private String city(boolean aes, String lat, String lng) {
        bean = null;
        RequestMap map = new RequestMap();
        map.setIsAes(aes);
        map.put("lat", lat);
        map.put("lng", lng);
        new GpsModel(this, map, 1);
        assertTrue(Looping.until(() -> bean != null));
        return ((GpsCityBean) bean).getData().getCityName();
    }

    @Test
    public void mapGoesEncryptedOrAsPlainFieldsAndBeanComesBack() {
        assertEquals("北京", city(true, "39.915", "116.404"));
        // The recorded URL is the unrewritten one even though the reply came from the local
        // server.
        assertEquals("https://rental-api.example/city/gpsCity", urls.get(0));
        // The encrypted body is a single Param field, with no coordinate visible in it.
        assertTrue(bodies.get(0).startsWith("Param="));
        assertFalse(bodies.get(0).contains("39.915"));
        assertEquals("上海", city(false, "31.23", "121.474"));
        // The plain body lists fields in put order, each followed by '&', so "lat" then "lng"
        // gives this exact string.
        assertEquals("lat=31.23&lng=121.474&", bodies.get(1));
    }

    @Test
    public void uploadGoesMultipartWithProgress() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        // 5000 zero bytes give a known size to compare against the progress and the saved copy.
        Files.write(photo.toPath(), new byte[5000]);
        long[] progress = new long[2];
        UpLoaderParam param = new UpLoaderParam();
        param.setIsAes(false);
        param.setLoadingListener((count, current) -> {
            progress[0] = count;
            progress[1] = current;
        });
        param.put("Filedata", photo);
        new UploadImageModel(this, param, 3);
        assertTrue(Looping.until(() -> bean != null));
        String path = ((UploaderImageBean) bean).getData().getRelativePath();
        assertEquals("upload/1.jpg", path);
        // After the upload the last progress call reports count and current both at the full 5000.
        assertEquals(5000, progress[0]);
        assertEquals(5000, progress[1]);
        String saved = server.data().getAsJsonArray("uploads").get(0).getAsJsonObject().get("file").getAsString();
        assertEquals(5000, new File(saved).length());
    }

    @Test
    public void code70000LogsOutWithToast() {
        // User 9999 gets a reply that logs out: the stored user ID resets to "-1", a toast is
        // shown and no bean is delivered.
        UserData.saveUserID("9999");
        RequestMap map = new RequestMap();
        map.put("id", "9999");
        new UserInfoTokenModel(this, map, 2);
        assertTrue(Looping.until(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("-1", UserData.getUserID());
        assertNull(bean);
    }

    /**
     * Stores city 1 and opens the park list with bundle position 1; its request shows a
     * ProgressDialog right away.
     */
    private static CityCarParkActivity parks() {
        ShareCityBean city = new ShareCityBean();
        city.setCityId("1");
        city.setCityName("北京");
        UserData.saveCity(city);
        Bundle extra = new Bundle();
        extra.putInt("currentposition", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityCarParkActivity.class)
                .putExtra("bundle", extra);
        return Robolectric.buildActivity(CityCarParkActivity.class, intent).setup().get();
    }

    @Test
    public void failedRequestClosesItsLoadingDialogAndAnUncachedUrlIsNoCacheHit() {
        // Stopping the server first makes the park request fail, and the dialog must still close.
        server.stop();
        parks();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        assertTrue(Looping.until(() -> !dialog.isShowing()));
        // justHasCacheData is false for a URL nothing was cached under.
        assertFalse(new GpsModel(this, new RequestMap(), 1).justHasCacheData(null, "x", "https://rental-api.example/none", 1));
    }

    @Test
    public void loadingDialogClosesOnReplyAndPostedCityReachesScreen() {
        CityCarParkActivity activity = parks();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        assertTrue(Looping.until(() -> !dialog.isShowing()));
        assertEquals(2, ((ListView) activity.findViewById(R.id.lv_city_car_park)).getCount());
        // Posting a list entry for city 2 makes the screen switch the stored city to 2 and show
        // its no-data view.
        EventBus.getDefault().post(new Gson().fromJson("{id:'2',cityName:'上海'}", CityBean.DataEntity.ListEntity.class));
        assertTrue(Looping.until(() -> activity.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE));
        assertEquals("2", UserData.getCityId());
    }
}

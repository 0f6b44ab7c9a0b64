/*
 * Tests MainActivity's home screen against a newly started local RentalApiServer, with
 * rental.location set to a comma-separated latitude, longitude and city name. open() stores a user
 * ID, builds the activity, waits until a car is bound and settles layout and animations; each test
 * then reads views, started intents or the server's recorded data.
 */
package com.dalribex.template;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.dalribex.template.bean.ShareCityBean;
import com.dalribex.template.fragment.BaseHomeRentalFragment;
import com.dalribex.template.ui.activity.EvAccountActivity;
import com.dalribex.template.ui.activity.LoginActivity;
import com.dalribex.template.ui.activity.MainActivity;
import com.dalribex.template.ui.activity.MemberManagementActivity;
import com.dalribex.template.ui.activity.OrderLineDetailActivity;
import com.dalribex.template.ui.activity.UserInfoTokenActivity;
import com.dalribex.template.userdata.UserData;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.RentalApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home: hourly rental panel, ordering, back key and toolbar home item. */
@RunWith(RobolectricTestRunner.class)
public class HomeRentalTest {
    private RentalApiServer server;
    private MainActivity activity;
    private BaseHomeRentalFragment home;

    @Before
    public void setUp() throws Exception {
        server = RentalApiServer.start(0, "stubs/data/rental-data.json");
        System.setProperty("rental.api.base", "http://127.0.0.1:" + server.getPort());
        // Both properties are cleared in tearDown so they do not carry into later tests.
        System.setProperty("rental.location", "39.915,116.404,北京");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("rental.api.base");
        System.clearProperty("rental.location");
    }

    private void open(String user) {
        UserData.saveUserID(user);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is tagged with the string form of its container id.
        home = (BaseHomeRentalFragment) activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.fl_content_main));
        // The null check covers the time before the view exists; an empty text means no car has
        // been bound yet.
        assertTrue(Looping.until(() -> text(R.id.tv_car_model) != null && !text(R.id.tv_car_model).isEmpty()));
        settle();
    }

    /**
     * Forty rounds of 20 ms looper time, 800 ms in all, each followed by drawing the decor view
     * into an off-screen 480x800 bitmap; drawing runs computeScroll, so scroll-driven panel
     * movement advances between rounds.
     */
    private void settle() {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.draw(canvas);
        }
    }

    private String text(int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Builds each row through getView with no view to reuse and joins the tv_car_insurance texts,
     * each followed by '|'; an empty adapter gives an empty string.
     */
    private String rows(int listId) {
        ListView list = activity.findViewById(listId);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_car_insurance)).getText()).append('|');
        }
        return out.toString();
    }

    /**
     * Returns an empty string while no prompt with the common order layout is showing, so
     * Looping.until can poll it; otherwise the left button text, a space and the content.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.tv_common_order_left) == null) {
            return "";
        }
        return ((TextView) dialog.findViewById(R.id.tv_common_order_left)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.tv_common_order_content)).getText();
    }

    @Test
    public void panelShowsGpsCityCarsAndRebindsTheChosenOne() {
        open("-1");
        assertEquals("北京", text(R.id.tv_home_city));
        assertEquals(PanelState.EXPANDED, home.slidingLayout.getPanelState());
        Gallery gallery = activity.findViewById(R.id.gallery_time);
        // The city's car list fills the gallery with three cars, and the panel is bound to the
        // first.
        assertEquals(3, gallery.getCount());
        assertEquals("北汽EU5/京A·D1001", text(R.id.tv_car_model));
        assertEquals("起步价 30元|交强险 0元/单（24小时）|第三者责任险 15元/单（24小时）|", rows(R.id.lv_insurance));
        assertEquals("距离85米", text(R.id.tv_distance_how));
        assertFalse(text(R.id.tv_car_location).isEmpty());

        // Selecting the second car rebinds the panel; the short loop lets the selection callback
        // run.
        gallery.setSelection(1);
        Looping.run(100);
        assertEquals("比亚迪秦EV/京A·D1002", text(R.id.tv_car_model));
        assertEquals("0.4元/分钟 + 1.0元/公里\n时长优惠（整日租：89元 夜间价格：39元）", text(R.id.tv_price_discount));
        assertEquals("0.6元/分钟 + 1.5元/公里\n时长优惠（整日租：109元 夜间价格：59元）", text(R.id.tv_price_origin));
        assertEquals("最低消费 50元|交强险 0元/单（24小时）|", rows(R.id.lv_insurance));
    }

    @Test
    public void orderingFromTheStoredCityEndsByTheUsersRecord() {
        // A stored city makes the home load that city's cars rather than those of the city in
        // rental.location.
        ShareCityBean city = new ShareCityBean();
        city.setCityId("2");
        city.setCityName("上海");
        UserData.saveCity(city);
        // Each row holds a user ID, the text the prompt must contain (null when a screen opens
        // directly) and the class expected to start (null when the prompt is only dismissed). For
        // "1003" a prompt containing 去充值 appears and its left button opens EvAccountActivity.
        String[][] cases = {{"-1", null, LoginActivity.class.getName()},
                {"1001", null, OrderLineDetailActivity.class.getName()},
                {"1002", "去认证", UserInfoTokenActivity.class.getName()},
                {"1003", "去充值", EvAccountActivity.class.getName()},
                {"1004", "保证金", null}};
        for (String[] c : cases) {
            open(c[0]);
            // The user ID is the assert message so a failure names its case.
            assertEquals(c[0], "荣威Ei5/沪A·D2001", text(R.id.tv_car_model));
            home.btnRentalCar.performClick();
            if (c[1] == null) {
                assertTrue(c[0], Looping.until(() -> shadowOf(activity).peekNextStartedActivity() != null));
            } else {
                assertTrue(c[0], Looping.until(() -> dialogText().contains(c[1])));
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (c[2] == null) {
                    // Nothing is started in the deposit case, so the prompt is dismissed and the
                    // intent check skipped.
                    dialog.dismiss();
                    continue;
                }
                dialog.findViewById(R.id.tv_common_order_left).performClick();
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(c[0], c[2], next.getComponent().getClassName());
            // For the user who can order, the order ID recorded by the server must reach the
            // intent and the detail screen, and the first stored order must carry vehicle 201 and
            // insurance 11.
            if ("1001".equals(c[0])) {
                String orderId = server.data().get("lastOrderId").getAsString();
                assertEquals(orderId, next.getStringExtra("orderId"));
                TextView info = Robolectric.buildActivity(OrderLineDetailActivity.class, next).setup().get().findViewById(R.id.tv_simple_info);
                assertEquals("订单号：" + orderId, info.getText().toString());
                assertEquals("201", server.data().getAsJsonArray("orders").get(0).getAsJsonObject().get("vehicleId").getAsString());
                assertEquals("11", server.data().getAsJsonArray("orders").get(0).getAsJsonObject().get("compulsoryInsuranceIds").getAsString());
            }
        }
    }

    @Test
    public void backClosesThePanelThenTwoQuickPressesExit() {
        open("-1");
        // The first back press hides the open panel instead of leaving.
        back();
        settle();
        assertEquals(PanelState.HIDDEN, home.slidingLayout.getPanelState());
        back();
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        // Advancing the looper clock 2100 ms puts the next press outside the exit window, so it
        // counts as a first press again and the activity stays; the press right after it finishes
        // the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        back();
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downArrowShowsWhileThePanelIsOpenAndCollapsesIt() {
        open("-1");
        View up = activity.findViewById(R.id.iv_slide_image);
        View down = activity.findViewById(R.id.iv_slide_close);
        assertEquals(View.VISIBLE, down.getVisibility());
        assertFalse(up.getVisibility() == View.VISIBLE);
        // Collapsing swaps the arrows; a back press from the collapsed state still hides the
        // panel.
        down.performClick();
        settle();
        assertEquals(PanelState.COLLAPSED, home.slidingLayout.getPanelState());
        assertEquals(View.VISIBLE, up.getVisibility());
        assertEquals(View.GONE, down.getVisibility());
        back();
        settle();
        assertEquals(PanelState.HIDDEN, home.slidingLayout.getPanelState());
    }

    /**
     * Calls the activity's onKeyDown directly so its own back handling is what runs.
     */
    private void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void toolbarHomeOpensLoginOrMemberManagement() {
        open("-1");
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The stored user ID is read at click time, so changing it on the same activity changes
        // the target.
        UserData.saveUserID("1001");
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(MemberManagementActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

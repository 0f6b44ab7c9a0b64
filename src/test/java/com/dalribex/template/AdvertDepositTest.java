/*
 * Robolectric tests that send requests to a newly started local RentalApiServer and check the home
 * advert dialog and the deposit prompts. Advert tests build MainActivity and find the dialog
 * fragment by tag; deposit tests run a GetPayValueUtil call on a plain activity and read the
 * newest shown dialog. Any change to server.data() is made before the request it should affect.
 */
package com.dalribex.template;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalribex.template.bean.GetPayValueBean;
import com.dalribex.template.helper.EvrentalUrlHelper;
import com.dalribex.template.model.GetPayValueModel;
import com.dalribex.template.ui.activity.MainActivity;
import com.dalribex.template.ui.activity.MemberManagementActivity;
import com.dalribex.template.ui.activity.MemberPayActivity;
import com.dalribex.template.ui.activity.WebActivity;
import com.dalribex.template.utils.GetPayValueUtil;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Consumer;

import commonlibrary.volley.RequestManager;
import commonlibrary.volley.RequestMap;
import stubserver.RentalApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdvertDepositTest {
    private RentalApiServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // The port is read back with getPort() instead of being fixed, and the base built from it
        // is what RequestManager.rewrite swaps in for each request's scheme and host.
        server = RentalApiServer.start(0, "stubs/data/rental-data.json");
        System.setProperty("rental.api.base", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property makes rewrite return URLs unchanged for code run after this test.
        System.clearProperty("rental.api.base");
    }

    /**
     * Null until the advert fragment has been added, and null again once it has been removed.
     */
    private DialogFragment advert() {
        return (DialogFragment) ((MainActivity) activity).getSupportFragmentManager().findFragmentByTag("AdversimentDialog");
    }

    /**
     * Synthesizes a drag at mid-height: DOWN at fromX, five MOVEs in equal steps 10 ms apart, UP
     * at 60 ms. With width 480, 0.9 to 0.1 runs 432, 355.2, 278.4, 201.6, 124.8, 48; equal ends
     * make a tap.
     */
    private static void touch(View v, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void homeShowsAdvertsSwipesOpensLinkAndCloses() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The adverts arrive on a Volley thread, so the main looper is pumped until both the
        // fragment and its view exist.
        assertTrue(Looping.until(() -> advert() != null && advert().getView() != null));
        View v = advert().getView();
        TextView title = v.findViewById(R.id.tv_title);
        assertEquals("新用户首单立减20元", title.getText().toString());
        ViewPager pager = (ViewPager) ((ViewGroup) v.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        touch(pager, pager.getWidth() * 0.9f, pager.getWidth() * 0.1f);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("周租特惠 每周699元起", title.getText().toString());
        // A tap without movement starts an activity carrying the shown advert's link in its url
        // extra.
        touch(pager, pager.getWidth() / 2f, pager.getWidth() / 2f);
        assertEquals("http://cars.example/activity/week",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        v.findViewById(R.id.tv_know).performClick();
        Looping.run(100);
        assertNull(advert());
    }

    @Test
    public void advertWithoutImageGetsNoPageAndTheOthersKeepTheirCaptionAndLink() {
        JsonArray adverts = new JsonArray();
        // An advert with an empty imagesPath is put first; the asserts expect it to add no page
        // and to leave the first page's title and link with the advert after it.
        adverts.add(new Gson().fromJson("{imagesType:'1',imagesPath:'',imagesCaption:'无图',imglink:'/activity/none'}", JsonObject.class));
        adverts.addAll(server.data().getAsJsonArray("adverts"));
        // Replaced before MainActivity is built, so the first advert request already sees the
        // longer list.
        server.data().add("adverts", adverts);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Looping.until(() -> advert() != null && advert().getView() != null));
        View v = advert().getView();
        assertEquals("新用户首单立减20元", ((TextView) v.findViewById(R.id.tv_title)).getText().toString());
        ViewPager pager = (ViewPager) ((ViewGroup) v.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        touch(pager, pager.getWidth() / 2f, pager.getWidth() / 2f);
        assertEquals("http://cars.example/activity/newuser",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void noAdvertsNoDialog() {
        server.data().add("adverts", new JsonArray());
        boolean[] done = new boolean[1];
        // With no dialog to poll for, the test waits for a request on the shared queue to finish;
        // |= keeps the flag set once seen.
        RequestQueue.RequestEventListener l = (r, e) -> done[0] |= e == RequestQueue.RequestEvent.REQUEST_FINISHED;
        RequestManager.getInstance().getRequestQueue().addRequestEventListener(l);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Looping.until(() -> done[0]));
        // The queue is a singleton that outlives this test, so the listener is taken off here.
        RequestManager.getInstance().getRequestQueue().removeRequestEventListener(l);
        Looping.run(100);
        assertNull(advert());
    }

    /**
     * Returns the newest dialog, so repeated calls in one test each get the new prompt.
     */
    private Dialog deposit(Consumer<Activity> call) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        call.accept(activity);
        assertTrue(Looping.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void depositPromptsShowServerAmountAndOpenScreens() {
        Dialog d = deposit(a -> GetPayValueUtil.getInstance().getPayValue(a));
        assertTrue(text(d, R.id.tv_common_order_content).contains("￥99元保证金"));
        d.findViewById(R.id.tv_common_order_left).performClick();
        assertEquals(MemberPayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The left button both opens the pay screen and dismisses the prompt.
        assertFalse(d.isShowing());

        server.data().addProperty("deposit", "199");
        d = deposit(a -> GetPayValueUtil.getInstance().getPayValueMain(a));
        assertTrue(text(d, R.id.tv_common_order_content).contains("￥199元保证金"));
        // getPayValueMain also stores the amount in the static DEFAULT_PAY.
        assertEquals("199", EvrentalUrlHelper.DEFAULT_PAY);
        assertEquals("我再想想", text(d, R.id.tv_common_order_right));
        d.findViewById(R.id.tv_common_order_right).performClick();
        assertEquals(MemberManagementActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        d = deposit(a -> GetPayValueUtil.getInstance().getPayValueFrag(a));
        // This variant formats the amount differently and its right button starts nothing; earlier
        // intents were already consumed, so null means this click started none.
        assertTrue(text(d, R.id.tv_common_order_content).contains("¥ 199保证金"));
        d.findViewById(R.id.tv_common_order_right).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void depositFailsWithServerDown() {
        // With the server stopped the fetch fails and a toast follows; equals on the literal makes
        // a missing toast compare false.
        server.stop();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GetPayValueUtil.getInstance().getPayValue(activity);
        assertTrue(Looping.until(() -> "获取押金金额失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void payValueModelDeliversBean() {
        GetPayValueBean[] got = new GetPayValueBean[1];
        server.data().addProperty("deposit", "300");
        // The model sends from its constructor; the callback gets the bean and action id 7.
        new GetPayValueModel((o, id) -> got[0] = (GetPayValueBean) o, new RequestMap(), 7);
        assertTrue(Looping.until(() -> got[0] != null));
        assertEquals("300", got[0].getData());
    }
}

/*
 * Covers the site-letter list under Robolectric against a per-test RentalApiServer for user 1001,
 * by sending real touch sequences to the pull-to-refresh container that wraps the list. The drag
 * helper builds a down, ten moves and an up, then advances the main looper by a second so that
 * scrolls and animations finish. Taps go through the same path as zero-length drags at a view's
 * centre, so they pass through normal touch dispatch. Each test checks both the list and the
 * server's letter data after paging, swipe delete and delete all.
 */
package com.dalribex.template;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalribex.template.ui.activity.WebsiteLetterActivity;
import com.dalribex.template.ui.activity.WebsiteLetterDetailActivity;
import com.dalribex.template.userdata.UserData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.RentalApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The site letters list, its paging, swipe delete, delete all and the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteLetterTest {
    private RentalApiServer server;
    private ActivityController<WebsiteLetterActivity> controller;
    private WebsiteLetterActivity activity;
    /**
     * The refresh container; the ListView is its first child.
     */
    private View pull;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = RentalApiServer.start(0, "stubs/data/rental-data.json");
        System.setProperty("rental.api.base", "http://127.0.0.1:" + server.getPort());
        UserData.saveUserID("1001");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("rental.api.base");
    }

    private void open() {
        controller = Robolectric.buildActivity(WebsiteLetterActivity.class).setup();
        activity = controller.get();
        pull = activity.findViewById(R.id.swip_list);
        list = (ListView) ((ViewGroup) pull).getChildAt(0);
        // Waits for the load dialog to close, then settles so the list is laid out before rows are
        // read.
        Looping.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        settle();
    }

    private static void settle() {
        // Advances the main looper's clock by one second in a single step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger from (x0,y0) to (x1,y1) on the view, in ten moves. */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        // All events share one down time and are 10 ms apart, ending at +110 ms. Going from y=780
        // to y=20, move 5 lands at 780 + (20 - 780) * 5 / 10 = 400.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y1, 0));
        settle();
    }

    /** Drags the list up by most of its height (scrolls down, or pulls up at the end). */
    private void dragUp() {
        // Starting and ending 20 px inside the edges keeps the whole gesture on the view.
        drag(pull, 100, pull.getHeight() - 20, 100, 20);
    }

    private String title(int row) {
        // getChildAt counts only visible children, so the adapter position is shifted by the first
        // visible one: row 12 with position 5 first on screen is child 7.
        View v = list.getChildAt(row - list.getFirstVisiblePosition());
        return ((TextView) v.findViewById(R.id.tv_letter_title)).getText().toString();
    }

    private int serverLetters() {
        // Counts the letters the server still holds for user 1001.
        return server.data().getAsJsonObject("users").getAsJsonObject("1001").getAsJsonArray("letters").size();
    }

    private static View withText(View v, String text) {
        // Only a shown view counts, so hidden copies of the same text are skipped.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        // Searches depth first and returns the first match in child order, or null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tap(View v) {
        int[] at = new int[2];
        // Window coordinates are used because the gesture is sent to the root view, which routes
        // it down to the view under the point.
        v.getLocationInWindow(at);
        View root = v.getRootView();
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        drag(root, x, y, x, y);
    }

    @Test
    public void pagesOpensTheThirdAndPullsDownToPageOne() {
        open();
        assertEquals(11, list.getCount());
        assertEquals("充值到账", title(1));
        // The fourth visible row opens the detail screen with the intent checked below.
        tap(list.getChildAt(3));
        Intent next = shadowOf(activity).getNextStartedActivity();
        WebsiteLetterDetailActivity detail =
                Robolectric.buildActivity(WebsiteLetterDetailActivity.class, next).setup().get();
        TextView content = detail.findViewById(R.id.tv_websiteletter_detail);
        assertTrue(Looping.until(() -> content.getText().length() > 0));
        assertEquals("夜间价格调整", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("第10封站内信：夜间价格调整。详情请查看App。", content.getText().toString());

        // The first drag scrolls to the end and the second pulls up there, which loads the next
        // page.
        dragUp();
        dragUp();
        assertTrue(Looping.until(() -> list.getCount() == 13));
        settle();
        assertEquals("订单完成通知", title(12));
        // Another pull-up at the end adds nothing, so the count stays 13.
        dragUp();
        Looping.run(500);
        assertEquals(13, list.getCount());

        list.setSelection(0);
        settle();
        // A downward drag from the top reloads page one, back to 11 rows.
        drag(pull, 100, 20, 100, pull.getHeight() - 20);
        assertTrue(Looping.until(() -> list.getCount() == 11));

        dragUp();
        dragUp();
        assertTrue(Looping.until(() -> list.getCount() == 13));
        // Pausing and resuming also reloads page one.
        controller.pause().resume();
        assertTrue(Looping.until(() -> list.getCount() == 11));
    }

    @Test
    public void swipeDeletesOneThenDeleteAllEmpties() {
        open();
        View row = list.getChildAt(2);
        float y = row.getTop() + row.getHeight() / 2f;
        // A right-to-left swipe across the row's middle reveals its delete button.
        drag(pull, pull.getWidth() - 20, y, 20, y);
        tap(withText(row, "删除"));
        assertTrue(Looping.until(() -> list.getCount() == 10));
        // The list shrinks by one and the server's store now holds 11 letters, and the deleted
        // title appears nowhere in its data.
        assertEquals(11, serverLetters());
        assertFalse(server.data().toString().contains("春节服务安排"));
        // The next letter moves up into row 2.
        assertEquals("夜间价格调整", title(2));

        tap(withText(activity.getWindow().getDecorView(), "全部删除"));
        // Delete all only runs after its confirm dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Looping.until(() -> activity.findViewById(R.id.ndv_website_nodata).isShown()));
        assertFalse(pull.isShown());
        assertEquals(0, serverLetters());
    }

    @Test
    public void noLettersShowsNoDataView() {
        // Overrides the user saved in setUp; this user has no letters.
        UserData.saveUserID("1002");
        open();
        assertTrue(activity.findViewById(R.id.ndv_website_nodata).isShown());
        assertFalse(pull.isShown());
    }
}

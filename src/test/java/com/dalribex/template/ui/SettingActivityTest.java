/*
 * Drives SettingActivity under Robolectric and checks where each tap leads. setUp stores user ID
 * 1001 and builds the activity through create, start and resume. The helpers click a view, run the
 * main looper's queued work, then read the next intent the activity started. open builds the
 * target screen from that intent and checks its action-bar title. All tests share the activity
 * field, and the version test calls setUp again to rebuild it.
 */
package com.dalribex.template.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalribex.template.R;
import com.dalribex.template.ui.activity.*;
import com.dalribex.template.userdata.UserData;
import com.zalleria.library.IConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Settings screen: version row, each row's page, 退出 and the logout dialog, logged in as 1001. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity activity;

    @Before
    public void setUp() {
        UserData.saveUserID("1001");
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private void idle() {
        // Runs what the click posted to the main looper, such as a dialog closing or a screen
        // starting, before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String version() {
        return ((TextView) activity.findViewById(R.id.version)).getText().toString();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        idle();
        // Takes the next started intent off Robolectric's queue. Null means nothing was started,
        // and a later call won't return this intent again.
        return shadowOf(activity).getNextStartedActivity();
    }

    private AppCompatActivity open(int id, Class<? extends AppCompatActivity> screen, String title) {
        Intent intent = click(id);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the target from the intent that was actually started, so its extras, such as a
        // URL, reach the page as they would on a real launch.
        AppCompatActivity page = Robolectric.buildActivity(screen, intent).setup().get();
        assertEquals(title, page.getSupportActionBar().getTitle().toString());
        return page;
    }

    private String loaded(AppCompatActivity page) {
        // The WebView's shadow records the last URL it was asked to load.
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void versionRowShowsManifestVersionWithoutDebug() throws Exception {
        PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        assertEquals("1.0.0", info.versionName);
        assertEquals("1.0.0", version());
        // The activity already built keeps its old text, so setUp must rebuild it before the new
        // name is read.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .versionName = "1.2.0-debug";
        setUp();
        // 1.2.0-debug shows as 1.2.0, so the row drops the suffix.
        assertEquals("1.2.0", version());
    }

    @Test
    public void eachRowOpensItsScreen() {
        open(R.id.rl_bind_phone, BindMobilePhoneActivity.class, "绑定手机");
        open(R.id.rl_edi_pass, UpdatePassWordActivity.class, "修改密码");
        open(R.id.rl_bind_card, BindCardStepOneActivity.class, "绑定银行卡");
        assertEquals(IConfig.AGREEMENT, loaded(open(R.id.rl_user_xieyi, AgreeMentActivity.class, "用户协议")));
        assertEquals("http://h5.example/jsp/common/aboutUs.jsp",
                loaded(open(R.id.rl_about_us, WebActivity.class, activity.getString(R.string.app_name))));
        // Each earlier open took its own intent off the queue, so null here means this row starts
        // nothing.
        assertNull(click(R.id.rl_set_two));
    }

    @Test
    public void exitLogsOutAndCloses() {
        // The exit row logs out without any dialog.
        assertNull(click(R.id.rl_exit));
        assertEquals("-1", UserData.getUserID());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmDialogCancelKeepsUserAndConfirmLogsOutToHome() {
        // getLatestAlertDialog gives the dialog shown most recently.
        click(R.id.tv_cancel);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("1001", UserData.getUserID());
        // Cancel only closes the dialog and starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(R.id.tv_cancel);
        // The first dialog is closed, so the tap shows a fresh one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("-1", UserData.getUserID());
        // After confirm, logout also resets user_sex to 0 and user_pic to empty in the user_data
        // preferences.
        SharedPreferences sp = activity.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        assertEquals("0", sp.getString("user_sex", null));
        assertEquals("", sp.getString("user_pic", null));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

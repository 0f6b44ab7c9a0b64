/*
 * Drives the identity-verification screen under Robolectric against a RentalApiServer that each
 * test starts afresh from the same JSON file, with its address handed over through the
 * rental.api.base property. Every screen test first saves a user ID and then opens the activity,
 * so the screen loads that user's state. Photos are supplied by catching the camera activity the
 * screen starts, writing a JPEG where that camera would, and delivering the result. Assertions
 * read the screen's texts, toasts and dialogs as well as the server's live data, which records
 * what the screen sent.
 */
package com.dalribex.template;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalribex.template.camera.CameraActivity;
import com.dalribex.template.ui.activity.UserInfoTokenActivity;
import com.dalribex.template.userdata.UserData;
import com.dalribex.template.widget.CommonOrderDialog;
import com.dalribex.template.utils.CommonUtil;
import com.google.gson.JsonObject;

import commonlibrary.utils.ImageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.RentalApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Identity verification: state, photos from both cameras, upload, submit, and the ID-number rule. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoTokenTest {
    /**
     * Rebuilt in setUp for each test, so data written by one test's submit never reaches another.
     */
    private RentalApiServer server;
    private UserInfoTokenActivity a;

    @Before
    public void setUp() throws Exception {
        // Port 0 is passed in and the real port is read back with getPort, so the URL set on the
        // next line points at whichever port the server took.
        server = RentalApiServer.start(0, "stubs/data/rental-data.json");
        System.setProperty("rental.api.base", "http://127.0.0.1:" + server.getPort());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Routes every resolver call for the media store authority to the provider below.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** The device's media store, which leaves files in the app's own folder unscanned. */
    public static class MediaProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Returns an empty Bundle rather than null, so a caller that reads the reply gets nothing
         * instead of a missing object.
         */
        public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
        /**
         * A null cursor means no media rows are ever found.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that no later test class picks up the address of this stopped server.
        System.clearProperty("rental.api.base");
    }

    private void open(String user) {
        // Must run before the activity is built, because the screen loads the saved user's state
        // during setup.
        UserData.saveUserID(user);
        a = Robolectric.buildActivity(UserInfoTokenActivity.class).setup().get();
        // Blocks until the latest dialog has closed, so fields are read only after the screen's
        // first load has finished.
        assertTrue(Looping.until(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Taps submit, lets the looper run and compares the newest toast; passing null asserts that no
     * toast was shown in the test at all.
     */
    private void submit(String expectedToast) {
        a.findViewById(R.id.tv_comit).performClick();
        Looping.run(100);
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    /** Taps a photo slot, lets the camera that it starts return a 320x240 JPEG, and waits for the upload. */
    private void photo(int slot, int preview) throws Exception {
        a.findViewById(slot).performClick();
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        // An intent with an explicit component targets the app's own camera, which takes the
        // output path as the "file" extra and uses request code 100. Otherwise the implicit camera
        // is used, with code 2 and the shared temp photo path.
        boolean custom = req.intent.getComponent() != null;
        assertEquals(custom ? 100 : 2, req.requestCode);
        String path = custom ? req.intent.getStringExtra("file") : ImageUtil.getTempPhotoPath();
        // Written as 320x240, although the file later read back from the server's uploads is
        // 320x200, so the screen changes the picture before sending it.
        Bitmap b = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The app's camera hands the path back in its result, while the implicit one returns no
        // data and leaves the file at the agreed path.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, custom ? new Intent().putExtra("file", path) : null);
        ImageView iv = (ImageView) a.findViewById(preview);
        // Waits until the preview holds an image and the upload dialog has closed.
        assertTrue(Looping.until(() -> iv.getDrawable() != null && !ShadowDialog.getLatestDialog().isShowing()));
    }

    private JsonObject user(String id) {
        // Reads the server's live record, so it reflects what a submit has already changed.
        return server.data().getAsJsonObject("users").getAsJsonObject(id);
    }

    @Test
    public void unverifiedUserSubmitsPhotosAndIsThenLocked() throws Exception {
        open("1002");
        assertEquals("提交认证", text(R.id.tv_comit));
        assertTrue(a.findViewById(R.id.et_user_name).isFocusable());
        // The checks run in a fixed order: name, then ID number, then photos, and each submit
        // stops at the first one that fails.
        submit("请输入真实姓名");
        ((TextView) a.findViewById(R.id.et_user_name)).setText("赵小明");
        ((TextView) a.findViewById(R.id.et_user_num)).setText("110101199003074515");
        // This number differs from the accepted one below only in its last digit, which is the
        // check digit.
        submit("请输入正确的身份证号码");
        ((TextView) a.findViewById(R.id.et_user_num)).setText("110101199003074514");
        submit("请选择驾驶证图片");

        photo(R.id.rl_up_user_car_img, R.id.iv_car_card);
        photo(R.id.rl_up_user_token_img, R.id.iv_user_card);
        photo(R.id.rl_up_user_img, R.id.iv_user_papers);
        // Uploads are listed in the order the slots were tapped, so entry 0 is the first slot's
        // file.
        String car = server.data().getAsJsonArray("uploads").get(0).getAsJsonObject().get("file").getAsString();
        Bitmap sent = BitmapFactory.decodeFile(car);
        assertEquals(320, sent.getWidth());
        assertEquals(200, sent.getHeight());

        a.findViewById(R.id.tv_comit).performClick();
        assertTrue(Looping.until(() -> ShadowDialog.getLatestDialog() instanceof CommonOrderDialog));
        Dialog done = ShadowDialog.getLatestDialog();
        JsonObject u = user("1002");
        assertEquals("3", u.get("identityApprove").getAsString());
        assertEquals("赵小明", u.get("name").getAsString());
        // The three stored paths, upload/1 to upload/3, follow the same tap order.
        assertEquals("upload/1.jpg", u.get("driverLicenseImg").getAsString());
        assertEquals("upload/2.jpg", u.get("idCardImg").getAsString());
        assertEquals("upload/3.jpg", u.get("identityCardUrl").getAsString());
        // The dialog's right button both closes it and finishes the activity.
        done.findViewById(R.id.tv_common_order_right).performClick();
        Looping.run(100);
        assertFalse(done.isShowing());
        assertTrue(a.isFinishing());

        open("1002");
        assertEquals("认证中", text(R.id.tv_comit));
        // Opening the screen again shows the submitted data masked. The name keeps only its first
        // character.
        assertEquals("赵**  (保密)", text(R.id.et_user_name));
        // Of the 18 digits, the first 3 and last 4 stay and the other 11 become stars: 3 + 11 + 4
        // = 18.
        assertEquals("110***********4514", text(R.id.et_user_num));
        assertFalse(a.findViewById(R.id.et_user_name).isFocusable());
        assertFalse(a.findViewById(R.id.rl_up_user_car_img).isClickable());
    }

    @Test
    public void unreadablePhotoShowsFailure() throws Exception {
        open("1002");
        a.findViewById(R.id.rl_up_user_car_img).performClick();
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        // Reading the "file" extra means the slot is expected to open the app's own camera.
        String path = req.intent.getStringExtra("file");
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Three bytes cannot be decoded as an image, so the screen takes the failure path.
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putExtra("file", path));
        assertTrue(Looping.until(() -> "获取照片失败，请重新尝试".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void verifiedUserCannotSubmit() {
        open("1001");
        assertEquals("已认证", text(R.id.tv_comit));
        assertEquals("张*  (男)", text(R.id.et_user_name));
        // A verified user's tap gives no toast at all.
        submit(null);
    }

    @Test
    public void customCameraWritesThePhotoAndReturnsItsPath() {
        // Registers camera 0, so the camera activity has a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        File file = new File(ImageUtil.getTempPhotoPath());
        // The hint extra is shown unchanged in the camera's hint text.
        Intent in = new Intent().putExtra("file", file.getPath()).putExtra("hint", "请将手机横置进行拍摄");
        CameraActivity c = Robolectric.buildActivity(CameraActivity.class, in).setup().get();
        assertEquals("请将手机横置进行拍摄", ((TextView) c.findViewById(R.id.tv_camera_hint)).getText());
        // The shutter writes the file, sets RESULT_OK with the same path and finishes.
        c.findViewById(R.id.btn_camera_shutter).performClick();
        Looping.run(100);
        assertTrue(file.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        assertEquals(file.getPath(), shadowOf(c).getResultIntent().getStringExtra("file"));
        assertTrue(c.isFinishing());
    }

    @Test
    public void idNumberRule() {
        assertTrue(CommonUtil.isPersonToken("110105199212013350"));
        assertFalse(CommonUtil.isPersonToken("110105199212013351"));
        // The 15-digit older form is accepted.
        assertTrue(CommonUtil.isPersonToken("110101900307451"));
        // The birth-date digits 19901332 give month 13, which is not a real date.
        assertFalse(CommonUtil.isPersonToken("110101199013324513"));
    }
}

package com.dalribex.template;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalribex.template.ui.activity.MainActivity;
import com.dalribex.template.userdata.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.RentalApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (see README): MainActivity under Robolectric against the stand-in server, optionally as
 * the user in -Dstart.user; prints the home's texts and writes target/home.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHome {

    @Test
    public void start() throws Exception {
        RentalApiServer server = RentalApiServer.start(0, "stubs/data/rental-data.json");
        System.setProperty("rental.api.base", "http://127.0.0.1:" + server.getPort());
        if (System.getProperty("rental.location") == null) {
            System.setProperty("rental.location", "39.915,116.404,北京");
        }
        String user = System.getProperty("start.user");
        if (user != null && !user.isEmpty()) {
            UserData.saveUserID(user);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 150; i++) {
            // replies come in on real time; the panel slides on the looper's clock, as the window is drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            root.draw(new Canvas(bitmap));
            Thread.sleep(20);
        }
        print(root);
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

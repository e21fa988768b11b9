/*
 * Captures the launcher's first screen as a run you can look at. The test starts the server
 * through AppRun, opens the splash screen visible on a fixed 360×640 dp xhdpi screen, and waits
 * for the version text. It then prints all on-screen text and draws the window into a PNG under
 * target/screenshots. Native graphics mode makes the drawing produce real pixels.
 */
package com.valdenia.customer.qr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valdenia.customer.qr.views.activities.splashscreen.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the stand-in server and the app's launcher activity, prints
 * the text on screen and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    @Test
    public void start() throws Exception {
        AppRun.server();
        // visible() attaches and lays out the window, so the decor view has non-zero size for the
        // bitmap below.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        // The wait for the version text keeps the capture from being taken of a screen not yet
        // filled in.
        AppRun.await(() -> AppRun.text(splash.getWindow().getDecorView()).contains("7.15.0"));
        View decor = splash.getWindow().getDecorView();
        System.out.println("=== on screen ===\n" + AppRun.text(decor));
        // The bitmap takes its size from the decor view. At xhdpi, 360×640 dp is 720×1280 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        // The parent folders are created first, so the stream can open on a fresh checkout.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}

package com.velrelio.irctc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velrelio.irctc.activities.main.MainActivity;
import com.velrelio.irctc.activities.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app in its host (README: mvn -q test -Dtest=StartApp): the stand-in railway server,
 * the Application, SplashActivity for its 3.5 s, then the MainActivity it opens, whose screen is
 * written to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp extends AppTest {

    /**
     * Renders the first main screen to a PNG so it can be looked at outside the test.
     */
    @Test
    public void start() throws IOException {
        MainActivity main = startMainActivity();
        View screen = main.getWindow().getDecorView();
        // Sized by the qualifiers: 411 x 891 dp at xxhdpi (3x) gives a bitmap of 1233 x 2673
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the module root under mvn. The
        // target directory must already exist, or the stream fails to open.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the main screen: " + png.getAbsolutePath());
    }

    /** Runs the splash screen until it opens the main screen, and starts that. */
    public static MainActivity startMainActivity() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 3500 ms covers the splash delay; idling for less leaves no started activity, and the
        // check below fails.
        ShadowLooper.idleMainLooper(3500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Both conditions are needed: the splash has to start the next screen and also finish
        // itself.
        if (next == null || !splash.isFinishing()) {
            throw new AssertionError("the splash screen did not open the main screen");
        }
        // Built from the splash's own intent so that its extras reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // 100 ms lets tasks posted during setup run before callers look at the views.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(100));
        return main;
    }
}

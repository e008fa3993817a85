/*
 * Runs the app's splash screen under Robolectric and writes what it draws to a PNG file. main runs
 * the single JUnit test and turns its result into a process exit code. The test builds the
 * activity, advances the simulated main-looper clock past the splash delay, then renders the
 * window's decor view into a bitmap.
 */
package taj.zub.kanzuleman;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import taj.zub.kanzuleman.Activities.SplashActivity;

/**
 * The README's start command: launches SplashActivity under Robolectric (the Android host here),
 * lets the 2 s splash delay pass and saves the screen as target/start/splash.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    public static void main(String[] args) {
        // Running the class through JUnitCore applies the Robolectric runner, the graphics mode
        // and the qualifiers set on the class annotations.
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exits with 0 when every test passed and 1 otherwise, so a calling script can check the
        // result.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three simulated seconds is more than the 2 s delay, so the splash panels are visible
        // before the capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View root = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view. With the w360dp-h640dp-xhdpi qualifiers
        // (density 2), that is 720 × 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/splash.png");
        // Creates target/start if it is missing, so the FileOutputStream below can open the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file.getAbsolutePath());
    }
}

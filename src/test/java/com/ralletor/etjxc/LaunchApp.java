/*
 * Starts the app's launcher activity under Robolectric from a plain main method and records what
 * it draws. main runs the single test method through JUnitCore, prints any failure traces and sets
 * the exit code from the result. launch resolves the launch intent from the package manager, takes
 * the activity through setup and drains the main looper. It then prints the decor view tree and
 * draws the decor view into a bitmap saved as PNG. The class annotations fix the screen at
 * 360x640dp with xhdpi's 2x density, about 720x1280 pixels, and choose native graphics so the
 * bitmap holds real pixels.
 */
package com.ralletor.etjxc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * 7. "Starts" the app outside the test suite: resolves the manifest's MAIN/LAUNCHER activity, runs it
 * through its lifecycle in Robolectric, prints the view tree and writes target/launch/<Activity>.png.
 * Run: mvn -q test-compile exec:java -Dexec.mainClass=com.ralletor.etjxc.LaunchApp -Dexec.classpathScope=test
 * (Not matched by surefire's default includes, so `mvn test` does not run it.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    public static void main(String[] args) {
        // Has to be set before JUnitCore builds the Robolectric runner, which reads it at startup.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        // Robolectric's "SDK 35 Main Thread" is not a daemon: exit like JUnitCore.main does, or exec:java waits forever.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // getLaunchIntentForPackage returns null when no activity declares MAIN/LAUNCHER, and the
        // next line would then throw NullPointerException.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible; idle() then runs
        // work posted during those steps, so the tree is complete before it is dumped and drawn.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        dump(decor, "");
        // Sized from the decor view's laid-out size; createBitmap throws IllegalArgumentException
        // if either size is 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/launch/" + cls.getSimpleName() + ".png");
        // Creates target/launch when it is absent; the boolean result is not checked.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so compress ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Launched " + cls.getName() + ", screenshot: " + out.getAbsolutePath());
    }

    /**
     * Prints one line per visible view, indenting two spaces per level, e.g. TextView [0,0 720x96]
     * "title". A view that is not VISIBLE is skipped together with its whole subtree.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " [" + v.getLeft() + "," + v.getTop() + " "
                + v.getWidth() + "x" + v.getHeight() + "]" + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}

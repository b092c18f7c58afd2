/*
 * Runs the whole app under Robolectric against the in-process backend and records where it lands.
 * Control goes from the launcher intent through every activity the app starts during its splash.
 * The activity built last is the one drawn and reported. The static BASE_URL is the only link
 * between app and backend, so it must be set before the first activity is built.
 */
package com.syrario.pandabooks;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.syrario.pandabooks.utlis.Constans;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way its host does: `mvn -q test -Dtest=LaunchApp`. Runs the backend replacement on a free
 * loopback port, points the app at it, grants the declared permissions, starts the launcher activity, lets its
 * splash run, saves a screenshot of the screen reached to target/launch.png and prints that activity's name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Backend backend = Backend.start(0);
        // Set before any activity exists, so requests made from the first onCreate already go to
        // this backend.
        Constans.BASE_URL = backend.url();
        Application app = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS is what fills requestedPermissions; without it the array is null.
        // Granting them up front keeps runtime permission checks from blocking the splash.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives the activity through create, start, resume and visible, as a real launch
        // would.
        Activity activity = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        // Forty rounds of 100 ms real sleep plus 100 ms of looper time give the splash about four
        // seconds of both real and simulated time. Each round takes at most one started intent,
        // and each one found replaces the activity, so the last screen started wins.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(
                        (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            }
        }
        // Drains tasks still queued on the main looper so the view tree is final before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view was never laid out and has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/launch.png");
        // FileOutputStream fails if target/ does not exist; a Maven test run creates it.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen reached: " + activity.getClass().getName() + " (screenshot " + out.getAbsolutePath() + ")");
        backend.stop();
    }
}

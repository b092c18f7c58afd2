/*
 * Base for Robolectric tests. Before each test it starts a Backend, points Constans.BASE_URL at it
 * so request URLs built afterwards go there, and grants the app every permission it requests. The
 * helpers then sign in a seeded user, pump the main looper while request threads finish, start
 * activities from intents the app has asked for, and read views and toasts. startBackend must run
 * before any activity starts, because a screen that builds a URL earlier would still use the old
 * base.
 */
package com.syrario.pandabooks;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.utlis.Constans;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh backend replacement on loopback, as the start does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        // Whatever start does with 0, the address is read back through url() below instead of
        // being assumed.
        backend = Backend.start(0);
        // Set before any activity exists, so every URL built from BASE_URL during the test goes to
        // this backend.
        Constans.BASE_URL = backend.url();
        app = RuntimeEnvironment.getApplication();
        // Grants every permission listed in the manifest, so runtime permission checks pass with
        // no dialog.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @After
    public void stopBackend() {
        // Pairs with startBackend, so each test's backend ends with the test.
        backend.stop();
    }

    /** Signs in as seeded user 1 (13800000001, profile complete, category 公务员) the way LoginActivity stores it. */
    protected void loginUser1() {
        // Call this before starting the screens under test, so they find these values already
        // stored.
        MyApplication.mannger.putToken("token-13800000001");
        MyApplication.mannger.putdata("HX_number", "13800000001");
        MyApplication.mannger.putdata("IS_perfect", "1");
        MyApplication.mannger.putdata("one_type_id", "1");
        MyApplication.mannger.putdata("one_type_name", "公务员");
    }

    /** Lets the main looper and the request threads run until the condition holds (at most 10 s). */
    protected void waitFor(BooleanSupplier condition) {
        // The deadline is 10 seconds from the first call.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs main-thread tasks that are due, such as callbacks posted by request threads,
            // before the condition is checked.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            // Fails the test once the deadline has passed and the condition still doesn't hold.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The pause gives background request threads time to make progress between looper
                // passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets requests in flight finish: runs the looper for a while. */
    protected void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            // Unlike the no-argument form, this moves the looper clock on by 50 ms, so delayed
            // posts also run.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app, cls));
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start, resume and visible, so its views exist
        // on return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity the app asked for last, as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startNext(Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each started intent is seen
        // only once.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertTrue("started " + next.getComponent(), next.getComponent().getClassName().equals(expected.getName()));
        return start(expected, next);
    }

    /** The next started activity's intent, waiting for it to be asked for. */
    protected Intent waitStarted(Class<? extends Activity> expected) {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            // Non-matching intents are consumed and dropped while the search goes on.
            while (next != null && !next.getComponent().getClassName().equals(expected.getName())) {
                next = shadowOf(app).getNextStartedActivity();
            }
            found[0] = next;
            // false keeps waitFor looping until a matching intent shows up or the time runs out.
            return next != null;
        });
        return found[0];
    }

    protected String toast() {
        // null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected void click(View root, int id) {
        View v = root.findViewById(id);
        assertTrue("no view " + id, v != null);
        // The looper is idled after the click so work posted by the listener runs before the test
        // checks anything.
        v.performClick();
        ShadowLooper.idleMainLooper();
    }
}

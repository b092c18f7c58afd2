/*
 * Checks the category picker screen. It first shows the cached category list, and a pull gesture
 * reloads the list from the backend and writes the new reply back to the cache. Tapping a category
 * stores its id and name, sets both refresh flags and opens MainActivity with a cleared task.
 * Pressing back with no category chosen opens Stop_appActivity, and a cached reply without a data
 * list leaves the list without an adapter.
 */
package com.syrario.pandabooks.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.application.MyApplication;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J04: the category list (cached, then refreshed by a pull), a tap stores the category; back without one exits. */
public class SubjectTypeActivityTest extends AppTestBase {

    /**
     * Sends a down at y=10, then a move and an up at y=300, all with the same timestamps and x=50;
     * the 290 px drag is what triggers the refresh layout's pull. Each event is recycled after it
     * is sent.
     */
    private static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            MotionEvent ev = MotionEvent.obtain(t, t, e[0], 50, e[1], 0);
            v.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    @Test
    public void pullRefreshesTheCachedListAndATapStoresTheCategory() {
        loginUser1();
        // The cache holds one category, so the screen first shows one row before the backend's two
        // arrive.
        MyApplication.mannger.putdata("app/category/get-first-parents", "{\"data\":[{\"id\":1,\"name\":\"公务员\"}]}");
        SubjectTypeActivity ac = start(SubjectTypeActivity.class);
        ListView list = ac.findViewById(R.id.subject_list);
        assertEquals(1, list.getAdapter().getCount());
        pull(ac.<SmartRefreshLayout>findViewById(R.id.smart));
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The refreshed reply, which includes 教师招聘, must also be written back under the same cache
        // key.
        assertTrue(MyApplication.mannger.getData("app/category/get-first-parents").contains("教师招聘"));

        shadowOf(list).clickFirstItemContainingText("教师招聘");
        Intent main = waitStarted(MainActivity.class);
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("2", MyApplication.mannger.getData("one_type_id"));
        assertEquals("教师招聘", MyApplication.mannger.getData("one_type_name"));
        assertTrue(MyApplication.Refresh_type_1 && MyApplication.Refresh_type_2);
    }

    @Test
    public void backWithoutACategoryExitsTheApp() {
        // With no user signed in and no category stored, back only opens Stop_appActivity and
        // leaves this screen running.
        SubjectTypeActivity ac = start(SubjectTypeActivity.class);
        click(ac.getWindow().getDecorView(), R.id.left_img);
        waitStarted(Stop_appActivity.class);
        assertFalse(ac.isFinishing());

        // After signing in, the same back tap closes the screen instead.
        loginUser1();
        click(ac.getWindow().getDecorView(), R.id.left_img);
        assertTrue(ac.isFinishing());
    }

    @Test
    public void cachedReplyWithoutADataListShowsNoList() {
        MyApplication.mannger.putdata("app/category/get-first-parents", "{\"status\":400,\"message\":\"接口不存在\"}");
        assertEquals(null, start(SubjectTypeActivity.class).<ListView>findViewById(R.id.subject_list).getAdapter());
    }
}

/*
 * Checks the bought courses screen and the course video screen. A course appears in my courses
 * only with a paid order, and tapping it opens its video list. That list shows each video's title,
 * comment count and score, and the handout button's enabled state and text are set on every bind.
 * A pull reloads the videos after a purchase, and a reply without a list leaves only the one extra
 * row.
 */
package com.syrario.pandabooks.activity.video;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.application.MyApplication;

import org.junit.Test;

import backend.Backend;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J21: my courses list the bought courses of a category; a course lists its videos, and a pull reloads them. */
public class MyCourseActivityTest extends AppTestBase {

    /**
     * Adds a paid order for user 1 with serial T plus the course id, for example T1 for course 1.
     */
    private void buy(int course) {
        Backend.Order o = new Backend.Order();
        o.user = 1;
        o.course = course;
        o.sn = "T" + course;
        o.paid = true;
        backend.orders().add(o);
    }

    /**
     * Lays the list out at 480 by 3000 so that the rows' view holders exist.
     */
    private static View row(RecyclerView r, int i) {
        r.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(3000, EXACTLY));
        r.layout(0, 0, 480, 3000);
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void boughtCourseListsItsVideos() {
        loginUser1();
        // Caches two video categories, with ids 11 and 12, for the screen to read.
        MyApplication.mannger.putdata("app/category/get-vido", "{\"status\":200,\"data\":[{\"id\":11,\"name\":\"行测\"},{\"id\":12,\"name\":\"申论\"}]}");
        buy(1);
        MyCourseActivity a = start(MyCourseActivity.class);
        RecyclerView list = a.findViewById(R.id.my_course_ryv);
        // Only course 1 has a paid order, so exactly one course row appears.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View course = row(list, 0);
        assertEquals("行测基础精讲", text(course, R.id.t_video_title));
        course.performClick();
        Intent i = waitStarted(MyCourseDetailsActivity.class);
        assertEquals("1", i.getStringExtra("course_id"));

        MyCourseDetailsActivity d = start(MyCourseDetailsActivity.class, i);
        RecyclerView videos = d.findViewById(R.id.collection_recy);
        // Three rows: position 0 plus the course's two videos at positions 1 and 2.
        waitFor(() -> videos.getAdapter().getItemCount() == 3);
        View first = row(videos, 1);
        assertEquals("第一讲 言语理解与表达", text(first, R.id.t_title_name));
        assertEquals("评论（1)", text(first, R.id.btn_comment));
        assertEquals("  8分", text(first, R.id.t_fenshu));
        View second = row(videos, 2);
        assertEquals("暂无讲义", text(second, R.id.btn_down_t));
        assertFalse(second.findViewById(R.id.btn_down_t).isEnabled());
        // Rebinding the second video's view with position 1 must restore the first video's label
        // and enabled state; this fails if either is set only in one branch.
        videos.getAdapter().bindViewHolder(videos.getChildViewHolder(second), 1); // its view reused for the first video
        assertEquals("下载讲义", text(second, R.id.btn_down_t));
        assertTrue(second.findViewById(R.id.btn_down_t).isEnabled());
    }

    @Test
    public void pullToRefreshReloadsTheCourseVideos() {
        loginUser1();
        MyCourseDetailsActivity d = start(MyCourseDetailsActivity.class,
                new Intent(app, MyCourseDetailsActivity.class).putExtra("course_id", "2").putExtra("name", "行测冲刺提高班"));
        RecyclerView videos = d.findViewById(R.id.collection_recy);
        settle(500);
        // Course 2 is not bought yet, so only the single extra row is shown.
        assertEquals(1, videos.getAdapter().getItemCount());
        // Buying after the first load means that only a reload can show the two videos.
        buy(2);
        View smart = d.findViewById(R.id.smart);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}})
            smart.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        waitFor(() -> videos.getAdapter().getItemCount() == 3);
        assertEquals("第一讲 资料分析", text(row(videos, 1), R.id.t_title_name));
    }

    @Test
    public void replyWithoutAVideoListLeavesTheCourseEmpty() {
        // Without a signed-in user the reply carries no video list, so only the single extra row
        // remains.
        MyCourseDetailsActivity d = start(MyCourseDetailsActivity.class, // not signed in: 请先登录, no list
                new Intent(app, MyCourseDetailsActivity.class).putExtra("course_id", "1").putExtra("name", "行测基础精讲"));
        settle(500);
        assertEquals(1, d.<RecyclerView>findViewById(R.id.collection_recy).getAdapter().getItemCount());
    }
}

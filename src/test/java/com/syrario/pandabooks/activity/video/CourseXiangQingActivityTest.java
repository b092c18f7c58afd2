/*
 * Checks the course detail screen. A helper opens it with the course extras and waits until the
 * validity dates load. A free course is turned into a paid order at once, disables the button, and
 * shows a popup that leads to MyCourseActivity. A paid course instead starts AllPayActivity with
 * an unpaid order. The detail HTML must reach the WebView unchanged, and a missing course must
 * leave the screen open and start nothing.
 */
package com.syrario.pandabooks.activity.video;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19: course details; a free course is granted at once, a paid one goes to the payment screen. */
public class CourseXiangQingActivityTest extends AppTestBase {

    /**
     * Signs in user 1 and passes the extras the screen reads; the wait ends once the date range,
     * which contains a hyphen, has loaded from the backend.
     */
    private CourseXiangQingActivity open(String id, String name, String price, String sellNum) {
        loginUser1();
        Intent i = new Intent(app, CourseXiangQingActivity.class);
        i.putExtra("course_id", id);
        i.putExtra("video_url", "");
        i.putExtra("name", name);
        i.putExtra("price", price);
        i.putExtra("connet", "");
        i.putExtra("sell_num", sellNum);
        i.putExtra("ctime", "");
        CourseXiangQingActivity a = start(CourseXiangQingActivity.class, i);
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.t_vodeo_time).contains("-"));
        return a;
    }

    @Test
    public void freeCourseIsGrantedAndLeadsToMyCourses() {
        CourseXiangQingActivity a = open("1", "行测基础精讲", "0", "128");
        View root = a.getWindow().getDecorView();
        assertEquals("2018-09-01-2018-12-31", text(root, R.id.t_vodeo_time));
        assertEquals("0 元", text(root, R.id.t_vodeo_money));
        assertTrue(a.findViewById(R.id.bottom_play).isEnabled());

        click(root, R.id.bottom_play);
        // Once the grant succeeds, the bottom button is disabled, so a second tap cannot reach it.
        waitFor(() -> !a.findViewById(R.id.bottom_play).isEnabled());
        Backend.Order o = backend.orders().get(0);
        assertTrue(o.course == 1 && o.user == 1 && o.paid);
        // The popup is taken as the latest one the app has shown; its btn_to_my closes it and
        // starts MyCourseActivity.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        click(pop.getContentView(), R.id.btn_to_my);
        assertFalse(pop.isShowing());
        assertEquals(MyCourseActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidCourseOpensThePaymentScreenUnbought() {
        CourseXiangQingActivity a = open("2", "行测冲刺提高班", "199", "36");
        click(a.getWindow().getDecorView(), R.id.bottom_play);
        Intent pay = waitStarted(AllPayActivity.class);
        assertEquals("2", pay.getStringExtra("course_id"));
        // Opening the payment screen for a paid course leaves one unpaid order and keeps the
        // bottom button enabled.
        assertFalse(backend.orders().get(0).paid);
        assertTrue(a.findViewById(R.id.bottom_play).isEnabled());
    }

    @Test
    public void detailHtmlKeepsPercentAndHashAndAMissingCourseLeavesThePageOpen() {
        // Index 1 of the backend courses is the one with id 2 that opens next; its HTML holds %
        // and #, which the WebView must receive literally.
        backend.courses().get(1).connet = "<p>通过率 90%，#1 热门</p>";
        CourseXiangQingActivity a = open("2", "行测冲刺提高班", "199", "36");
        // The shadow records the last loadDataWithBaseURL call, so the check compares the exact
        // string the screen passed in.
        ShadowWebView.LoadDataWithBaseURL d = shadowOf((WebView) a.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL();
        assertEquals("<p>通过率 90%，#1 热门</p>", d.data);

        // Course 9 does not exist; after the load and the tap, the screen stays open and no
        // activity is queued.
        CourseXiangQingActivity gone = start(CourseXiangQingActivity.class,
                new Intent(app, CourseXiangQingActivity.class).putExtra("course_id", "9").putExtra("connet", ""));
        settle(500);
        click(gone.getWindow().getDecorView(), R.id.bottom_play);
        settle(500);
        assertFalse(gone.isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}

/*
 * Checks the course tab. The list shows two courses, and tapping the one at row 1 starts the
 * course details with its id, name and price. Picking the second category in the filter popup
 * closes the popup, empties the list and shows the empty overlay. A server error passed to showErr
 * then swaps in the error overlay.
 */
package com.syrario.pandabooks.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.MainActivity;
import com.syrario.pandabooks.activity.video.CourseXiangQingActivity;
import com.syrario.pandabooks.base.BaseFragment;

import org.junit.Test;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J18: the course tab lists the courses of the first category, opens a course and filters by category; a server error shows the error overlay. */
public class VideoFragmentTest extends AppTestBase {

    /**
     * Lays the recycler out at a fixed 480×3000 so the holder at i is bound; it is also used on
     * the popup's category list.
     */
    private static View row(RecyclerView r, int i) {
        r.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(3000, EXACTLY));
        r.layout(0, 0, 480, 3000);
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void listsCoursesOpensOneAndFiltersByCategory() {
        loginUser1();
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.main_tabs), R.id.tab_video);
        View root = main.getSupportFragmentManager().findFragmentByTag("tab1").getView();
        RecyclerView list = root.findViewById(R.id.ryv_video);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View paid = row(list, 1);
        assertEquals("行测冲刺提高班", text(paid, R.id.t_video_title));
        assertEquals("199", text(paid, R.id.t_vodeo_money));
        assertEquals("36人已购买", text(paid, R.id.t_vodeo_num));

        paid.performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseXiangQingActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("course_id"));
        assertEquals("行测冲刺提高班", details.getStringExtra("name"));
        assertEquals("199", details.getStringExtra("price"));

        click(root, R.id.rigth_img);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        // The category rows in the popup are plain TextViews, so the row view itself is cast and
        // read.
        View shenlun = row(pop.getContentView().findViewById(R.id.pop_recy), 1);
        assertEquals("申论", ((android.widget.TextView) shenlun).getText().toString());
        shenlun.performClick();
        assertFalse(pop.isShowing());
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_empty).getVisibility());
        assertEquals("当前分类下暂无数据", text(root, R.id.t_enpty_contet));

        ((BaseFragment) main.getSupportFragmentManager().findFragmentByTag("tab1")).showErr("服务器错误");
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_error).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rl_empty).getVisibility());
        assertEquals("服务器错误", text(root, R.id.tv_error));
    }
}

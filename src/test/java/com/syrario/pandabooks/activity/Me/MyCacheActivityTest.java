/*
 * Covers the local download cache, kept in the greenDAO LocalBean table, and the screens that fill
 * it and list it. A paid order for user 1 on course 1 makes the course details list its three
 * videos. From there a handout is downloaded from a row, and videos are picked on the batch
 * screen. MyCacheActivity lists the entries by the "type" string extra; its edit mode selects and
 * deletes them, and deleting also removes the files. Reused row views are rebound to check that
 * check state follows the data and not the view.
 */
package com.syrario.pandabooks.activity.Me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.DownVideosActivity;
import com.syrario.pandabooks.activity.video.MyCourseDetailsActivity;
import com.syrario.pandabooks.activity.video.XiaoQiaoVideoActivity;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.bean.GreenDao.LocalBean;
import com.syrario.pandabooks.fragment.CacheFragment;
import com.syrario.pandabooks.fragment.CacheSelectFragment;

import org.junit.Test;

import java.io.File;
import java.util.List;

import backend.Backend;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25: handouts from a course row and videos from the batch screen are downloaded, listed by type and deleted. */
public class MyCacheActivityTest extends AppTestBase {

    /**
     * Measuring and laying out the list at a fixed 480 by 3000 makes it bind its rows. A position
     * that was not laid out has no holder, and the call then throws a NullPointerException.
     */
    private static View row(RecyclerView r, int i) {
        r.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(3000, EXACTLY));
        r.layout(0, 0, 480, 3000);
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * The paid order is what lets user 1 open course 1's details. The test waits for all three
     * videos before any row is used.
     */
    private RecyclerView courseVideos() {
        loginUser1();
        Backend.Order o = new Backend.Order();
        o.user = 1;
        o.course = 1;
        o.sn = "T1";
        o.paid = true;
        backend.orders().add(o);
        RecyclerView videos = start(MyCourseDetailsActivity.class, new Intent(app, MyCourseDetailsActivity.class)
                .putExtra("course_id", "1").putExtra("name", "行测基础精讲")).findViewById(R.id.collection_recy);
        waitFor(() -> videos.getAdapter().getItemCount() == 3);
        return videos;
    }

    /**
     * Reads the table directly, so the checks see what was really saved and not what a screen
     * shows.
     */
    private List<LocalBean> cached() {
        return MyApplication.daoSession.getLocalBeanDao().loadAll();
    }

    /**
     * The type string picks which kind of cached entry the screen lists.
     */
    private MyCacheActivity cache(String type) {
        return start(MyCacheActivity.class, new Intent(app, MyCacheActivity.class).putExtra("type", type));
    }

    @Test
    public void handoutFromACourseRowIsCachedListedAndDeleted() {
        RecyclerView videos = courseVideos();
        click(row(videos, 1), R.id.btn_down_t);
        // The popup's layout is walked by child index to reach the button that downloads over
        // mobile data.
        ViewGroup box = (ViewGroup) ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0);
        ((ViewGroup) box.getChildAt(1)).getChildAt(1).performClick(); // 下载 over mobile data
        waitFor(() -> cached().size() == 1);
        LocalBean b = cached().get(0);
        assertEquals(LocalBean.TYPE_jiangyi, b.type);
        // A saved entry must point at a non-empty file, not just exist in the table.
        assertTrue(new File(b.filePath).length() > 0);
        assertEquals("第一讲 言语理解与表达 下载完成", toast());
        // A second tap on the same row is refused because the handout is already cached.
        click(row(videos, 1), R.id.btn_down_t);
        assertEquals("当前讲义已经缓存了哦", toast());

        MyCacheActivity a = cache("讲义缓存");
        View root = a.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recy_cache);
        assertEquals("第一讲 言语理解与表达", text(row(list, 0), R.id.course_cache_fy_tv_title));
        click(root, R.id.rigth_bianji);
        assertEquals(View.VISIBLE, root.findViewById(R.id.edit_group).getVisibility());
        // Select all, then untick the only row: nothing is selected, so delete keeps the one
        // entry.
        click(root, R.id.btn_keep_all);
        row(list, 0).findViewById(R.id.select_all).performClick(); // unchecked again after select-all
        click(root, R.id.btn_del);
        assertEquals(1, list.getAdapter().getItemCount());
        // Select all again, with nothing unticked, so the entry and its file are deleted.
        click(root, R.id.btn_keep_all);
        click(root, R.id.btn_del);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(cached().isEmpty());
        assertFalse(new File(b.filePath).exists());
        // Another type with nothing cached shows its empty-state text.
        assertEquals("暂无试卷缓存", text(cache("试卷缓存").getWindow().getDecorView(), R.id.t_enpty_contet));
    }

    @Test
    public void chosenVideosAreDownloadedAndPlayFromTheVideoCache() {
        RecyclerView videos = courseVideos();
        ((ViewGroup) videos.getRootView().findViewById(R.id.child_title)).getChildAt(0).performClick();
        DownVideosActivity d = startNext(DownVideosActivity.class);
        View root = d.getWindow().getDecorView();
        click(root, R.id.btn_down);
        // Download with nothing ticked is refused with a toast.
        assertEquals("您未选择下载的视频哦", toast());
        RecyclerView list = root.findViewById(R.id.recy_down);
        click(row(list, 0), R.id.check_down);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(0);
        // Row 0's holder is bound to row 1 and then back to row 0; the box must clear for row 1.
        // If it stayed ticked, check state would live in the view.
        list.getAdapter().bindViewHolder(h, 1); // the checked row's view reused for row 1
        assertFalse(((CheckBox) h.itemView.findViewById(R.id.check_down)).isChecked());
        list.getAdapter().bindViewHolder(h, 0);
        click(row(list, 1), R.id.check_down);
        // The button label counts the ticked videos, here two.
        assertEquals("下载(2)", text(root, R.id.btn_down));
        click(root, R.id.btn_down);
        waitFor(() -> cached().size() == 2);

        MyCacheActivity a = cache("视频缓存");
        RecyclerView cacheList = a.findViewById(R.id.recy_cache);
        assertEquals(2, cacheList.getAdapter().getItemCount());
        View second = row(cacheList, 1);
        second.performClick();
        Intent play = waitStarted(XiaoQiaoVideoActivity.class);
        // Tapping a cached video plays that entry's own file path and title.
        assertEquals(cached().get(1).filePath, play.getStringExtra("path"));
        assertEquals(text(second, R.id.course_cache_fy_tv_title), play.getStringExtra("name"));

        click(a.getWindow().getDecorView(), R.id.rigth_bianji);
        row(cacheList, 0).findViewById(R.id.select_all).performClick();
        h = cacheList.findViewHolderForAdapterPosition(0);
        CheckBox box = h.itemView.findViewById(R.id.select_all);
        cacheList.getAdapter().bindViewHolder(h, 1); // the checked row's view reused for row 1, then for row 0
        assertFalse(box.isChecked());
        cacheList.getAdapter().bindViewHolder(h, 0);
        assertTrue(box.isChecked());
    }

    @Test
    public void paperCacheEditAndCancelKeepThePaperType() {
        // cacheType 3 selects the paper cache. Entering edit mode swaps in the select fragment,
        // and cancel brings back the list fragment. Both must keep type 3.
        CacheActivity a = start(CacheActivity.class, new Intent(app, CacheActivity.class).putExtra("cacheType", 3));
        View root = a.getWindow().getDecorView();
        click(root, R.id.rigth_bianji);
        assertEquals(3, ((CacheSelectFragment) a.getSupportFragmentManager().findFragmentById(R.id.course_cache_fy)).getType());
        click(root, R.id.rigth_quxiao);
        assertEquals(3, ((CacheFragment) a.getSupportFragmentManager().findFragmentById(R.id.course_cache_fy)).getType());
    }
}

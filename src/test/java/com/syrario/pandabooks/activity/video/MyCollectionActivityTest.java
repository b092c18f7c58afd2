/*
 * Checks the collected videos screen and its edit screen. Twelve collections show as a list of 13
 * rows, because position 1 holds the first video. The edit screen binds only some of its 12 rows,
 * and reusing a checked row for another video must clear its box. Selecting all and deleting
 * removes every collection, and resuming the list then shows only the empty row. A second test
 * collects a video from the player and checks that a newly opened list shows it.
 */
package com.syrario.pandabooks.activity.video;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J24: collected videos, removing them all, and the list showing the collection as it is now. */
public class MyCollectionActivityTest extends AppTestBase {

    /**
     * Lays the list out at 480 by 3000 so that rows are bound before their view holders are read.
     */
    private static View row(RecyclerView r, int i) {
        r.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(3000, EXACTLY));
        r.layout(0, 0, 480, 3000);
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void selectAllDeletesEveryCollectedVideoAndTheListShowsNone() {
        loginUser1();
        // Twelve type 2 collections for user 1 with ids 100 to 111, whose relation cycles through
        // 1 to 4 as i % 4 + 1; for example, i = 5 gives relation 2.
        for (int i = 0; i < 12; i++) {
            Backend.Collect k = new Backend.Collect();
            k.id = 100 + i;
            k.user = 1;
            k.type = 2;
            k.relation = 1 + i % 4;
            backend.collections().add(k);
        }
        // Built through a controller so that the test can pause and resume this same screen after
        // the edit screen closes.
        ActivityController<MyCollectionActivity> c = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        View root = c.get().getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.collection_recy);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("第一讲 言语理解与表达", text(row(list, 1), R.id.t_title_name));

        click(root, R.id.rigth_t);
        SetCollecitonDataActivity edit = startNext(SetCollecitonDataActivity.class);
        RecyclerView rows = edit.findViewById(R.id.cache_recy);
        ShadowLooper.idleMainLooper();
        assertEquals(12, rows.getAdapter().getItemCount());
        // Fewer views than items exist, so the views are recycled and the reuse check below
        // applies.
        assertTrue(rows.getChildCount() < 12);
        CheckBox box = rows.getChildAt(0).findViewById(R.id.select_all);
        box.performClick();
        // Binding position 11 into the view that was checked for position 0 stands for scrolling;
        // the box must come back unchecked, so the check state is not carried over through the
        // view.
        rows.getAdapter().bindViewHolder(rows.getChildViewHolder(rows.getChildAt(0)), 11); // its view reused for the last row
        assertFalse(box.isChecked());
        // The action bar is the second child of the list's grandparent; its first child selects
        // all, and its second deletes the selection.
        ViewGroup bar = (ViewGroup) ((ViewGroup) rows.getParent().getParent()).getChildAt(1);
        bar.getChildAt(0).performClick();
        bar.getChildAt(1).performClick();
        waitFor(edit::isFinishing);
        assertEquals("取消成功", toast());
        assertTrue(backend.collections().isEmpty());

        // Pausing and resuming reloads the list; with no collections left, it holds one row with
        // the empty message.
        c.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("您还没有收藏视频哦", text(root, R.id.t_enpty_contet));
    }

    @Test
    public void reopenedListShowsAVideoCollectedInThePlayer() {
        loginUser1();
        View root = start(MyCollectionActivity.class).getWindow().getDecorView();
        waitFor(() -> root.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);

        // Opens the player on local video 3 with the name that the collection list later shows.
        ActivityController<XiaoQiaoVideoActivity> p = Robolectric.buildActivity(XiaoQiaoVideoActivity.class,
                new Intent(app, XiaoQiaoVideoActivity.class).putExtra("type", "TYPE_LOCAL")
                        .putExtra("path", backend.url() + "files/video3.mp4").putExtra("id", "3").putExtra("name", "第一讲 资料分析")).setup();
        RecyclerView comments = p.get().findViewById(R.id.recy_comment);
        waitFor(() -> comments.getAdapter() != null);
        // The collect button sits in the first row of the player's list, so that row must be laid
        // out before the tap.
        row(comments, 0).findViewById(R.id.btn_keep).performClick();
        waitFor(() -> backend.collections().size() == 1);
        // The player is torn down before the list opens again, so the list's reply reflects the
        // single new collection.
        p.pause().stop().destroy();

        RecyclerView list = start(MyCollectionActivity.class).findViewById(R.id.collection_recy);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("第一讲 资料分析", text(row(list, 1), R.id.t_title_name));
    }
}

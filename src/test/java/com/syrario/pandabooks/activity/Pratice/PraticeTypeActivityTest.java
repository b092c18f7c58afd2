/*
 * Tests the sub-category tree list: opening it from the home screen's third card, expanding and
 * collapsing a row, switching category through the title bar popup, and starting a special
 * practice from a row. Another test checks that a failed row request closes the loading popup, and
 * a third binds one reused adapter row to two tree items directly. layout, row and rows lay out
 * the RecyclerView and read each row's name and count as "name count".
 */
package com.syrario.pandabooks.activity.Pratice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.MainActivity;
import com.syrario.pandabooks.adapter.InfiniteOrderRecyAdapter;
import com.syrario.pandabooks.bean.TreeBean;
import com.syrario.pandabooks.utlis.Constans;
import com.syrario.pandabooks.utlis.MapperUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J08: the "试题列表" tree of a sub-category, opening and closing, the category switch, and a row's practice. */
public class PraticeTypeActivityTest extends AppTestBase {

    @Test
    public void treeExpandsCollapsesSwitchesCategoryAndRowStartsSpecialPractice() {
        loginUser1();
        MainActivity main = start(MainActivity.class);
        RecyclerView cards = main.getSupportFragmentManager().findFragmentByTag("tab0").getView().findViewById(R.id.recy);
        // The home tab's four cards come from the backend, and the short settle lets them lay out
        // before the click.
        waitFor(() -> cards.getAdapter().getItemCount() == 4);
        settle(100);
        cards.findViewHolderForAdapterPosition(2).itemView.performClick();
        PraticeTypeActivity list = startNext(PraticeTypeActivity.class);
        RecyclerView recy = list.findViewById(R.id.type_recy);
        waitFor(() -> recy.getAdapter().getItemCount() == 2);
        // Each row reads as its name and question count joined by a space.
        assertEquals(Arrays.asList("言语理解 5", "数量关系 2"), rows(recy));

        // Opening row 0 inserts its two children right after it; a second click on the same button
        // removes them again.
        row(recy, 0).findViewById(R.id.btn_open_level).performClick();
        assertEquals(Arrays.asList("言语理解 5", "选词填空 3", "片段阅读 2", "数量关系 2"), rows(recy));
        row(recy, 0).findViewById(R.id.btn_open_level).performClick();
        assertEquals(Arrays.asList("言语理解 5", "数量关系 2"), rows(recy));

        list.titleBar.findViewById(R.id.rigth_img).performClick();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        RecyclerView popRecy = pop.getContentView().findViewById(R.id.pop_recy);
        layout(popRecy);
        // Picking the popup's second entry closes it and reloads the tree with that category's
        // single row.
        popRecy.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(false, pop.isShowing());
        waitFor(() -> recy.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("归纳概括 1"), rows(recy));

        row(recy, 0).performClick();
        Intent answer = waitStarted(AnswerActivity.class);
        Backend.Attempt a = backend.attempts().get(0);
        // The row's practice draws only question 107 under sub-category 12.
        assertEquals(Arrays.asList(107), a.quests);
        assertEquals(12, a.send);
        assertEquals("" + a.id, answer.getStringExtra("exams_id"));
        assertEquals("专项智能练习", answer.getStringExtra("type"));
        assertEquals(true, answer.getStringExtra("content").contains("\"quest_id\":107"));
    }

    /** Find 3: when a row's special-practice request fails, the loading popup closes. */
    @Test
    public void failedRowRequestClosesTheLoadingPopup() {
        loginUser1();
        RecyclerView recy = start(PraticeTypeActivity.class, new Intent(app, PraticeTypeActivity.class).putExtra("name", "行测")
                .putExtra("id", "11").putExtra("type", "试题列表")).findViewById(R.id.type_recy);
        waitFor(() -> recy.getAdapter().getItemCount() == 2);
        layout(recy);
        Constans.BASE_URL = "http://127.0.0.1:1/"; // nothing listens there
        row(recy, 0).performClick();
        PopupWindow loading = shadowOf(app).getLatestPopupWindow();
        // The loading popup is already showing right after the click, before the request fails.
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void treeRowViewReusedShowsEachRowsOwnOpenStateAndTakesARowWithoutChildren() {
        // A has null children and B has one child C; B is marked open before binding.
        TreeBean tree = MapperUtil.JsonToT("{\"children\":[{\"name\":\"A\",\"children\":null},"
                + "{\"name\":\"B\",\"children\":[{\"name\":\"C\"}]}]}", TreeBean.class);
        tree.getChildren().get(1).setIsopen(true);
        InfiniteOrderRecyAdapter a = new InfiniteOrderRecyAdapter(app);
        a.adddata(tree.getChildren());
        // A single holder is bound to A, then B, then A again, as a recycled view would be.
        RecyclerView.ViewHolder h = a.createViewHolder(new FrameLayout(app), 0);
        View nested = h.itemView.findViewById(R.id.item_child_recy);
        a.bindViewHolder(h, 0);
        a.bindViewHolder(h, 1);
        assertEquals(View.VISIBLE, nested.getVisibility());
        a.bindViewHolder(h, 0);
        // Rebinding to A, which has no children, hides the nested list that B had shown.
        assertEquals(View.GONE, nested.getVisibility());
    }

    private static void layout(RecyclerView recy) {
        // Laying out at 1080x1920 binds the visible rows, which row and rows rely on.
        recy.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recy.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView recy, int i) {
        // Answers null's itemView, and so throws, for a position that is not laid out.
        return recy.findViewHolderForAdapterPosition(i).itemView;
    }

    private static List<String> rows(RecyclerView recy) {
        // The list is laid out first so that every position up to the item count has a bound
        // holder.
        layout(recy);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < recy.getAdapter().getItemCount(); i++)
            l.add(((TextView) row(recy, i).findViewById(R.id.content_t)).getText() + " "
                    + ((TextView) row(recy, i).findViewById(R.id.content_number)).getText());
        return l;
    }
}

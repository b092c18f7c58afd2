/*
 * Walks the more-practice screen: its first three buttons open the list screen with a type and the
 * stored category id, the fourth opens the history and the fifth the mock papers. On the papers
 * screen it checks the empty-selection toast, that a row's checked state stays with the row when
 * its view is rebound, and that downloading the selected second paper writes the file and a
 * matching local record.
 */
package com.syrario.pandabooks.activity.Pratice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.bean.GreenDao.LocalBean;
import com.syrario.pandabooks.tools.SDMannger;
import com.syrario.pandabooks.utlis.LocalDataHelper;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: the more-practice buttons, the mock papers of 全真模拟 and downloading the selected one. */
public class PracticeMoreActivityTest extends AppTestBase {

    /** Row pos of the list, after a layout pass. */
    private static View row(RecyclerView r, int pos) {
        // Lays out the root at 1080x1920 so the row's holder is bound before it is read.
        View d = r.getRootView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        return r.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The last view under root whose text contains t. */
    private static View last(View root, String t) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitive substrings; the last match in traversal order
        // is taken, and an empty result throws IndexOutOfBoundsException.
        root.findViewsWithText(found, t, View.FIND_VIEWS_WITH_TEXT);
        return found.get(found.size() - 1);
    }

    @Test
    public void buttonsOpenTheListsAndAMockPaperSelectedIsDownloaded() {
        loginUser1();
        MyApplication.mannger.putdata("tow_type_id", "11");
        MyApplication.mannger.putdata("tow_type_name", "行测");
        View more = start(PracticeMoreActivity.class).getWindow().getDecorView();
        int[] buttons = {R.id.btn_1, R.id.btn_2, R.id.btn_3};
        String[] types = {"错题列表", "收藏列表", "笔记列表"};
        // Each button must open PraticeTypeActivity with its own list type and the stored id "11".
        for (int i = 0; i < 3; i++) {
            click(more, buttons[i]);
            Intent list = waitStarted(PraticeTypeActivity.class);
            assertEquals(types[i], list.getStringExtra("type"));
            assertEquals("11", list.getStringExtra("id"));
        }
        click(more, R.id.btn_4);
        waitStarted(PracticeHistoryActivity.class);
        settle(300); // app/category/get-only
        click(more, R.id.btn_5);
        Intent mock = waitStarted(transitionActivity.class);
        // The mock papers screen is opened with the id "31".
        assertEquals("31", mock.getStringExtra("id"));

        transitionActivity t = start(transitionActivity.class, mock);
        View root = t.getWindow().getDecorView();
        RecyclerView papers = t.findViewById(R.id.recy);
        waitFor(() -> papers.getAdapter() != null && papers.getAdapter().getItemCount() == 2);
        assertEquals("全真模拟", text(root, R.id.title_t));
        last(root, "批量下载").performClick();
        // Pressing download with nothing selected shows this toast and opens no popup.
        assertEquals("您未选择下载的试卷哦", toast());
        CheckBox second = (CheckBox) row(papers, 1);
        assertEquals("2018年国考行测全真模拟卷（二）", second.getText().toString());
        second.performClick();
        // Rebinding the checked row's view to row 0 must show row 0 unchecked, so the checked
        // state belongs to the row, not the view; rebinding it to row 1 restores it.
        papers.getAdapter().bindViewHolder(papers.getChildViewHolder(second), 0); // its view reused for row 0
        assertFalse(second.isChecked());
        papers.getAdapter().bindViewHolder(papers.getChildViewHolder(second), 1);
        last(root, "批量下载").performClick();
        // The popup opened by the batch button asks for confirmation, and its "下载" starts the
        // download.
        last(shadowOf(app).getLatestPopupWindow().getContentView(), "下载").performClick();
        File file = new File(SDMannger.downPath, "shijuan2_paper2.pdf");
        // The local record for paper 2 appears once the download is finished, and its size and
        // path must match the written file.
        waitFor(() -> LocalDataHelper.filehava(2, LocalBean.TYPE_shijuan));
        assertTrue(file.length() > 0);
        assertEquals(file.length(), MyApplication.daoSession.getLocalBeanDao().loadAll().get(0).getSize());
        assertEquals(file.getPath(), MyApplication.daoSession.getLocalBeanDao().loadAll().get(0).getFilePath());
        // Paper 1, never selected, has no local record.
        assertFalse(LocalDataHelper.filehava(1, LocalBean.TYPE_shijuan));
    }
}

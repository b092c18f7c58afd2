/*
 * Checks the review lists of the practice type screen: one wrong question, one collected question
 * and one note are stored for user 1, and then each of the three list modes is opened in turn. For
 * each mode the test checks that the list shows exactly one category row with a count of 1.
 * Tapping that row must start AnswerNoTimeActivity with the matching source type, and that screen
 * must then show the expected title and the counter 1/1.
 */
package com.syrario.pandabooks.activity.Pratice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;

import org.junit.Test;

import java.util.ArrayList;

import backend.Backend;

import static org.junit.Assert.assertEquals;

/** J12 (PraticeTypeActivity 错题列表/收藏列表/笔记列表): the wrong-question, collected and note lists show the categories holding such questions and open them for review. */
public class ReviewListsTest extends AppTestBase {

    /** Row pos of the list, after a layout pass. */
    private static View row(RecyclerView r, int pos) {
        // Measures and lays out the whole window at a fixed 1080 by 1920 size so that the
        // RecyclerView binds its rows; findViewHolderForAdapterPosition returns null for a list
        // that has never been laid out, and the itemView call would then throw.
        View d = r.getRootView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        return r.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void wrongCollectedAndNoteListsOpenTheirQuestionsForReview() {
        loginUser1();
        // One stored item of each kind for user 1: wrong question 104, a type 1 collection of
        // question 105, and a note on question 101.
        backend.wrong(1).add(104);
        Backend.Collect c = new Backend.Collect();
        c.user = 1;
        c.type = 1;
        c.relation = 105;
        backend.collections().add(c);
        Backend.Note n = new Backend.Note();
        n.user = 1;
        n.quest = 101;
        n.connet = "笔记";
        n.img = new ArrayList<>();
        backend.notes().add(n);
        // Each row holds the list type extra, the category name the single row must show, the
        // source type the review screen receives, and the title it must show; for example, the
        // wrong list groups question 104 under 言语理解 and titles the review 错题本(片段阅读).
        String[][] modes = {{"错题列表", "言语理解", "SOURCE_TYPE_ERR_ARR", "错题本(片段阅读)"},
                {"收藏列表", "数量关系", "SOURCE_TYPE_Collection", "收藏(数量关系)"},
                {"笔记列表", "言语理解", "SOURCE_TYPE_pen", "笔记题目(选词填空)"}};
        for (String[] m : modes) {
            // as PracticeMoreActivity opens it, with the stored second-level category
            PraticeTypeActivity p = start(PraticeTypeActivity.class, new Intent(app, PraticeTypeActivity.class)
                    .putExtra("type", m[0]).putExtra("id", "11").putExtra("name", "行测"));
            RecyclerView list = p.findViewById(R.id.type_recy);
            // The category list loads asynchronously, so the test waits for its single row before
            // it lays the list out.
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            View row = row(list, 0);
            assertEquals(m[1], text(row, R.id.content_t));
            assertEquals("1", text(row, R.id.content_number));
            row.performClick();
            // The started intent is checked first and then launched by hand, because the test
            // environment only queues started activities and never runs them.
            Intent review = waitStarted(AnswerNoTimeActivity.class);
            assertEquals(m[2], review.getStringExtra("type"));
            AnswerNoTimeActivity a = start(AnswerNoTimeActivity.class, review);
            assertEquals(m[3], text(a.getWindow().getDecorView(), R.id.t_title_name));
            assertEquals("1/1", text(a.getWindow().getDecorView(), R.id.t_number));
        }
    }
}

/*
 * Checks the start button of the two category screens that PracticeMoreActivity opens through
 * btn_5 and btn_6. The first screen has two papers, and its start button stores an attempt for
 * category 31 holding question 201. It then starts AnswerActivity with that attempt id and the
 * 全真模拟 type. The second screen has no questions: it shows a toast, starts nothing and adds no
 * attempt.
 */
package com.syrario.pandabooks.activity.Pratice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J15: the start button of the 全真模拟/独家密押 screen opens a timed practice of that category. */
public class transitionActivityTest extends AppTestBase {

    @Test
    public void startButtonPractisesTheScreensCategoryOrSaysItHasNone() {
        loginUser1();
        PracticeMoreActivity more = start(PracticeMoreActivity.class);
        transitionActivity mock = open(more, R.id.btn_5);
        RecyclerView papers = mock.findViewById(R.id.recy);
        waitFor(() -> papers.getAdapter() != null && papers.getAdapter().getItemCount() == 2);
        startButton(mock).performClick();
        Intent answer = waitStarted(AnswerActivity.class);
        // The tap creates the attempt; exams_id must equal its id, so the answer screen can only
        // refer to this one attempt.
        Backend.Attempt a = backend.attempts().get(0);
        assertEquals(31, a.cate);
        assertEquals(Arrays.asList(201), a.quests);
        assertEquals("" + a.id, answer.getStringExtra("exams_id"));
        assertEquals("全真模拟", answer.getStringExtra("type"));
        AnswerActivity answering = start(AnswerActivity.class, answer);
        // AnswerActivity keeps its questions in a static list, so the test reads the first
        // question's id from the class rather than from the instance.
        assertEquals(201, AnswerActivity.beans.get(0).getQuest_id());
        assertEquals("全真模拟(全真模拟)", text(answering.getWindow().getDecorView(), R.id.t_type_hrad));

        transitionActivity secret = open(more, R.id.btn_6);
        startButton(secret).performClick();
        waitFor(() -> "当前分类暂无试题数据哦".equals(toast()));
        // Waits a further 200 ms so that a late start or a late attempt would still be caught by
        // the two checks that follow.
        settle(200);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, backend.attempts().size());
    }

    /** Taps the button once the screen has the mock categories, and starts the screen it asks for. */
    private transitionActivity open(PracticeMoreActivity more, int button) {
        // The tap is repeated until an activity is queued, because the categories arrive
        // asynchronously and a tap made before they arrive starts nothing; peekNextStartedActivity
        // leaves the intent queued so that startNext can take it.
        waitFor(() -> {
            more.findViewById(button).performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        return startNext(transitionActivity.class);
    }

    /**
     * Finds the button by its label 开始答题 rather than by id; get(0) throws if no view on the screen
     * carries that text.
     */
    private static View startButton(transitionActivity ac) {
        ArrayList<View> found = new ArrayList<>();
        ac.getWindow().getDecorView().findViewsWithText(found, "开始答题", View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }
}

/*
 * Opens the smart practice screen, waits for its category labels from the backend and clicks the
 * first one, which must draw a backend attempt of seven questions in category 11 and start
 * AnswerActivity with that attempt's id and questions.
 */
package com.syrario.pandabooks.activity.Pratice;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;

import org.junit.Test;

import java.util.Arrays;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J07: smart practice labels; a label draws an attempt and opens the timed answer screen on its questions. */
public class IntelligentExerciseActivityTest extends AppTestBase {

    @Test
    public void labelStartsAQuickPracticeOfThatCategory() {
        loginUser1();
        IntelligentExerciseActivity ac = start(IntelligentExerciseActivity.class);
        ViewGroup labels = ac.findViewById(R.id.labels);
        // Labels are added once the backend reply arrives, so the count is awaited first.
        waitFor(() -> labels.getChildCount() == 2);
        assertEquals("行测", ((TextView) labels.getChildAt(0)).getText().toString());
        assertEquals("申论", ((TextView) labels.getChildAt(1)).getText().toString());

        labels.getChildAt(0).performClick();
        Intent answer = waitStarted(AnswerActivity.class);
        Backend.Attempt a = backend.attempts().get(0);
        // The drawn attempt keeps its questions in this order, and the content passed on must
        // include the last one, 106.
        assertEquals(Arrays.asList(101, 102, 110, 103, 104, 105, 106), a.quests);
        assertEquals(11, a.cate);
        assertEquals("" + a.id, answer.getStringExtra("exams_id"));
        assertEquals("快速智能练习", answer.getStringExtra("type"));
        assertTrue(answer.getStringExtra("content").contains("\"quest_id\":106"));

        AnswerActivity answering = start(AnswerActivity.class, answer);
        // AnswerActivity.beans is static and holds every question of the started attempt, 7 here,
        // matching the "1/7" counter.
        assertEquals(7, AnswerActivity.beans.size());
        assertEquals("1/7", text(answering.getWindow().getDecorView(), R.id.t_number));
    }
}

/*
 * Grades six questions set up in AnswerActivity's static beans and card_answer lists. It checks
 * the JSON status of each question, the right and answered counts, the score, the wrong ids and
 * the answer ids.
 */
package com.syrario.pandabooks.utlis;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.activity.Pratice.AnswerActivity;
import com.syrario.pandabooks.bean.Inmodel.AnswerAllModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The grading of a practice: right 2 / wrong 1 / unanswered 0, score out of 100; a multiple choice needs the exact set. */
public class AnswerUtilsTest extends AppTestBase {

    @Test
    public void gradesRightWrongAndUnansweredAndMultipleChoiceNeedsTheExactSet() {
        String[] answers = {"A", "B", "C", "A-C", "A-B-D", "a-c"};
        // Indexes stand for letters, 0 for A, 1 for B and 2 for C. Question 4 picks {2,0} and is
        // right for A-C, so order doesn't matter. Question 5 picks A and B against A-B-D and is
        // wrong. Question 6 picks A, B and C against a-c and is wrong. Question 3 picks nothing
        // and is unanswered.
        Integer[][] chosen = {{0}, {0}, {}, {2, 0}, {0, 1}, {0, 1, 2}};
        AnswerActivity.beans = new ArrayList<>();
        // Both lists are static, so they are reset here to keep state from earlier tests out.
        AnswerActivity.card_answer.clear();
        for (int i = 0; i < answers.length; i++) {
            AnswerAllModel.DataBean bean = new AnswerAllModel.DataBean();
            bean.setQuest_id(i + 1);
            bean.setQuest_answer(answers[i]);
            AnswerActivity.beans.add(bean);
            AnswerActivity.card_answer.add(new ArrayList<>(Arrays.asList(chosen[i])));
        }
        AnswerUtils utils = new AnswerUtils();
        assertEquals("[{\"quest_id\":1,\"questStaute\":2},{\"quest_id\":2,\"questStaute\":1},{\"quest_id\":3,\"questStaute\":0},"
                + "{\"quest_id\":4,\"questStaute\":2},{\"quest_id\":5,\"questStaute\":1},{\"quest_id\":6,\"questStaute\":1}]", utils.getBean());
        assertEquals(2, utils.correct_number);
        assertEquals(5, utils.finish_number);
        // The score is the right count over all six questions times 100, truncated: 2 of 6 gives
        // 33. finish_number counts the five answered questions.
        assertEquals(33, utils.score);
        assertEquals("[2,5,6]", utils.getErrs());
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), utils.answer_ids);
    }
}

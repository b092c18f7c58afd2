/*
 * Checks the practice history list against two backend attempts of the same special practice, one
 * submitted and one left open. post and exam call the backend as user 1 to set these up before the
 * list opens. The finished row must lead to its report with the submitted score and three cards,
 * and the unfinished one must restart AnswerActivity on its three questions under the stored
 * category name.
 */
package com.syrario.pandabooks.activity.Pratice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.application.MyApplication;

import org.json.JSONObject;
import org.junit.Test;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J14: a finished attempt opens its report, an unfinished one restarts its questions under the list's category. */
public class PracticeHistoryActivityTest extends AppTestBase {

    /** Row pos of the list, after a layout pass. */
    private static View row(RecyclerView r, int pos) {
        // Lays out the root at 1080x1920 so the row's holder is bound; an unbound position answers
        // null and throws.
        View d = r.getRootView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        return r.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Posts a form to the backend as user 1 and answers the body. */
    private String post(String path, String... kv) throws Exception {
        FormBody.Builder f = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) f.add(kv[i], kv[i + 1]);
        // The token of user 1 is fixed in the query, so every call here acts as that user.
        return new OkHttpClient().newCall(new Request.Builder().url(backend.url() + path + "?token=token-13800000001")
                .post(f.build()).build()).execute().body().string();
    }

    /** Draws a special practice of 选词填空 (questions 101, 102, 110) and answers its id. */
    private String exam() throws Exception {
        // Each call draws a new attempt over questions 101, 102 and 110 and returns its id as a
        // string.
        return "" + new JSONObject(post("app/quest/special-exer", "cate_id", "1111", "send_cate_id", "11", "first_cate_id", "1"))
                .getJSONObject("data").getInt("exams_id");
    }

    @Test
    public void finishedAttemptOpensItsReportAndUnfinishedOneRestarts() throws Exception {
        loginUser1();
        // The stored name "行测" reappears in the AnswerActivity header asserted at the end.
        MyApplication.mannger.putdata("tow_type_id", "11");
        MyApplication.mannger.putdata("tow_type_name", "行测");
        String done = exam();
        // Submitting with is_finish "3" marks this attempt as done; the second exam below is never
        // submitted.
        post("app/quest/quest-card", "exams_id", done, "score", "66", "right_num", "2", "is_finish", "3", "answer_time", "60",
                "card_quest", "[{\"quest_id\":101,\"questStaute\":2},{\"quest_id\":102,\"questStaute\":1},{\"quest_id\":110,\"questStaute\":2}]",
                "error_quest_id", "[102]");
        String open = exam();
        PracticeHistoryActivity h = start(PracticeHistoryActivity.class);
        RecyclerView list = h.findViewById(R.id.his_recy);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Newest first, so the finished attempt, drawn first, is row 1.
        View finished = row(list, 1); // newest first
        // The red mark is hidden on a finished row and shown on an unfinished one.
        assertEquals(View.GONE, finished.findViewById(R.id.t_red).getVisibility());
        finished.performClick();
        Intent i = waitStarted(PracticeReportActivity.class);
        assertEquals(done, i.getStringExtra("exams_id"));
        View report = start(PracticeReportActivity.class, i).getWindow().getDecorView();
        assertEquals("66", text(report, R.id.t_now));
        assertEquals("2", text(report, R.id.t_number));
        assertEquals(3, ((RecyclerView) report.findViewById(R.id.recy_report)).getAdapter().getItemCount());

        View unfinished = row(list, 0);
        assertEquals(View.VISIBLE, unfinished.findViewById(R.id.t_red).getVisibility());
        unfinished.performClick();
        Intent again = waitStarted(AnswerActivity.class);
        assertEquals(open, again.getStringExtra("exams_id"));
        JSONObject content = new JSONObject(again.getStringExtra("content"));
        assertEquals(3, content.getJSONArray("data").length());
        // The third question of the restarted content is 110, the same order as drawn.
        assertTrue(content.getJSONArray("data").getJSONObject(2).getInt("quest_id") == 110);
        assertEquals("行测(选词填空)", text(start(AnswerActivity.class, again).getWindow().getDecorView(), R.id.t_type_hrad));
        // hasFocus is static, so resetting it keeps this test's value from reaching later tests.
        AnswerActivity.hasFocus = false;
    }
}

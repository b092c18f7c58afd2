/*
 * Seeds four submitted practices by three users through the backend's HTTP endpoints, then opens
 * DataReportActivity and checks its score, rank and count texts, two progress rings and the line
 * chart. post sends a form with a token query and returns the body. practice draws a special
 * practice and submits a three-question card for it. progress reads a ring view's private field by
 * reflection.
 */
package com.syrario.pandabooks.activity.Pratice;

import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;

/** J16: the data report over the submitted practices of the category: the latest attempt, the user's history and ranks among three users. */
public class DataReportActivityTest extends AppTestBase {

    private String post(String token, String path, String... kv) throws Exception {
        FormBody.Builder f = new FormBody.Builder();
        // Arguments are read in key, value pairs; an odd count leaves the last key unpaired and
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) f.add(kv[i], kv[i + 1]);
        return new OkHttpClient().newCall(new Request.Builder().url(backend.url() + path + "?token=" + token)
                .post(f.build()).build()).execute().body().string();
    }

    /** A special practice of 3 questions submitted through quest-card, as AnswerActivity.postDatas does. */
    private void practice(String token, String score, String right) throws Exception {
        // The exams_id of the drawn practice is taken from the reply and then submitted as
        // finished with the given score and right count.
        int id = new JSONObject(post(token, "app/quest/special-exer", "cate_id", "1111", "send_cate_id", "11", "first_cate_id", "1"))
                .getJSONObject("data").getInt("exams_id");
        post(token, "app/quest/quest-card", "exams_id", "" + id, "score", score, "right_num", right, "is_finish", "3",
                "answer_time", "90", "card_quest", "[]", "error_quest_id", "[]");
    }

    private static int progress(View ring) throws Exception {
        // getDeclaredField looks only at the ring's own class, so a progress field declared on a
        // superclass would throw NoSuchFieldException.
        Field f = ring.getClass().getDeclaredField("progress");
        f.setAccessible(true);
        return f.getInt(ring);
    }

    @Test
    public void showsScoresRanksRingsAndTheScoreLine() throws Exception {
        loginUser1();
        // An empty token is sent for the login call; the third user's token is read from its
        // reply.
        String third = new JSONObject(post("", "app/user/login", "phone", "13800000003", "password", "123456"))
                .getJSONObject("data").getString("token");
        practice("token-13800000001", "50", "1"); // rank 1 of 1
        practice(third, "60", "3");                // rank 2 of 2
        practice("token-13800000001", "80", "2"); // rank 1 of 2
        practice("token-13800000002", "90", "3"); // rank 2 of 3
        DataReportActivity d = start(DataReportActivity.class);
        View v = d.getWindow().getDecorView();
        // 80 is user 1's latest attempt, and the other fields are read once it shows.
        waitFor(() -> text(v, R.id.t_fenshu).equals("80"));
        assertEquals("80", text(v, R.id.t_max_fenshu));
        assertEquals("1", text(v, R.id.t_paiming));
        assertEquals("6", text(v, R.id.t_tiliang));
        assertEquals("2", text(v, R.id.t_ti_paiming));
        assertEquals("3", text(v, R.id.t_datiliang));
        assertEquals("2次", text(v, R.id.t_number));
        // The 50 matches user 1's right counts, 1 and 2, over six answered questions: 3 / 6.
        assertEquals("50 %", text(v, R.id.t_zhengquelv));
        assertEquals(50, progress(v.findViewById(R.id.my_probar)));
        assertEquals(50, progress(v.findViewById(R.id.my_probar_two)));
        List<Entry> line = ((LineChart) v.findViewById(R.id.linchart)).getData().getDataSetByIndex(0).getValues();
        // One point for each of user 1's two attempts, the newer one at 80.
        assertEquals(2, line.size());
        assertEquals(80f, line.get(1).getY(), 0);
    }
}

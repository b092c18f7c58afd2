/*
 * Checks the practice tab, the main screen's "tab0". Its recycler has the banner at row 0, the
 * data report and practice buttons at row 1, and one card per sub-category after that. The test
 * checks that each of these opens its screen with the expected extras.
 */
package com.syrario.pandabooks.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.MainActivity;
import com.syrario.pandabooks.activity.Pratice.DataReportActivity;
import com.syrario.pandabooks.activity.Pratice.IntelligentExerciseActivity;
import com.syrario.pandabooks.activity.Pratice.PraticeTypeActivity;
import com.syrario.pandabooks.activity.WebviewActivity;
import com.syrario.pandabooks.application.MyApplication;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J06: the practice tab's banner, sub-category cards and its two buttons. */
public class PracticeFragmentTest extends AppTestBase {

    @Test
    public void showsBannerAndOneCardPerSubCategoryAndOpensTheirScreens() {
        loginUser1();
        MainActivity main = start(MainActivity.class);
        RecyclerView recy = main.getSupportFragmentManager().findFragmentByTag("tab0").getView().findViewById(R.id.recy);
        // Four rows: the banner, the buttons row and the two sub-category cards.
        waitFor(() -> recy.getAdapter().getItemCount() == 4);
        settle(100);
        assertEquals("行测", text(row(recy, 2), R.id.practice_name));
        assertEquals("申论", text(row(recy, 3), R.id.practice_name));
        // Loading the cards stores "11" under tow_type_id, while the tapped 申论 card carries id 12.
        assertEquals("11", MyApplication.mannger.getData("tow_type_id"));

        row(recy, 3).performClick();
        Intent type = waitStarted(PraticeTypeActivity.class);
        assertEquals("12", type.getStringExtra("id"));
        assertEquals("申论", type.getStringExtra("name"));
        assertEquals("试题列表", type.getStringExtra("type"));

        ((ViewGroup) row(recy, 0).findViewById(R.id.banner)).getChildAt(0).performClick();
        assertEquals("2019国考备考指南", waitStarted(WebviewActivity.class).getStringExtra("title"));
        click(row(recy, 1), R.id.btn_data_report);
        waitStarted(DataReportActivity.class);
        click(row(recy, 1), R.id.btn_practice);
        waitStarted(IntelligentExerciseActivity.class);
    }

    /**
     * Does no measure or layout, so it only finds rows the recycler has already bound; an unbound
     * position gives null and then a NullPointerException.
     */
    private static View row(RecyclerView recy, int position) {
        return recy.findViewHolderForAdapterPosition(position).itemView;
    }
}

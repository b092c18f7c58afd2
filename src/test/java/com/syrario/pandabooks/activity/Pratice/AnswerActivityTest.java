/*
 * Drives the timed answer screen. Each practice is reached the way a user gets there: sign in as
 * user 1, open the "行测" type list, tap its first row, then build AnswerActivity from the intent
 * that tap started. The practice has five question pages and a sixth answer-card page. Several
 * tests read static state (card_answer, beans, hasFocus), so it lasts beyond one activity. The
 * later tests start a second practice after a first to check that nothing carries over. Submitted
 * and quit attempts, and collections, are checked in the backend's lists.
 */
package com.syrario.pandabooks.activity.Pratice;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.adapter.MyradioAdapter;
import com.syrario.pandabooks.utlis.Constans;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J09 and J10: the timed answer screen (pages, answer card, clock, scratch pad, more menu, quit, submit) and its mended slips. */
public class AnswerActivityTest extends AppTestBase {

    @After
    public void stopClock() {
        // hasFocus is static, so it outlives the activity; resetting it stops one test's value
        // from reaching the next.
        AnswerActivity.hasFocus = false;
    }

    @Test
    public void pagesRecordChoicesKeepThePracticeTypeAndTheCardJumpsToAQuestion() {
        AnswerActivity ac = practice();
        View root = ac.getWindow().getDecorView();
        // The header names the question type of the page shown, so it changes as pages change.
        assertEquals("专项智能练习(选词填空)", text(root, R.id.t_type_hrad));
        assertEquals("1/5", text(root, R.id.t_number));
        // A single-choice page keeps only the last tap: A then B leaves [1].
        option(ac, 0, 0).performClick();
        option(ac, 0, 1).performClick();
        page(ac, 3);
        assertEquals("专项智能练习（片段阅读)", text(root, R.id.t_type_hrad));
        assertEquals("4/5", text(root, R.id.t_number));
        // On this multiple-choice page the taps 0, 2, 1, 1 add B and then remove it, leaving [0,
        // 2].
        for (int i : new int[]{0, 2, 1, 1}) option(ac, 3, i).performClick();
        // card_answer holds one list per question in page order; questions not answered stay
        // empty.
        assertEquals(Arrays.asList(list(1), list(), list(), list(0, 2), list()), AnswerActivity.card_answer);

        click(root, R.id.btn_open_card);
        PopupWindow card = shadowOf(app).getLatestPopupWindow();
        RecyclerView cells = card.getContentView().findViewById(R.id.answer_card_view);
        assertEquals(5, cells.getAdapter().getItemCount());
        // On the card an answered cell has white text and an unanswered one has the accent color.
        assertEquals(app.getResources().getColor(R.color.white), ((TextView) row(cells, 3).findViewById(R.id.card_child)).getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.colorAccent), ((TextView) row(cells, 2).findViewById(R.id.card_child)).getCurrentTextColor());
        row(cells, 2).performClick();
        // Tapping a cell jumps the pager to that question and closes the card.
        assertEquals(2, ac.answer_viewpager.getCurrentItem());
        assertEquals(false, card.isShowing());

        // Index 5 is the card page after the five questions. It hides the question title and shows
        // the plain header.
        page(ac, 5);
        assertEquals(View.GONE, root.findViewById(R.id.title).getVisibility());
        assertEquals("专项智能练习", text(root, R.id.t_type_hrad));
    }

    @Test
    public void clockLeavesOutThePauseAndScratchPadOpensAndCloses() {
        AnswerActivity ac = practice();
        View root = ac.getWindow().getDecorView();
        settle(1500);
        // The time text has a three-character prefix before the seconds.
        assertTrue(Integer.parseInt(text(root, R.id.t_answer_time).substring(3)) >= 1);
        click(root, R.id.show_time_stop);
        PopupWindow pause = shadowOf(app).getLatestPopupWindow();
        assertTrue(pause.isShowing());
        settle(3000);
        pause.getContentView().performClick();
        assertEquals(false, pause.isShowing());
        settle(1200);
        long real = (System.currentTimeMillis() - ac.start_time) / 1000;
        // Three seconds were spent paused, so the clock must lag real time by at least that.
        assertTrue(Integer.parseInt(text(root, R.id.t_answer_time).substring(3)) <= real - 3);

        click(root, R.id.btn_open_plate);
        PopupWindow plate = shadowOf(app).getLatestPopupWindow();
        assertTrue(plate.isShowing() && plate.getContentView().findViewById(R.id.palet_view) != null);
        click(plate.getContentView(), R.id.plate_miss_pop);
        assertEquals(false, plate.isShowing());
    }

    @Test
    public void moreMenuCollectsTheQuestionAndSetsTextSizeAndNightBackground() {
        AnswerActivity ac = practice();
        View root = ac.getWindow().getDecorView();
        // Question 0's collected flag arrives from the backend; the menu is only used once it
        // reads "0".
        waitFor(() -> "0".equals(AnswerActivity.beans.get(0).getIscollet()));
        click(root, R.id.btn_answer_more);
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        click(menu, R.id.check_collection);
        waitFor(() -> "收藏成功".equals(toast()));
        assertEquals(101, backend.collections().get(0).relation);
        click(menu, R.id.check_collection);
        waitFor(() -> "取消成功".equals(toast()));
        assertTrue(backend.collections().isEmpty());

        ((ViewGroup) menu.findViewById(R.id.pop_more_rg_t_size)).getChildAt(2).performClick();
        ((ViewGroup) menu.findViewById(R.id.pop_more_rg_set_bg)).getChildAt(1).performClick();
        for (int p = 0; p < 2; p++) { // the page on show and the next one, already built
            View page = ac.fragments.get(p).getView();
            // The third size choice is 24sp. It is compared in pixels through scaledDensity,
            // within 0.1.
            assertEquals(24 * app.getResources().getDisplayMetrics().scaledDensity, ((TextView) page.findViewById(R.id.t_stem)).getTextSize(), 0.1);
            assertEquals(app.getResources().getColor(R.color.app_night_bg),
                    ((ColorDrawable) page.findViewById(R.id.content_view).getBackground()).getColor());
        }
    }

    @Test
    public void quitAsksFirstThenDeletesTheAttempt() {
        AnswerActivity ac = practice();
        click(ac.getWindow().getDecorView(), R.id.finish_ac);
        // Cancel leaves the practice open; confirm closes it and the backend deletes the attempt.
        button("取消").performClick();
        assertEquals(false, ac.isFinishing());
        click(ac.getWindow().getDecorView(), R.id.finish_ac);
        button("确定").performClick();
        assertTrue(ac.isFinishing());
        waitFor(() -> backend.attempts().isEmpty());
    }

    /** J10: submitting grades the answers, stores the attempt and opens the report with the previous score. */
    @Test
    public void submitStoresTheGradedAttemptAndTheReportShowsScoreAndPreviousScore() {
        AnswerActivity ac = practice();
        option(ac, 0, 0).performClick();
        option(ac, 1, 0).performClick();
        page(ac, 3);
        option(ac, 3, 0).performClick();
        page(ac, 5);
        // Submits from the card page's own button.
        click(ac.fragments.get(5).getView(), R.id.btn_postData);
        PracticeReportActivity report = start(PracticeReportActivity.class, waitStarted(PracticeReportActivity.class));
        Backend.Attempt a = backend.attempts().get(0);
        // One right of five gives a score of 20. Three questions were answered, and the two wrong
        // ones are listed in errs.
        assertEquals("20", a.score);
        assertEquals(1, a.right);
        assertEquals(3, a.finish);
        assertEquals(Arrays.asList(102, 103), a.errs);
        ArrayList<Integer> status = new ArrayList<>();
        for (Backend.Card c : a.card) status.add(c.questStaute);
        // Card codes as asserted: 2 for the one right answer, 1 for the two wrong ones and 0 for
        // the two skipped.
        assertEquals(Arrays.asList(2, 1, 0, 1, 0), status);
        // The report shows right count, score and previous score; a first attempt has 0 as
        // previous.
        assertEquals(Arrays.asList("1", "20", "0"), Arrays.asList(text(report.getWindow().getDecorView(), R.id.t_number),
                text(report.getWindow().getDecorView(), R.id.t_now), text(report.getWindow().getDecorView(), R.id.t_last)));
        assertEquals(5, ((RecyclerView) report.findViewById(R.id.recy_report)).getAdapter().getItemCount());

        AnswerActivity again = practice();
        for (int p = 0; p < 5; p++) {
            page(again, p);
            // Answers are letters joined by "-"; each letter minus 'A' is the option index, so
            // "A-C" taps 0 and 2.
            for (String letter : AnswerActivity.beans.get(p).getQuest_answer().split("-")) option(again, p, letter.charAt(0) - 'A').performClick();
        }
        click(again.getWindow().getDecorView(), R.id.btn_open_card);
        // This time the submit comes from the card popup, not the card page.
        click(shadowOf(app).getLatestPopupWindow().getContentView(), R.id.btn_postData);
        View second = start(PracticeReportActivity.class, waitStarted(PracticeReportActivity.class)).getWindow().getDecorView();
        // All five right gives 100, and the first attempt's 20 is now the previous score.
        assertEquals(Arrays.asList("5", "100", "20"), Arrays.asList(text(second, R.id.t_number), text(second, R.id.t_now), text(second, R.id.t_last)));
        assertTrue(again.isFinishing());
    }

    /** Slip (a): the card page of a second practice jumps within that practice, not the first one. */
    @Test
    public void cardPageOfASecondPracticeJumpsWithinIt() {
        AnswerActivity first = practice();
        page(first, 5);
        // Quits the first practice from its card page, so the second one is built after it.
        click(first.fragments.get(5).getView(), R.id.my_f_ac);
        button("确定").performClick();
        AnswerActivity second = practice();
        page(second, 5);
        // The second practice's card page must move its own pager. If it held on to the first
        // practice, the jump would go there.
        row(second.fragments.get(5).getView().findViewById(R.id.answer_card_view), 1).performClick();
        assertEquals(1, second.answer_viewpager.getCurrentItem());
    }

    /** Slip (b): only a tap on the collect box posts; setting it when the menu reopens on another page does not. */
    @Test
    public void reopeningTheMenuOnAnotherPageLeavesCollectionsAlone() {
        AnswerActivity first = practice();
        waitFor(() -> "0".equals(AnswerActivity.beans.get(0).getIscollet()));
        click(first.getWindow().getDecorView(), R.id.btn_answer_more);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        click(menu.getContentView(), R.id.check_collection);
        waitFor(() -> backend.collections().size() == 1);
        // Closes the menu before moving to page 2, so the second collect tap is made on that page.
        click(menu.getContentView(), R.id.pop_more);
        page(first, 2);
        waitFor(() -> "0".equals(AnswerActivity.beans.get(2).getIscollet()));
        click(first.getWindow().getDecorView(), R.id.btn_answer_more);
        click(menu.getContentView(), R.id.check_collection);
        waitFor(() -> backend.collections().size() == 2);
        click(first.getWindow().getDecorView(), R.id.finish_ac);
        button("确定").performClick();

        // The second practice opens after two stored collections; question 0 now loads as
        // collected.
        AnswerActivity second = practice();
        View root = second.getWindow().getDecorView();
        waitFor(() -> "1".equals(AnswerActivity.beans.get(0).getIscollet()));
        click(root, R.id.btn_answer_more);
        // Closes the menu after it has been opened once in this practice, so the next open is a
        // reopen.
        click(shadowOf(app).getLatestPopupWindow().getContentView(), R.id.pop_more);
        click(root, R.id.btn_open_card);
        // Jump two pages on the card and open the menu at once: the new page hasn't heard whether it is collected yet.
        row(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.answer_card_view), 2).performClick();
        // The menu reopens before page 2's flag arrives. Setting the box then must not post, so
        // the count stays at two.
        root.findViewById(R.id.btn_answer_more).performClick();
        settle(500);
        assertEquals(2, backend.collections().size());
    }

    /** Find 28: a submit that fails closes the loading window and says so, and the practice stays open. */
    @Test
    public void failedSubmitClosesTheLoadingWindowAndSaysSo() {
        AnswerActivity ac = practice();
        page(ac, 5);
        Constans.BASE_URL = "http://127.0.0.1:1/"; // nothing listens there
        // The clicked view's handler runs at once, so the loading popup is already there to check.
        ac.fragments.get(5).getView().findViewById(R.id.btn_postData).performClick(); // the looper not run: the failure waits
        PopupWindow loading = shadowOf(app).getLatestPopupWindow();
        assertTrue(loading.isShowing());
        // Once the failed request returns, the loading window must close and the toast must show;
        // the practice stays open.
        waitFor(() -> !loading.isShowing());
        assertEquals("数据提交失败，请重试", toast());
        assertFalse(ac.isFinishing());
    }

    /**
     * Waits for the two type rows, taps the first, and builds AnswerActivity from the intent that
     * tap started. windowFocusChanged(true) gives the window focus, which setup() alone does not.
     */
    private AnswerActivity practice() {
        loginUser1();
        Intent intent = new Intent(app, PraticeTypeActivity.class).putExtra("name", "行测").putExtra("id", "11").putExtra("type", "试题列表");
        RecyclerView recy = start(PraticeTypeActivity.class, intent).findViewById(R.id.type_recy);
        waitFor(() -> recy.getAdapter().getItemCount() == 2);
        row(recy, 0).performClick();
        return Robolectric.buildActivity(AnswerActivity.class, waitStarted(AnswerActivity.class)).setup().windowFocusChanged(true).get();
    }

    @Test
    public void optionViewReusedBetweenAnImageAndATextOptionShowsEach() {
        // One option is an image path and the other is plain text. A single holder is bound 0, 1,
        // 0, so each kind must turn its own view visible again after the other hid it.
        MyradioAdapter options = new MyradioAdapter(app, 0, 0, Arrays.asList("DSSURL/none.png", "选项"), null);
        RecyclerView.ViewHolder h = options.createViewHolder(new FrameLayout(app), 0);
        options.bindViewHolder(h, 0);
        options.bindViewHolder(h, 1);
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.myradio_content).getVisibility());
        options.bindViewHolder(h, 0);
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.myradio_c_img).getVisibility());
    }

    /**
     * Jumps without scrolling, then runs the main looper so the page's posted work is done before
     * the test goes on.
     */
    private static void page(AnswerActivity ac, int page) {
        ac.answer_viewpager.setCurrentItem(page, false);
        ShadowLooper.idleMainLooper();
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, ignoring case. The last
     * match in traversal order is taken, and the call throws IndexOutOfBoundsException when
     * nothing matches.
     */
    private View button(String label) {
        ArrayList<View> found = new ArrayList<>();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return found.get(found.size() - 1);
    }

    /**
     * Same idea as the cache test's row helper, at 1080 by 1920, so each row needed is bound
     * before its holder is read.
     */
    private static View row(RecyclerView recy, int i) {
        recy.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recy.layout(0, 0, 1080, 1920);
        return recy.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Options are rows in the page fragment's own answer_recy, so the page must have a built view.
     */
    private static View option(AnswerActivity ac, int page, int i) {
        return row(ac.fragments.get(page).getView().findViewById(R.id.answer_recy), i);
    }

    /**
     * Gives a mutable ArrayList so equals against card_answer compares contents.
     */
    private static ArrayList<Integer> list(Integer... v) {
        return new ArrayList<>(Arrays.asList(v));
    }
}

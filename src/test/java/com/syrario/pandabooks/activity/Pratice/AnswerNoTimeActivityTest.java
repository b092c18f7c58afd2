/*
 * Drives the untimed review screen, AnswerNoTimeActivity, under Robolectric against the test
 * backend from AppTestBase. Each test reaches the screen through PracticeReportActivity or
 * directly with question JSON fetched from the backend, then checks the page text, collecting,
 * notes and the more menu. Helpers seed backend notes and collections and read collections back as
 * question ids, while row forces a layout pass so RecyclerView holders exist. Replies arrive
 * asynchronously, so steps are gated by waitFor or settle. Tests also write shared state,
 * MyApplication.mannger values and Constans.BASE_URL, before the screens that use it.
 */
package com.syrario.pandabooks.activity.Pratice;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.MainActivity;
import com.syrario.pandabooks.adapter.ShowImgAdapter;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.fragment.AnswerFragment;
import com.syrario.pandabooks.utlis.Constans;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11 review from the report, J13 a note written from the review page, and the review's collect and menu rules, also when the menu's request fails or is left. */
public class AnswerNoTimeActivityTest extends AppTestBase {

    /** The report as PracticeHistoryActivity opens it: 101 right, 102 wrong, 110 right. */
    private PracticeReportActivity report() {
        // All extras are strings except the JSON in card_quest, all_id and err_id; err_id holds
        // only 102, which is why the wrong-question review opened by btn_err shows a single page,
        // "1/1".
        return start(PracticeReportActivity.class, new Intent(app, PracticeReportActivity.class).putExtra("data", "0")
                .putExtra("exams_id", "1").putExtra("score", "66").putExtra("correct", "2").putExtra("time", "")
                .putExtra("card_quest", "[{\"quest_id\":101,\"questStaute\":2},{\"quest_id\":102,\"questStaute\":1},{\"quest_id\":110,\"questStaute\":2}]")
                .putExtra("all_id", "[101,102,110]").putExtra("err_id", "[102]"));
    }

    /** Row pos of the RecyclerView id under root, after a layout pass. */
    private static View row(View root, int id, int pos) {
        // Measuring and laying out the whole root at 1080x1920 makes the RecyclerView bind its
        // visible rows; without it findViewHolderForAdapterPosition answers null and the itemView
        // read throws.
        View d = root.getRootView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        return ((RecyclerView) root.findViewById(id)).findViewHolderForAdapterPosition(pos).itemView;
    }

    private View page(AnswerNoTimeActivity a, int i) {
        // The fragment list is read straight from the activity; getView is null until the fragment
        // has created its view.
        return ((AnswerFragment) a.fragments.get(i)).getView();
    }

    /**
     * Relation ids of every backend collection in stored order, so assertions on it also check the
     * order in which collects were added.
     */
    private List<Integer> collected() {
        List<Integer> l = new ArrayList<>();
        for (Backend.Collect c : backend.collections()) l.add(c.relation);
        return l;
    }

    private void collect(int quest) {
        // Adds a user-1, type-1 collection straight into the backend, so a question starts
        // collected without going through the app.
        Backend.Collect c = new Backend.Collect();
        c.user = 1;
        c.type = 1;
        c.relation = quest;
        backend.collections().add(c);
    }

    @Test
    public void wrongQuestionReviewShowsAnswerAnalysisNoteCollectsAndMenuLeads() {
        loginUser1();
        // The note for 102 is stored before the review opens, so the page must show it and label
        // its button "修改笔记" instead of "添加笔记".
        Backend.Note n = new Backend.Note();
        n.user = 1;
        n.quest = 102;
        n.connet = "从不拖泥带水=果断";
        n.img = new ArrayList<>();
        backend.notes().add(n);
        click(report().getWindow().getDecorView(), R.id.btn_err);
        AnswerNoTimeActivity a = start(AnswerNoTimeActivity.class, waitStarted(AnswerNoTimeActivity.class));
        View p = page(a, 0);
        waitFor(() -> text(p, R.id.t_node).equals("从不拖泥带水=果断"));
        assertEquals("错题解析(选词填空)", text(a.getWindow().getDecorView(), R.id.t_title_name));
        assertEquals("1/1", text(a.getWindow().getDecorView(), R.id.t_number));
        assertEquals("成语辨析", text(p, R.id.t_kaodian));
        assertTrue(text(p, R.id.t_jiexi).contains("说明做事果断"));
        assertEquals("修改笔记", text(p, R.id.btn_open_pen));
        // Row 0 is disabled and row 1 enabled on the answered page, with B being the right option.
        assertFalse(row(p, R.id.answer_recy, 0).findViewById(R.id.myradio_t).isEnabled());
        assertTrue(row(p, R.id.answer_recy, 1).findViewById(R.id.myradio_t).isEnabled()); // B is the answer

        // Collecting from the title bar acts on the only page, question 102, giving a backend list
        // of just [102].
        a.title_collection_radio.performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        assertEquals(Arrays.asList(102), collected());

        // The same three stored values are set in continuePractisingThatFailsOrIsLeftEndsCleanly,
        // the other test that takes "继续练习", and here they are in place before the menu opens.
        MyApplication.mannger.putdata("LIANXI_TYPE", "1");
        MyApplication.mannger.putdata("LIANXI_ID", "1111");
        MyApplication.mannger.putdata("tow_type_id", "11");
        a.menu.showMenu();
        assertEquals("继续练习", ((TextView) row(a.menu, R.id.recy_menu, 0)).getText().toString());
        row(a.menu, R.id.recy_menu, 0).performClick();
        // "继续练习" starts AnswerActivity with question JSON that includes question 110 from the
        // backend's practice reply.
        assertTrue(waitStarted(AnswerActivity.class).getStringExtra("content").contains("\"quest_id\":110"));
        row(a.menu, R.id.recy_menu, 1).performClick(); // 返回首页
        waitStarted(MainActivity.class);
        // The second menu entry both starts MainActivity and finishes the review.
        assertTrue(a.isFinishing());
    }

    @Test
    public void noteAddedFromTheReviewPageIsStoredAndShownThere() {
        loginUser1();
        click(report().getWindow().getDecorView(), R.id.btn_err);
        // Built through an ActivityController rather than start so its lifecycle can be driven by
        // hand later.
        ActivityController<AnswerNoTimeActivity> c = Robolectric.buildActivity(AnswerNoTimeActivity.class, waitStarted(AnswerNoTimeActivity.class)).setup();
        View p = page(c.get(), 0);
        // With no note stored the page text is "暂无笔记" and the button offers to add one.
        waitFor(() -> text(p, R.id.t_node).equals("暂无笔记"));
        assertEquals("添加笔记", text(p, R.id.btn_open_pen));
        click(p, R.id.btn_open_pen);
        Intent i = waitStarted(AddNoteActivity.class);
        assertEquals("102", i.getStringExtra("quest_id"));
        AddNoteActivity add = start(AddNoteActivity.class, i);
        settle(300);
        ArrayList<View> save = new ArrayList<>();
        add.getWindow().getDecorView().findViewsWithText(save, "保存", View.FIND_VIEWS_WITH_TEXT);
        // The first save, with empty text and no picture, only shows a toast; the activity stays
        // open, so the same save view is clicked again.
        save.get(0).performClick(); // no text and no picture
        assertEquals("请输入笔记内容", toast());
        ((EditText) add.findViewById(R.id.edit_note)).setText("先看后半句");
        save.get(0).performClick();
        waitFor(add::isFinishing);
        assertEquals("保存成功", toast());
        // Index 0 is the only note, since none was seeded in this test.
        assertEquals("先看后半句", backend.notes().get(0).connet);
        assertEquals(102, backend.notes().get(0).quest);

        // A full pause-to-resume cycle makes the review reload its note; p is still the same page
        // view, so its text changes in place.
        c.pause().stop().restart().start().resume();
        waitFor(() -> text(p, R.id.t_node).equals("先看后半句"));
        assertEquals("修改笔记", text(p, R.id.btn_open_pen));
    }

    /** Slips (a) and (b): page changes and "重新浏览" post no collect change, and the menu closes; "返回错题本" leaves. */
    @Test
    public void browsingAndBrowseAgainLeaveCollectionsAloneAndCloseTheMenu() throws Exception {
        loginUser1();
        // Questions 101 and 110 start collected and 102 does not, so any stray collect toggle
        // would change the list checked later.
        collect(101);
        collect(110);
        // The question JSON comes straight from the backend endpoint and is handed over as
        // "content", with the extra key spelled "postion" exactly as given.
        String body = new OkHttpClient().newCall(new Request.Builder().url(Constans.getUrl("app/quest/get-quest-by-id"))
                .post(new FormBody.Builder().add("quest_id", "[101, 102, 110]").build()).build()).execute().body().string();
        AnswerNoTimeActivity a = start(AnswerNoTimeActivity.class, new Intent(app, AnswerNoTimeActivity.class)
                .putExtra("exams_id", "0").putExtra("content", body).putExtra("type", "SOURCE_TYPE_ERR_ARR").putExtra("postion", 0));
        waitFor(a.title_collection_radio::isChecked); // the first page's check-collet reply
        // Jumping from page 0 to page 2 passes over 102, which is not collected.
        a.answer_viewpager.setCurrentItem(2);
        settle(300);
        a.menu.showMenu();
        assertEquals("重新浏览", ((TextView) row(a.menu, R.id.recy_menu, 0)).getText().toString());
        row(a.menu, R.id.recy_menu, 0).performClick();
        // "重新浏览" returns to the first page and closes the menu in the same click.
        assertEquals(0, a.answer_viewpager.getCurrentItem());
        assertFalse(a.menu.isMenuShowing());
        settle(300);
        // The list is unchanged, so neither paging nor "重新浏览" posted a collect request.
        assertEquals(Arrays.asList(101, 110), collected());
        a.menu.showMenu();
        row(a.menu, R.id.recy_menu, 1).performClick(); // 返回错题本
        assertTrue(a.isFinishing());
    }

    /**
     * Slip (c): opened from the report's card grid at question 3, collecting and the more menu act on question 3; and
     * browsing back to question 2 (which builds question 1's page, whose collect state comes back later) collects nothing.
     */
    @Test
    public void reviewOpenedAtAGridQuestionActsOnThatQuestionAndBrowsingBackCollectsNothing() {
        loginUser1();
        // Only 101 is collected beforehand, so the click below must add 110 and nothing else.
        collect(101);
        PracticeReportActivity r = report();
        // Grid row 2 is question 110, the third, which is why the review opens at "3/3".
        row(r.getWindow().getDecorView(), R.id.recy_report, 2).performClick();
        AnswerNoTimeActivity a = start(AnswerNoTimeActivity.class, waitStarted(AnswerNoTimeActivity.class));
        assertEquals("3/3", text(a.getWindow().getDecorView(), R.id.t_number));
        settle(300);
        a.title_collection_radio.performClick();
        waitFor(() -> "收藏成功".equals(toast()));
        assertEquals(Arrays.asList(101, 110), collected());
        click(a.getWindow().getDecorView(), R.id.btn_answer_more);
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        // The more popup's check box mirrors the collected state of the current question, 110.
        assertTrue(((CheckBox) pop.findViewById(R.id.check_collection)).isChecked());
        // Going to item 1, question 102, which is not collected, must leave the box unchecked even
        // when question 101's late collected reply lands.
        a.answer_viewpager.setCurrentItem(1);
        settle(500);
        assertFalse(a.title_collection_radio.isChecked());
        assertEquals(Arrays.asList(101, 110), collected());
    }

    /** Find 22: a collect reply that comes after a swipe marks the question it was sent for; the box follows the page on show. */
    @Test
    public void collectReplyAfterASwipeMarksTheQuestionItWasSentFor() {
        loginUser1();
        // Grid row 0 opens the review at question 101.
        row(report().getWindow().getDecorView(), R.id.recy_report, 0).performClick();
        AnswerNoTimeActivity a = start(AnswerNoTimeActivity.class, waitStarted(AnswerNoTimeActivity.class));
        AnswerFragment first = (AnswerFragment) a.fragments.get(0), second = (AnswerFragment) a.fragments.get(1);
        // Both beans must report "0" before the click, so a later "1" can only come from this
        // collect.
        waitFor(() -> "0".equals(first.bean.getIscollet()) && "0".equals(second.bean.getIscollet()));
        a.title_collection_radio.performClick();
        // Switching without animation before the reply arrives makes the reply land while page 1
        // is showing.
        a.answer_viewpager.setCurrentItem(1, false); // before the reply
        waitFor(() -> "收藏成功".equals(toast()));
        settle(300);
        // The reply marks the first bean only; the second stays "0" and the title box follows the
        // shown page.
        assertEquals(Arrays.asList("1", "0"), Arrays.asList(first.bean.getIscollet(), second.bean.getIscollet()));
        assertFalse(a.title_collection_radio.isChecked());
        assertEquals(Arrays.asList(101), collected());
    }

    @Test
    public void imageRemovedFromTheNoteViewerLeavesIt() {
        // A bare activity hosts the pager, and no backend or login is needed for this adapter
        // check.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        host.setContentView(pager); // a pager makes pages only once attached
        ShowImgAdapter imgs = new ShowImgAdapter(host);
        pager.setAdapter(imgs);
        ArrayList<ImageItem> items = new ArrayList<>();
        // The paths point at no file; pages are still created for them, and only their children
        // are counted.
        for (String p : new String[]{"/none/1.png", "/none/2.png"}) {
            ImageItem i = new ImageItem();
            i.path = p;
            items.add(i);
        }
        imgs.addDatas(items);
        int size = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
        // Measuring an attached pager makes it populate its pages, one child per item here.
        pager.measure(size, size);
        assertEquals(2, pager.getChildCount());
        View removed = pager.getChildAt(0);
        imgs.remove(0);
        // After remove(0), a second measure lets the pager drop the removed page's view.
        pager.measure(size, size);
        assertEquals(-1, pager.indexOfChild(removed));
    }

    /** The menu's "继续练习" (special exercise): a failed request closes the loading popup with a notice; leaving before the answer opens nothing. */
    @Test
    public void continuePractisingThatFailsOrIsLeftEndsCleanly() {
        loginUser1();
        MyApplication.mannger.putdata("LIANXI_TYPE", "1");
        MyApplication.mannger.putdata("LIANXI_ID", "1111");
        MyApplication.mannger.putdata("tow_type_id", "11");
        click(report().getWindow().getDecorView(), R.id.btn_err);
        // An ActivityController is used so the review can be destroyed while a request is pending.
        ActivityController<AnswerNoTimeActivity> c = Robolectric.buildActivity(AnswerNoTimeActivity.class, waitStarted(AnswerNoTimeActivity.class)).setup();
        c.get().menu.showMenu();
        View go = row(c.get().menu, R.id.recy_menu, 0);
        Constans.BASE_URL = "http://127.0.0.1:1/"; // nothing listens there
        go.performClick();
        // The latest popup is the loading popup opened by the click.
        PopupWindow loading = shadowOf(app).getLatestPopupWindow();
        waitFor(() -> "网络链接超时".equals(toast()));
        // The failure toast comes with the loading popup dismissed.
        assertFalse(loading.isShowing());

        // The backend address is restored so the second request can reach it.
        Constans.BASE_URL = backend.url();
        synchronized (backend) { // the backend answers one request at a time: this holds the answer back
            go.performClick();
            // The screen is destroyed while the backend is still held, before any reply is sent.
            c.pause().stop().destroy();
        }
        settle(1500); // the answers would reach the gone menu
        // Nothing is started after the screen is gone.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

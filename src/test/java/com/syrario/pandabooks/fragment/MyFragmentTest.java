/*
 * Exercises the "me" tab of the main screen. Each row opens its screen or shows a notice. The
 * cleanup row empties the download folder and the local records and redraws the size. The about
 * row loads backend text into a web page, and the customer service row logs in to the helpdesk
 * client and opens its chat. The list field is set by openMeTab, so each test calls it before
 * using find or tap on the list.
 */
package com.syrario.pandabooks.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.MainActivity;
import com.syrario.pandabooks.activity.Me.FeedbackActivity;
import com.syrario.pandabooks.activity.Me.MyCacheActivity;
import com.syrario.pandabooks.activity.Me.NumberInfoActvivity;
import com.syrario.pandabooks.activity.SubjectTypeActivity;
import com.syrario.pandabooks.activity.WebviewActivity;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.bean.GreenDao.LocalBean;
import com.syrario.pandabooks.tools.SDMannger;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26 the "me" tab rows, J29 about us, J30 online customer service. */
public class MyFragmentTest extends AppTestBase {

    private RecyclerView list;

    private void openMeTab() {
        loginUser1();
        MainActivity main = start(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.tab_me);
        // The me tab's fragment is found by its tag "tab2", and the rows are the children of its
        // recycler.
        list = main.getSupportFragmentManager().findFragmentByTag("tab2").getView().findViewById(R.id.ryv_my);
    }

    /** The TextView showing the text, the rows laid out in full first. */
    private TextView find(View v, String s) {
        // Only when the search starts at the list itself is it laid out, at a tall 1000×9000, so
        // that every row is bound and present as a child view; without this there would be no rows
        // to search.
        if (v == list) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 9000);
        }
        // Depth-first search that returns the first TextView whose whole text equals s, or null.
        // For example, "1.00 M" matches a view showing "1.00 M", but "1.00" does not.
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), s);
            if (t != null) return t;
        }
        return null;
    }

    private void tap(View root, String row) {
        // A text that is not found gives null here, and the next line then throws a
        // NullPointerException.
        View t = find(root, row);
        (t.isClickable() ? t : (View) t.getParent()).performClick();
        settle(100);
    }

    @Test
    public void rowsOpenTheirScreensAndCleanupEmptiesTheDownloadFolder() throws Exception {
        // A file of 1048576 bytes, exactly 1 MiB, in the download folder is what makes the row
        // show "1.00 M" below.
        try (RandomAccessFile f = new RandomAccessFile(new File(SDMannger.downPath, "paper1.pdf"), "rw")) {
            f.setLength(1048576);
        }
        // Inserts an empty LocalBean so that the cleanup has a record to remove, which the count
        // of 0 at the end checks.
        MyApplication.daoSession.getLocalBeanDao().insert(new LocalBean());
        openMeTab();
        assertTrue(find(list, "1.00 M").isShown());

        tap(list, "账号信息");
        // getNextStartedActivity takes the started intents one by one, so each tap is checked
        // against the intent it started.
        assertEquals(NumberInfoActvivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tap(list, "考试类型");
        assertEquals(SubjectTypeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tap(list, "课程缓存");
        Intent cache = shadowOf(app).getNextStartedActivity();
        assertEquals(MyCacheActivity.class.getName(), cache.getComponent().getClassName());
        assertEquals("视频缓存", cache.getStringExtra("type"));
        tap(list, "问题反馈");
        assertEquals(FeedbackActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tap(list, "王者PK");
        assertEquals("该功能暂未开放哦", toast());

        tap(list, "空间清理");
        // The cleanup asks for confirmation in a popup. Tapping 确定 must close the popup, empty the
        // folder, clear the records and redraw the size as "0.00 M".
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(pop.getContentView(), "确定");
        assertFalse(pop.isShowing());
        assertEquals(0, new File(SDMannger.downPath).listFiles().length);
        assertEquals(0, MyApplication.daoSession.getLocalBeanDao().count());
        assertTrue(find(list, "0.00 M").isShown());
    }

    @Test
    public void aboutUsOpensTheBackendTextInTheWebPage() {
        openMeTab();
        tap(list, "关于");
        Intent web = waitStarted(WebviewActivity.class);
        WebviewActivity page = start(WebviewActivity.class, web);
        assertEquals("关于我们", text(page.getWindow().getDecorView(), R.id.title_name));
        // Reads the HTML the page passed to loadData, as recorded by Robolectric's WebView shadow.
        String shown = shadowOf((WebView) page.findViewById(R.id.my_web_view)).getLastLoadData().data;
        assertTrue(shown.contains("客服电话：400-000-0000"));
    }

    @Test
    public void customerServiceLogsInToTheHelpdeskAndOpensItsChat() {
        // Logs the helpdesk client out first so that the isLoggedInBefore check below shows the
        // tap did the login; the callbacks are left empty.
        ChatClient.getInstance().logout(true, new Callback() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        openMeTab();
        tap(list, "在线客服");
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        ChatActivity chat = start(ChatActivity.class, waitStarted(ChatActivity.class));
        assertTrue(find(chat.getWindow().getDecorView(), "访客：13800000001") != null);
        assertTrue(find(chat.getWindow().getDecorView(), "客服：panda_1") != null);
    }
}

/*
 * Walks the profile setup form through each of its checks. Each press of 提交 with a field still
 * missing shows that field's toast, in the order candidate type, then school (only for 在校考生), then
 * exam category. After all fields are set, the profile is saved to the backend user, the chosen
 * category is stored under one_type_id and one_type_name, and MainActivity opens with a cleared
 * task. A second test caches a category reply with no data list and checks that the picker then
 * only reports that it is still loading.
 */
package com.syrario.pandabooks.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.application.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J03: the candidate type, school and category checks, then saving the profile opens the main screen. */
public class SetUserInfoActivityTest extends AppTestBase {

    /**
     * Clicks item number `item` in the list of the newest dialog, which must be a showing
     * AlertDialog; the cast fails for any other kind of dialog.
     */
    private void pick(int item) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        shadowOf(((AlertDialog) d).getListView()).performItemClick(item);
    }

    /**
     * Depth-first search of the view tree for the first Button whose text equals the label
     * exactly; it returns null if there is none, so a renamed button makes the later click throw.
     */
    private static View button(View v, String label) {
        if (v instanceof Button && label.equals(((Button) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = button(((ViewGroup) v).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void checksEachFieldThenSavesTheProfileAndOpensMain() {
        // Signs in with the account that, as the welcome test shows, has no profile yet, so the
        // form starts empty.
        MyApplication.mannger.putToken("token-13800000002");
        SetUserInfoActivity ac = start(SetUserInfoActivity.class);
        View root = ac.getWindow().getDecorView();
        View submit = button(root, "提交");
        submit.performClick();
        assertEquals("请选择考生类型", toast());

        click(root, R.id.user_type);
        // Item 0 is 在校考生; choosing it makes the school field visible, which adds the school check.
        pick(0);
        assertEquals("在校考生", text(root, R.id.user_type));
        assertEquals(View.VISIBLE, root.findViewById(R.id.school_view).getVisibility());
        submit.performClick();
        assertEquals("请输入学校哦", toast());

        ((EditText) root.findViewById(R.id.edit_school)).setText("清华大学");
        submit.performClick();
        assertEquals("请选择考试类型", toast());

        // The category list loads asynchronously, so the tap is repeated until a picker dialog is
        // actually showing.
        waitFor(() -> {
            click(root, R.id.text_type);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing();
        });
        // Item 1 is 教师招聘, whose category id is 2, as the stored one_type_id checked below shows.
        pick(1);
        assertEquals("教师招聘", text(root, R.id.text_type));
        submit.performClick();
        Intent main = waitStarted(MainActivity.class);
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Backend.User u = backend.users().get(1);
        // The first candidate type, picked as item 0, is stored as type 1.
        assertEquals(1, u.type);
        assertEquals("清华大学", u.school);
        assertEquals("2", MyApplication.mannger.getData("one_type_id"));
        assertEquals("教师招聘", MyApplication.mannger.getData("one_type_name"));
    }

    @Test
    public void categoryReplyWithoutADataListKeepsThePickerLoading() {
        MyApplication.mannger.putToken("token-13800000002");
        // A cached reply with status 400 and no data array replaces the category list.
        MyApplication.mannger.putdata("app/category/get-first-parents", "{\"status\":400,\"message\":\"接口不存在\"}");
        SetUserInfoActivity ac = start(SetUserInfoActivity.class);
        click(ac.getWindow().getDecorView(), R.id.text_type);
        assertEquals("数据加载中.......", toast());
    }
}

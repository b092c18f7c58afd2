/*
 * Drives the account info screen as user 1. Rows without ids are found by their visible text. A
 * password change goes through ModifyPwdActivity and is stored in the backend. Logout, once
 * confirmed in a popup, empties the stored account and starts login in a cleared task.
 */
package com.syrario.pandabooks.activity.Me;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.activity.LoginActivity;
import com.syrario.pandabooks.activity.ModifyPwdActivity;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.utlis.Constans;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27: account info opens the password change (stored by the backend) and logs out. */
public class NumberInfoActvivityTest extends AppTestBase {

    /**
     * Depth-first search that matches exact text and returns the first hit in pre-order, or null
     * if none. It is used for rows and buttons that have no id here.
     */
    private static TextView find(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), s);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void changePasswordStoresTheNewPassword() {
        loginUser1();
        NumberInfoActvivity info = start(NumberInfoActvivity.class);
        ((View) find(info.getWindow().getDecorView(), "修改密码").getParent()).performClick();
        ModifyPwdActivity modify = startNext(ModifyPwdActivity.class);
        ((EditText) modify.findViewById(R.id.edit_old_pwd)).setText("123456");
        ((EditText) modify.findViewById(R.id.edit_new_pwd)).setText("654321");
        ((EditText) modify.findViewById(R.id.edit_new_pwd2)).setText("654321");
        find(modify.getWindow().getDecorView(), "确认修改").performClick();
        waitFor(modify::isFinishing);
        assertEquals("密码修改成功", toast());
        // Users are kept in order, so entry 0 is user 1, the account signed in.
        assertEquals("654321", backend.users().get(0).password);
    }

    @Test
    public void logoutClearsTheAccountAndOpensLogin() {
        loginUser1();
        NumberInfoActvivity info = start(NumberInfoActvivity.class);
        click(info.getWindow().getDecorView(), R.id.number_info_btn_outlogin);
        // Logout first shows a confirm popup; nothing is cleared until it is accepted.
        find(shadowOf(app).getLatestPopupWindow().getContentView(), "确定").performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the screens behind login, so Back cannot return to a
        // signed-out account.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", Constans.TOKEN);
        assertEquals("", MyApplication.mannger.getData("TOKEN"));
        assertEquals("", MyApplication.mannger.getData("one_type_id"));
    }
}

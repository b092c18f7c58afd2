/*
 * Drives the sign-in screen against the test backend and checks where it routes and what it
 * stores. The values it expects show how the backend derives accounts: the token is "token-" plus
 * the phone and the chat number is "hx" plus the phone. Accounts with a complete profile go to
 * MainActivity and those without go to SetUserInfoActivity.
 */
package com.syrario.pandabooks.activity;

import android.widget.EditText;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.application.MyApplication;
import com.syrario.pandabooks.utlis.Constans;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J02: signing in stores the account and routes like the launch; empty fields and refusals stay on the screen. */
public class LoginActivityTest extends AppTestBase {

    /**
     * Fills both fields and taps login but does not wait, so each test waits for its own outcome
     * (an activity start or a toast).
     */
    private LoginActivity login(String phone, String pwd) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(pwd);
        click(login.getWindow().getDecorView(), R.id.btn_login);
        return login;
    }

    @Test
    public void signInStoresTheAccountAndOpensMain() {
        LoginActivity login = login("13800000001", "123456");
        waitStarted(MainActivity.class);
        // Both the stored preference and the static Constans.TOKEN are checked, because the
        // account must be kept in each place.
        assertEquals("token-13800000001", MyApplication.mannger.getData("TOKEN"));
        assertEquals("token-13800000001", Constans.TOKEN);
        assertEquals("hx13800000001", MyApplication.mannger.getData("HX_number"));
        assertEquals("1", MyApplication.mannger.getData("IS_perfect"));
        assertEquals("公务员", MyApplication.mannger.getData("one_type_name"));
        // The login screen finishes itself once it has routed onward, so Back does not return to
        // it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void newAccountWithoutProfileGoesToProfileSetup() {
        // For this account the backend reports IS_perfect "0" and an empty one_type_id, which
        // routes to profile setup instead of main.
        login("13900000009", "abc");
        waitStarted(SetUserInfoActivity.class);
        assertEquals("0", MyApplication.mannger.getData("IS_perfect"));
        assertEquals("", MyApplication.mannger.getData("one_type_id"));
    }

    @Test
    public void refusesEmptyFieldsAndShowsTheBackendRefusal() {
        login("13800000001", "");
        // The empty-field check runs before any request, so its toast is there at once with no
        // wait.
        assertEquals("请输入手机号和密码", toast());
        login("13800000001", "wrong");
        // The wrong-password refusal comes back from the backend, so the test must wait for the
        // toast.
        waitFor(() -> "密码错误".equals(toast()));
        assertEquals("", MyApplication.mannger.getData("TOKEN"));
        // After a refusal the token stays the empty string and no activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

package com.syrario.pandabooks.tools;

import android.widget.TextView;

import com.syrario.pandabooks.AppTestBase;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/** The resend countdown of a code button. */
public class CountDownHelperTest extends AppTestBase {

    @Test
    public void aLastTickThatComesLateStillEnablesResend() throws Exception {
        TextView resend = new TextView(app);
        CountDownHelper helper = new CountDownHelper(app, resend);
        helper.toStart();
        waitFor(() -> resend.getText().length() > 0); // the first tick
        // As if 61 s had passed already, so the next tick comes late, at -1 or less (the clock is not faked here).
        Field start = CountDownHelper.class.getDeclaredField("localtime");
        start.setAccessible(true);
        start.set(helper, System.currentTimeMillis() / 1000 - 61);
        waitFor(resend::isEnabled);
        assertEquals("重新发送", resend.getText().toString());
    }
}

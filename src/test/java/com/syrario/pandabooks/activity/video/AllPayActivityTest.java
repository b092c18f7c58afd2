/*
 * Checks the course payment screen for course 2. Opening the screen creates the order and shows
 * its title and price 199.0. Paying with no method shows a toast, Alipay sets pay type 1 and
 * fails, and WeChat sets pay type 2, while the order stays unpaid and the screen stays open.
 * Without a signed-in user no order exists, and the pay button only reports that it is loading.
 */
package com.syrario.pandabooks.activity.video;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;

import org.junit.Test;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J20: the order is created and shown; Alipay and WeChat answer unpaid, so the course stays unbought. */
public class AllPayActivityTest extends AppTestBase {

    @Test
    public void paymentNeedsAMethodAndFailsUnpaid() {
        loginUser1();
        AllPayActivity a = start(AllPayActivity.class, new Intent(app, AllPayActivity.class).putExtra("course_id", "2"));
        View root = a.findViewById(R.id.group_pay).getRootView();
        // The price text changes only once the order reply arrives, so it marks the end of
        // loading.
        waitFor(() -> text(root, R.id.t_pay_money_num).equals("199.0"));
        assertEquals("行测冲刺提高班", text(root, R.id.t_pay_title));
        // The pay button is taken by position as the last child of the page that holds group_pay.
        ViewGroup page = (ViewGroup) a.findViewById(R.id.group_pay).getParent();
        View pay = page.getChildAt(page.getChildCount() - 1);

        pay.performClick();
        assertEquals("请选择支付类型", toast());
        Backend.Order o = backend.orders().get(0);
        // Pressing pay with no method chosen still leaves the order in place, with pay type 0.
        assertEquals(0, o.payType);

        click(root, R.id.r_zfb);
        pay.performClick();
        waitFor(() -> "支付失败".equals(toast()));
        assertEquals(1, o.payType);

        click(root, R.id.r_wx);
        pay.performClick();
        waitFor(() -> o.payType == 2);
        // Waits a further 300 ms after pay type 2 is set, so that a late change to paid or a late
        // finish would still be caught.
        settle(300);
        assertFalse(o.paid);
        assertFalse(a.isFinishing());
        // Repeated pay attempts reuse the single order instead of creating new ones.
        assertEquals(1, backend.orders().size());
    }

    @Test
    public void payWithoutAnOrderSendsNothing() {
        AllPayActivity a = start(AllPayActivity.class, new Intent(app, AllPayActivity.class).putExtra("course_id", "2"));
        // Without a signed-in user no order is created, so the pay tap finds no order to send.
        settle(500); // not signed in: create-order answers 请先登录 with no order
        click(a.findViewById(R.id.group_pay).getRootView(), R.id.r_zfb);
        ViewGroup page = (ViewGroup) a.findViewById(R.id.group_pay).getParent();
        page.getChildAt(page.getChildCount() - 1).performClick();
        assertEquals("数据加载中", toast());
        assertTrue(backend.orders().isEmpty());
    }
}

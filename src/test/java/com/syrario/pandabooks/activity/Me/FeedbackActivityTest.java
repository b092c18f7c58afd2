/*
 * Submits feedback as user 1. An empty text is refused before any request, and a real text is
 * stored in the backend with that user's id, after which the screen closes.
 */
package com.syrario.pandabooks.activity.Me;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J28: feedback is stored by the backend; an empty text is refused. */
public class FeedbackActivityTest extends AppTestBase {

    @Test
    public void emptyIsRefusedAndTextIsStored() {
        loginUser1();
        FeedbackActivity ac = start(FeedbackActivity.class);
        EditText edit = ac.findViewById(R.id.edti_feed);
        // The submit view has no lookup here; it is taken as the second child of the text field's
        // parent, so it depends on that layout order.
        View submit = ((ViewGroup) edit.getParent()).getChildAt(1);
        submit.performClick();
        assertEquals("请输入您需要反馈的信息，谢谢", toast());
        // Gives any request that might have been sent time to arrive before checking that the
        // backend got nothing.
        settle(300);
        assertTrue(backend.feedback().isEmpty());
        assertFalse(ac.isFinishing());

        edit.setText("题目解析有错别字");
        submit.performClick();
        waitFor(ac::isFinishing);
        assertEquals("反馈成功，感谢您的支持", toast());
        assertEquals("题目解析有错别字", backend.feedback().get(0).content);
        assertEquals(1, backend.feedback().get(0).user);
    }
}

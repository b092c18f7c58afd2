/*
 * Checks that the practice report and the data report each draw a picture into shear_img.png in
 * the app's external files directory and then start an activity in the com.tencent.mm package. The
 * file is deleted between the two screens. This way the second size check can only pass if the
 * data report wrote the picture again.
 */
package com.syrario.pandabooks.activity.Pratice;

import android.content.Intent;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: the practice report and the data report draw themselves into a picture and hand it to WeChat. */
public class ShareReportTest extends AppTestBase {

    @Test
    public void reportAndDataReportShareTheirPictureToWeChat() {
        loginUser1();
        File img = new File(app.getExternalFilesDir(null), "shear_img.png");
        PracticeReportActivity r = start(PracticeReportActivity.class, new Intent(app, PracticeReportActivity.class)
                .putExtra("data", "0").putExtra("score", "66").putExtra("correct", "2").putExtra("card_quest", "[]").putExtra("err_id", "[]"));
        // No wait follows this tap, so the report screen must write the picture and queue the
        // share intent before the click returns.
        click(r.getWindow().getDecorView(), R.id.rigth_img);
        assertTrue(img.length() > 0);
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // The delete must succeed; otherwise the size check at the end could pass on the first
        // screen's picture.
        assertTrue(img.delete());
        DataReportActivity d = start(DataReportActivity.class);
        click(d.getWindow().getDecorView(), R.id.rigth_img);
        // The intent is held in a one-element array because the lambda can only assign to an
        // effectively final variable, and getNextStartedActivity removes the intent from the
        // queue, so it can be read only once.
        Intent[] wx = new Intent[1];
        waitFor(() -> (wx[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mm", wx[0].getComponent().getPackageName());
        assertTrue(img.length() > 0);
    }
}

/*
 * Opens the main screen as user 1 and checks that its three tabs are fragments found by the tags
 * "tab0" to "tab2". The first tab shows at start. Tapping a tab shows its fragment and hides the
 * others, and the same fragment objects are kept throughout.
 */
package com.syrario.pandabooks.activity;

import android.support.v4.app.Fragment;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.fragment.MyFragment;
import com.syrario.pandabooks.fragment.PracticeFragment;
import com.syrario.pandabooks.fragment.VideoFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J05: the main screen hosts the practice, course and "me" tabs and shows the one picked. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void tabsShowTheirFragment() {
        loginUser1();
        MainActivity main = start(MainActivity.class);
        Fragment practice = main.getSupportFragmentManager().findFragmentByTag("tab0");
        Fragment video = main.getSupportFragmentManager().findFragmentByTag("tab1");
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("tab2");
        assertTrue(practice instanceof PracticeFragment && video instanceof VideoFragment && me instanceof MyFragment);
        // At start only the practice tab is shown; the other two already exist but are hidden.
        assertTrue(practice.isVisible() && video.isHidden() && me.isHidden());

        click(main.getWindow().getDecorView(), R.id.tab_me);
        // The same instances are checked again, so tabs are switched by show and hide, not by
        // building new fragments.
        assertTrue(me.isVisible() && practice.isHidden() && video.isHidden());
        assertEquals("我的", text(me.getView(), R.id.title_name));

        click(main.getWindow().getDecorView(), R.id.tab_video);
        assertTrue(video.isVisible() && me.isHidden());
    }
}

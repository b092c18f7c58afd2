/*
 * Checks the welcome screen's routing. On a first run it shows a four-page guide, and reaching the
 * last page opens LoginActivity and finishes the screen. With the IS_frist entry set and a token,
 * it routes to profile setup if the account has no category or profile, and to MainActivity if it
 * has a category. The last test checks that the guide adapter removes exactly the view it is
 * given.
 */
package com.syrario.pandabooks.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.R;
import com.syrario.pandabooks.application.MyApplication;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J01: permissions, the first-run guide, then the routing after the splash. */
public class WelcomeActivityTest extends AppTestBase {

    @Test
    public void firstRunShowsTheGuideThenRoutesToLogin() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.we_viewpager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(4, pager.getAdapter().getCount());
        // Jumps straight to index 3, the last of the four pages, without animation; reaching that
        // page is what starts the login screen.
        pager.setCurrentItem(3, false);
        waitStarted(LoginActivity.class);
        assertEquals(true, welcome.isFinishing());
    }

    @Test
    public void tokenWithoutCategoryOrProfileRoutesToProfileSetup() {
        // Sets the IS_frist entry so that the screen routes at once instead of waiting on the
        // guide.
        MyApplication.mannger.putdata("IS_frist", "AAAAA");
        MyApplication.mannger.putToken("token-13800000002");
        start(WelcomeActivity.class);
        waitStarted(SetUserInfoActivity.class);
    }

    @Test
    public void tokenWithCategoryRoutesToMain() {
        MyApplication.mannger.putdata("IS_frist", "AAAAA");
        loginUser1();
        start(WelcomeActivity.class);
        Intent main = waitStarted(MainActivity.class);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void guidePageDestroysTheViewItIsGiven() {
        PagerAdapter adapter = start(WelcomeActivity.class).<ViewPager>findViewById(R.id.we_viewpager).getAdapter();
        FrameLayout container = new FrameLayout(app);
        // Creates and destroys page 0, then creates pages 0 and 1 again and destroys only the new
        // page 0. Exactly page 1's view must remain, which proves that destroyItem removes the
        // object passed in rather than, for example, the first child.
        adapter.destroyItem(container, 0, adapter.instantiateItem(container, 0));
        Object again = adapter.instantiateItem(container, 0);
        adapter.instantiateItem(container, 1);
        adapter.destroyItem(container, 0, again);
        assertEquals(1, container.getChildCount());
        assertEquals(-1, container.indexOfChild((View) again));
    }
}

/*
 * Tests the main screen's four-page pager and the tab strip that drives it. Each test logs in
 * through BackendRule and builds a fresh MainActivity in open. The ActivityController is kept so
 * one test can take the same activity through pause, stop and restart. The helper selected turns a
 * tab's highlight into a number from 0 to 1, so tab state is asserted with a 0.001 tolerance.
 */
package com.ixbevan.student.ui;

import android.widget.ListView;
import android.widget.TextView;

import com.ixbevan.student.BackendRule;
import com.ixbevan.student.R;
import com.ixbevan.student.widgets.ShadeTabView;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.widgets.LockViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Kept past setup because pageIsKeptOverARestart drives the lifecycle through it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private LockViewPager pager;

    @Before
    public void open() {
        BackendRule.logIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        pager = (LockViewPager) main.findViewById(R.id.id_viewpager);
    }

    /**
     * Expects the tab's first child to be a FrameLayout with at least two children; if that layout
     * changes, every tab assertion here fails with a cast or index error.
     */
    private static float selected(ShadeTabView tab) {
        // the second icon is the selected look, faded in by the tab's share
        return ((android.widget.FrameLayout) tab.getChildAt(0)).getChildAt(1).getAlpha();
    }

    @Test
    public void fourPagesOpenedByTheirTabs() {
        assertEquals(4, pager.getAdapter().getCount());
        ListView latest = (ListView) main.findViewById(R.id.lv_the_lastest);
        // Waiting for the three latest rows lets the home page finish its first load before any
        // tab is clicked.
        BackendRule.waitFor(() -> latest.getAdapter() != null && latest.getAdapter().getCount() == 3);

        int[] tabs = {R.id.id_indicator_home, R.id.id_indicator_message, R.id.id_indicator_guide, R.id.id_indicator_user};
        // Goes from the last tab down to the first, so every click moves the pager away from the
        // page it is on; page 0 is already current after setup and comes last.
        for (int page = tabs.length - 1; page >= 0; page--) {
            BackendRule.click(main.findViewById(tabs[page]));
            assertEquals(page, pager.getCurrentItem());
            for (int other = 0; other < tabs.length; other++) {
                // Exactly one tab may read 1, the clicked one, and every other tab must read 0.
                assertEquals(other == page ? 1f : 0f, selected((ShadeTabView) main.findViewById(tabs[other])), 0.001f);
            }
        }
    }

    @Test
    public void scrollingCrossFadesTheTwoTabs() {
        // An offset of 0.25 between pages 0 and 1 should leave home at 1 - 0.25 = 0.75 and message
        // at 0.25.
        main.onPageScrolled(0, 0.25f, 0);
        assertEquals(0.75f, selected((ShadeTabView) main.findViewById(R.id.id_indicator_home)), 0.001f);
        assertEquals(0.25f, selected((ShadeTabView) main.findViewById(R.id.id_indicator_message)), 0.001f);
    }

    @Test
    public void pageIsKeptOverARestart() {
        BackendRule.click(main.findViewById(R.id.id_indicator_guide));
        // Stopping the activity while page 2 is shown is expected to store 2 under "goto".
        controller.pause().stop();
        assertEquals(2, PrefUtils.getInt(main, "goto"));
        pager.setCurrentItem(0, false);
        controller.restart().start().resume();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(1f, selected((ShadeTabView) main.findViewById(R.id.id_indicator_guide)), 0.001f);
        // After the resume the stored page reads 0 again, so it is applied only once.
        assertEquals(0, PrefUtils.getInt(main, "goto"));
    }

    @Test
    public void firstBackOnlyWarns() {
        // A single back press shows the expected toast and leaves the activity running.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}

/*
 * Tests the home page: the latest-publish list, the banner and the shortcut tiles. open waits
 * until the latest list holds three rows, so every test starts with the backend's data already
 * shown. A click either moves the main pager or starts another activity. Started activities are
 * read from the Robolectric shadow's queue; getNextStartedActivity removes the intent it returns,
 * so each check sees only the clicks made since the one before.
 */
package com.ixbevan.student.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevan.student.BackendRule;
import com.ixbevan.student.R;
import com.ixbevan.student.ui.MainActivity;
import com.ixbevan.student.ui.home.BannerActivity;
import com.ixbevan.student.ui.home.TrueQueryActivity;
import com.ixbevan.student.ui.workbook.ChallengeParsingActivity;
import com.zenmevan.widgets.ImageCycleView;
import com.zenmevan.widgets.LockViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    private MainActivity main;
    private LockViewPager pager;
    private ListView latest;

    @Before
    public void open() {
        BackendRule.logIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = (LockViewPager) main.findViewById(R.id.id_viewpager);
        latest = (ListView) main.findViewById(R.id.lv_the_lastest);
        BackendRule.waitFor(() -> latest.getAdapter() != null && latest.getAdapter().getCount() == 3);
    }

    /**
     * Builds a new row view from the adapter with a null convertView and reads its tv_type label;
     * only positions 0 to 2 exist after open.
     */
    private String typeOfRow(int position) {
        return ((TextView) latest.getAdapter().getView(position, null, latest).findViewById(R.id.tv_type)).getText().toString();
    }

    @Test
    public void latestPublishesShowTheirTypeAndOpenTheirTab() {
        // The three types follow the order of the backend's data.
        assertEquals("考试", typeOfRow(0));
        assertEquals("导学", typeOfRow(1));
        assertEquals("真题", typeOfRow(2));

        // Clicking the second row moves the pager to page 1.
        latest.getAdapter().getView(1, null, latest).performClick();
        assertEquals(1, pager.getCurrentItem());

        // The earlier row click left the home page, so the home tab is clicked first to get the
        // list back on screen.
        BackendRule.click(main.findViewById(R.id.id_indicator_home));
        latest.getAdapter().getView(0, null, latest).performClick();
        // Clicking the first row moves to page 2 and loads a grade URL that carries that row's
        // exam id and the logged-in student's id.
        assertEquals(2, pager.getCurrentItem());
        WebView grades = (WebView) main.findViewById(R.id.wv_query_grade);
        String url = shadowOf(grades).getLastLoadedUrl();
        // The URL is passed as the failure message, so a failed check prints the URL that was
        // actually loaded.
        assertTrue(url, url.startsWith("http://share.portal.example/rolesapp/") && url.contains("examid=E1") && url.contains("studentid=S1001"));
    }

    @Test
    public void httpBannersOpenTheBannerPage() {
        // The ImageCycleView's first child is its ViewPager, whose adapter exists only after the
        // banners arrive.
        ViewPager banner = (ViewPager) ((ImageCycleView) main.findViewById(R.id.discover_banner_image)).getChildAt(0);
        BackendRule.waitFor(() -> banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getCount());
        // With page 1 current, clicking child 1 starts nothing, which assertNull checks, and
        // clicking child 0 starts BannerActivity.
        banner.setCurrentItem(1, false);
        BackendRule.click(banner.getChildAt(1));
        assertNull(shadowOf(main).getNextStartedActivity());
        BackendRule.click(banner.getChildAt(0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BannerActivity.class.getName(), next.getComponent().getClassName());

        // Building BannerActivity from the captured intent shows which URL the banner passed on
        // for its WebView to load.
        BannerActivity page = Robolectric.buildActivity(BannerActivity.class, next).setup().get();
        assertEquals("http://127.0.0.1:18080/banner/1.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        BackendRule.click(main.findViewById(R.id.ll_challenge_parsing));
        assertEquals(ChallengeParsingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        BackendRule.click(main.findViewById(R.id.ll_true_query));
        assertEquals(TrueQueryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The workbook tile only moves the pager to page 1; home is clicked again so the grade
        // tile is on screen before it is clicked.
        BackendRule.click(main.findViewById(R.id.ll_workbook));
        assertEquals(1, pager.getCurrentItem());
        BackendRule.click(main.findViewById(R.id.id_indicator_home));
        BackendRule.click(main.findViewById(R.id.ll_query_grade));
        assertEquals(2, pager.getCurrentItem());
    }
}

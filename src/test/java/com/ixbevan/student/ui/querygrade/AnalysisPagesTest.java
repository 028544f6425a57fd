/*
 * Checks the two analysis web screens for a user logged in by BackendRule.logIn. Each builds its
 * page URL from account id 1001 and its intent extras, then hands link taps to its WebViewClient.
 * The client starts a screen, loads the link in place, or shows a toast and returns true;
 * otherwise it returns false and lets the WebView load the link. Missing ids make each screen show
 * a toast and finish, and the detail screen then loads no page.
 */
package com.ixbevan.student.ui.querygrade;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixbevan.student.BackendRule;
import com.ixbevan.student.R;
import com.ixbevan.student.ui.workbook.WorkAnalysisActivity;
import com.zenmevan.CommonConstants;
import com.zenmevan.base.BaseApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The analysis web pages and their link routing through CustomWebViewClient. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisPagesTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Before
    public void logIn() {
        BackendRule.logIn();
    }

    private static WatchAnalysisActivity watch(String questionId) {
        // The question id goes into the intent before setup because the screen reads it while
        // being created; null stands for a missing id.
        Intent intent = new Intent(BaseApplication.getInstance(), WatchAnalysisActivity.class).putExtra(WatchAnalysisActivity.ARG_QUESTION_ID, questionId);
        return Robolectric.buildActivity(WatchAnalysisActivity.class, intent).setup().get();
    }

    @Test
    public void watchAnalysisShowsTheQuestionsPageAndRoutesLinks() {
        WatchAnalysisActivity watch = watch("X1");
        WebView web = (WebView) watch.findViewById(R.id.webview);
        // roletype=1 and isteacher=0 are fixed in the expected query; only accountId and quesid
        // vary with the user and the extra.
        assertEquals(CommonConstants.WEB_WATCH_ANALYSIS_URL + "?accountId=1001&quesid=X1&roletype=1&isteacher=0", shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A link to the exam analysis page is not loaded: the client starts WorkAnalysisActivity
        // with base_course_id passed on as the assignment id.
        assertTrue(client.shouldOverrideUrlLoading(web, CommonConstants.WEB_GO_TO_EXAM_ANALYSIS_URL + "?base_course_id=SUB1"));
        Intent work = shadowOf(watch).getNextStartedActivity();
        assertEquals(WorkAnalysisActivity.class.getName(), work.getComponent().getClassName());
        assertEquals("SUB1", work.getStringExtra(WorkAnalysisActivity.ARG_ASSIGNMENT_ID));

        // Pages under the share base load in the same WebView, so the last loaded URL becomes the
        // link itself.
        assertTrue(client.shouldOverrideUrlLoading(web, CommonConstants.WEB_SHARE_BASE_URL + "analysis/other.html"));
        assertEquals(CommonConstants.WEB_SHARE_BASE_URL + "analysis/other.html", shadowOf(web).getLastLoadedUrl());
        // A host outside the known bases gets a toast and still returns true, so the WebView never
        // loads it.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://elsewhere.example/"));
        assertEquals("当前访问页面有误", ShadowToast.getTextOfLatestToast());
        assertFalse(client.shouldOverrideUrlLoading(web, CommonConstants.WEB_COMMENT_URL + "?quesid=X1"));
    }

    @Test
    public void aMissingQuestionIsRefused() {
        WatchAnalysisActivity watch = watch(null);
        assertEquals("作业id为空", ShadowToast.getTextOfLatestToast());
        assertTrue(watch.isFinishing());
    }

    private static MyAnalysisDetailActivity detail(String questionId, String analysisId) {
        Intent intent = new Intent(BaseApplication.getInstance(), MyAnalysisDetailActivity.class)
                .putExtra(MyAnalysisDetailActivity.ARG_QUESTION_ID, questionId)
                .putExtra(MyAnalysisDetailActivity.ARG_ANALYSIS_ID, analysisId);
        return Robolectric.buildActivity(MyAnalysisDetailActivity.class, intent).setup().get();
    }

    @Test
    public void myAnalysisDetailShowsItsPageAndShares() {
        MyAnalysisDetailActivity detail = detail("X1", "A7");
        WebView web = (WebView) detail.findViewById(R.id.webview);
        // Unlike the watch page, this query adds analysisid and has no isteacher.
        assertEquals(CommonConstants.WEB_MY_ANALYSIS_DETAIL_URL + "?accountId=1001&quesid=X1&analysisid=A7&roletype=1", shadowOf(web).getLastLoadedUrl());
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, CommonConstants.WEB_ANALYSIS_URL + "?id=A7"));
        // image_right2 is the share action; its outcome shows only in the toast checked next.
        BackendRule.click(detail.findViewById(R.id.image_right2));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myAnalysisDetailWithoutItsIdsIsRefused() {
        MyAnalysisDetailActivity detail = detail("X1", null);
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        // The screen refuses before loading anything, so the WebView records no URL.
        assertNull(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}

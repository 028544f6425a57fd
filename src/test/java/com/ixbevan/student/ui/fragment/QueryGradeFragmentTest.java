/*
 * Tests the grade page's WebView on the guide tab: the home URL built from the logged-in account,
 * how links are routed, refused outside pages and the offline error view. follow calls the
 * WebViewClient's shouldOverrideUrlLoading directly and asserts that it returns true. It then
 * returns the next started intent: an intent when a link opens a native screen, or null when the
 * link is loaded in the WebView or refused. The shadow's last loaded URL shows what the WebView
 * itself loaded.
 */
package com.ixbevan.student.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixbevan.student.BackendRule;
import com.ixbevan.student.R;
import com.ixbevan.student.ui.MainActivity;
import com.ixbevan.student.ui.me.GradeCommentListActivity;
import com.ixbevan.student.ui.workbook.ExamAnalysisActivity;
import com.ixbevan.student.ui.workbook.IParseActivity;
import com.ixbevan.student.ui.workbook.InviteParsingActivity;
import com.zenmevan.CommonConstants;
import com.zenmevan.activity.ImagePreviewActivity;
import com.zenmevan.activity.PlayVideoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QueryGradeFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    private MainActivity main;
    private WebView web;

    @Before
    public void open() {
        BackendRule.logIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        web = (WebView) main.findViewById(R.id.wv_query_grade);
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each follow call sees only the
     * screen started by its own link.
     */
    private Intent follow(String url) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, url));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void shownOnlineItLoadsTheStudentsHomeAndRoutesItsLinks() {
        // Switching to the guide tab loads the home page, whose query carries the user, student,
        // organisation and tenant ids and a role type of 1.
        BackendRule.click(main.findViewById(R.id.id_indicator_guide));
        String home = shadowOf(web).getLastLoadedUrl();
        assertEquals(CommonConstants.WEB_STUDENT_HOME_URL + "?id=1001&studentid=S1001&orgid=ORG1&tenantid=T1&roletype=1", home);

        // The exam and course query parameters become extras with the same names.
        Intent exam = follow(CommonConstants.WEB_GO_TO_EXAM_ANALYSIS_URL + "?exam_id=E1&course_id=SUB1");
        assertEquals(ExamAnalysisActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("E1", exam.getStringExtra("exam_id"));
        assertEquals("SUB1", exam.getStringExtra("course_id"));
        assertEquals(GradeCommentListActivity.class.getName(), follow(CommonConstants.WEB_GO_TO_PERFORMANCE_REVIEW_URL).getComponent().getClassName());
        assertEquals("X1", follow(CommonConstants.WEB_GO_TO_IPARSE_ACTIVITY_URL + "?quesid=X1").getStringExtra(IParseActivity.ARG_QUESTION_ID));
        // The fileurl parameter is percent-encoded, and the extra holds the decoded URL.
        assertEquals("http://v/1.mp4", follow(CommonConstants.WEB_PLAY_VIDEO__URL + "?fileurl=http%3A%2F%2Fv%2F1.mp4").getStringExtra(PlayVideoActivity.ARG_VIDEO_URL));
        // A big-image link opens the image preview and flags it as coming from the web.
        Intent big = follow(CommonConstants.WEB_PORTAL_BASE_URL + "bigimage.html?imgurl=http%3A%2F%2Fi%2F1.png");
        assertEquals(ImagePreviewActivity.class.getName(), big.getComponent().getClassName());
        assertTrue(big.getBooleanExtra(ImagePreviewActivity.IMG_FROM_WEB, false));
        Intent invite = follow(CommonConstants.WEB_GO_TO_INVITE_ACTIVITY_URL + "?quesid=X1&subjectid=SUB1");
        assertEquals(InviteParsingActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("SUB1", invite.getStringExtra(InviteParsingActivity.SUBJECT_ID));

        // A portal page with no route starts no screen and is loaded in the WebView instead.
        assertNull(follow(CommonConstants.WEB_PORTAL_BASE_URL + "student/grade.html"));
        assertEquals(CommonConstants.WEB_PORTAL_BASE_URL + "student/grade.html", shadowOf(web).getLastLoadedUrl());
        // teaindex.html is not loaded as it is; the WebView loads the student's home URL again.
        assertNull(follow(CommonConstants.WEB_PORTAL_BASE_URL + "teaindex.html"));
        assertEquals(home, shadowOf(web).getLastLoadedUrl());

        // leaving the tab stops the page, coming back loads the home again
        assertNull(follow(CommonConstants.WEB_PORTAL_BASE_URL + "student/grade.html"));
        BackendRule.click(main.findViewById(R.id.id_indicator_home));
        assertEquals(CommonConstants.WEB_PORTAL_BASE_URL + "student/grade.html", shadowOf(web).getLastLoadedUrl());
        BackendRule.click(main.findViewById(R.id.id_indicator_guide));
        assertEquals(home, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pagesOutsideTheSiteAreRefused() {
        // A link to another host starts nothing and shows the expected toast, while the error view
        // stays hidden.
        assertNull(follow("http://elsewhere.example/page.html"));
        assertEquals("当前访问页面有误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.tv_error).getVisibility());
    }

    @Test
    public void offlineItShowsTheErrorView() {
        // Removes the active network before the tab is opened, so the tab shows the error view,
        // hides the WebView and loads no URL at all.
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        BackendRule.click(main.findViewById(R.id.id_indicator_guide));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_error).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        assertNull(shadowOf(web).getLastLoadedUrl());
    }
}

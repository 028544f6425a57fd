/*
 * Robolectric tests of a preview's detail screen, which each test reaches the way a student would:
 * log in, open the tab behind id_indicator_message, wait for its two previews, click the first and
 * build StuParticipateDetailActivity from the Intent that click started. The tests check the
 * resources page opening a picture and the micro course video, the questions page adding,
 * changing, deleting and paging questions (including a page refused and then asked for again), and
 * leaving the screen with and without the server. server.backend().getData() is used both to add
 * rows before a request and to check what a request stored.
 */
package com.ixbevan.student.ui.workbook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixbevan.student.Gestures;
import com.ixbevan.student.BackendRule;
import com.ixbevan.student.R;
import com.ixbevan.student.ui.MainActivity;
import com.zenmevan.activity.ImagePreviewActivity;
import com.zenmevan.activity.PlayVideoActivity;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.util.HttpUtil;
import com.zenmevan.widgets.nicespinner.NiceSpinnerBlack;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;

import org.apache.http.client.CookieStore;
import org.apache.http.client.protocol.ClientContext;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreviewDetailTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Built fresh in open() before each test.
     */
    private StuParticipateDetailActivity detail;

    /** Opens the first preview from the preview tab, as the student would. */
    @Before
    public void open() {
        BackendRule.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.click(main.findViewById(R.id.id_indicator_message));
        PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.lv_work_book);
        BackendRule.waitFor(() -> list.getRefreshableView().getAdapter().getCount() == 2);
        list.getRefreshableView().getAdapter().getView(0, null, list.getRefreshableView()).performClick();
        // peekNextStartedActivity leaves the Intent queued, so getNextStartedActivity on the next
        // line can still take it.
        BackendRule.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Built from the Intent the list row started, so the screen gets whatever extras that
        // click put on it, such as the preview id checked later.
        detail = Robolectric.buildActivity(StuParticipateDetailActivity.class, intent).setup().get();
    }

    @Test
    public void resourcesOpenTheirPictureAndTheMicroCourse() {
        assertEquals("《一元二次方程》课前预习", ((TextView) detail.findViewById(R.id.textView_title)).getText().toString());
        ListView resources = (ListView) detail.findViewById(R.id.lv_stu_participate_detail_first);
        // Four rows; the one at position 2 holds a picture, whose iv_content is clicked next.
        assertEquals(2 + 2, resources.getAdapter().getCount());
        resources.getAdapter().getView(2, null, resources).findViewById(R.id.iv_content).performClick();
        Intent picture = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), picture.getComponent().getClassName());
        // The path is passed on as stored, relative; the picture screen turns it into a server
        // address when it is not marked as from the web.
        assertEquals("resource/p1-2.png", picture.getStringExtra(ImagePreviewActivity.ARG_IMAGE_PATH));

        detail.findViewById(R.id.iv_video).performClick();
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18081/student/video/p1.mp4", video.getStringExtra(PlayVideoActivity.ARG_VIDEO_URL));
    }

    @Test
    public void questionsAreAddedChangedAndDeleted() {
        BackendRule.click(detail.findViewById(R.id.ll_ll_guide_question));
        // Clicking the guide switches the pager to page 1, the questions page.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewpager)).getCurrentItem());
        PullToRefreshListView questions = (PullToRefreshListView) detail.findViewById(R.id.lv_stu_participate_detail_second);
        ListView rows = questions.getRefreshableView();
        // One question plus an extra row at position 0, so the question is at row 1.
        BackendRule.waitFor(() -> rows.getAdapter().getCount() == 1 + 1);
        assertEquals("1、判别式小于零时怎么办？", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_content)).getText().toString());

        BackendRule.click(detail.findViewById(R.id.iv_add_question));
        Intent ask = shadowOf(detail).getNextStartedActivity();
        assertEquals(AskQuestionActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("P1", ask.getStringExtra(AskQuestionActivity.ARG_PREVIEW_ID));

        // Clicking a question's text opens a dialog offering to change or delete it.
        BackendRule.click(rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_content));
        // The second tap below clicks this same Dialog reference, so the screen must show the same
        // dialog object again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        BackendRule.click(dialog.findViewById(R.id.tv_change));
        Intent change = shadowOf(detail).getNextStartedActivity();
        // The flag is passed as the string "true", not as a boolean extra.
        assertEquals("true", change.getStringExtra(AskQuestionActivity.ARG_FROM_ALTER));
        assertEquals("Q1", change.getStringExtra(AskQuestionActivity.ARG_PROBLEM_ID));

        BackendRule.click(rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_content));
        BackendRule.click(dialog.findViewById(R.id.tv_delete));
        // Only the extra row remains once the one question is removed.
        BackendRule.waitFor(() -> rows.getAdapter().getCount() == 1);
        // Checks the server's own data, so the delete reached the server and was not just removed
        // from the list.
        assertEquals(0, server.backend().getData().getAsJsonArray("problems").size());
    }

    @Test
    public void aQuestionPageThatIsRefusedIsAskedForAgain() {
        BackendRule.click(detail.findViewById(R.id.ll_ll_guide_question));
        PullToRefreshListView questions = (PullToRefreshListView) detail.findViewById(R.id.lv_stu_participate_detail_second);
        ListView rows = questions.getRefreshableView();
        BackendRule.waitFor(() -> rows.getAdapter().getCount() == 1 + 1);
        JsonArray problems = server.backend().getData().getAsJsonArray("problems");
        for (int i = 2; i <= 45; i++) {
            // deepCopy is needed because adding the same object 44 times and setting its id would
            // give every entry, including Q1, the last id; the loop makes Q2 to Q45, 45 questions
            // in all.
            JsonObject problem = problems.get(0).getAsJsonObject().deepCopy();
            problem.addProperty("id", "Q" + i);
            problems.add(problem);
        }
        Gestures.pullDown(questions);
        // A refresh loads the first page: 20 questions plus the extra row.
        BackendRule.waitFor(() -> rows.getAdapter().getCount() == 1 + 20 && !questions.isRefreshing());

        // the session runs out, so the second page is refused
        ((CookieStore) HttpUtil.getInstance(BaseApplication.getInstance()).getHttpContext().getAttribute(ClientContext.COOKIE_STORE)).clear();
        Gestures.pullUp(questions);
        BackendRule.waitFor(() -> !questions.isLoading());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        BackendRule.logIn();
        Gestures.pullUp(questions);
        // 40 questions means page 2 was asked for again; had the refused page been skipped, page 3
        // would add only Q41 to Q45, giving 25 questions.
        BackendRule.waitFor(() -> rows.getAdapter().getCount() == 1 + 40 && !questions.isLoading());
    }

    @Test
    public void leavingAPreviewWithoutTheServerStillCloses() {
        // With the server stopped the study-time upload fails, yet back still closes the screen
        // and shows a toast.
        server.backend().stop();
        detail.onBackPressed();
        BackendRule.waitFor(detail::isFinishing);
        assertEquals("统计失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingAPreviewUploadsTheStudyTimeThenCloses() {
        detail.onBackPressed();
        // Back does not close the screen at once; it waits for the study-time upload first.
        assertFalse(detail.isFinishing());
        BackendRule.waitFor(detail::isFinishing);
        JsonArray durations = server.backend().getData().getAsJsonArray("durations");
        assertEquals(1, durations.size());
        assertEquals("P1", durations.get(0).getAsJsonObject().get("previewId").getAsString());
        // One record for P1; the duration may be 0 when the test runs fast, so only a negative
        // value fails.
        assertTrue(durations.get(0).getAsJsonObject().get("previewDuration").getAsLong() >= 0);
    }
}

/*
 * Tests the personal centre page: the profile and counts it shows, its entries that open other
 * screens, the comment list that reports back, and logging out from settings. open switches to the
 * user tab and then waits for both the student's name and a visible unread count. find looks only
 * inside the MeFragment's own view because other pages reuse the same ids. text and opened build
 * on find. Each check on a started screen takes that screen's intent off the shadow's queue.
 */
package com.ixbevan.student.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.ixbevan.student.BackendRule;
import com.ixbevan.student.R;
import com.ixbevan.student.ui.MainActivity;
import com.ixbevan.student.ui.login.LoginActivity;
import com.ixbevan.student.ui.me.GradeCommentListActivity;
import com.ixbevan.student.ui.me.MyAnalysisActivity;
import com.ixbevan.student.ui.me.MyCollectionActivity;
import com.ixbevan.student.ui.me.MyFeedbackActivity;
import com.ixbevan.student.ui.me.SettingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    private MainActivity main;

    @Before
    public void open() {
        BackendRule.logIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.click(main.findViewById(R.id.id_indicator_user));
        // The wait needs both the name and the visible unread count, so every test starts with
        // both displayed.
        BackendRule.waitFor(() -> text(R.id.tv_name).equals("张小明") && find(R.id.tv_message_count).getVisibility() == View.VISIBLE);
    }

    /** A view of the personal centre; other pages have views of the same ids. */
    private View find(int id) {
        // Takes the first MeFragment among the fragment manager's fragments; if there is none, the
        // AssertionError fails the test with a clear message instead of a null view error.
        for (android.support.v4.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MeFragment) {
                return page.getView().findViewById(id);
            }
        }
        throw new AssertionError("no personal centre");
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /**
     * Clicks an entry and returns the class of the activity it started; getNextStartedActivity
     * removes that intent, so the next call only sees a later click.
     */
    private String opened(int entry) {
        BackendRule.click(find(entry));
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsMyInfoAndUnreadCountAndOpensEachEntry() {
        assertEquals("1001", text(R.id.tv_id));
        assertEquals("第一中学", text(R.id.tv_school_name));
        assertEquals("初二(1)班", text(R.id.tv_class_name));
        assertEquals("1", text(R.id.tv_analysis_count));
        assertEquals("3", text(R.id.tv_agree_count));
        assertEquals("1", text(R.id.tv_message_count));
        // Both the answer entry and the analysis entry lead to MyAnalysisActivity.
        assertEquals(MyAnalysisActivity.class.getName(), opened(R.id.linearLayout_my_answer));
        assertEquals(MyAnalysisActivity.class.getName(), opened(R.id.linearLayout_analysis));
        assertEquals(MyCollectionActivity.class.getName(), opened(R.id.linearLayout_collection));
        assertEquals(MyFeedbackActivity.class.getName(), opened(R.id.linearLayout_questions));
    }

    @Test
    public void readingTheCommentsHidesTheUnreadCountOnReturn() {
        BackendRule.click(find(R.id.linearLayout_comment));
        // The comment list is opened for a result, so its intent is taken from the for-result
        // queue and later handed back through receiveResult.
        ShadowActivity.IntentForResult comments = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GradeCommentListActivity.class.getName(), comments.intent.getComponent().getClassName());
        // Builds the comment list from the captured intent and waits for the backend's single
        // comment row.
        GradeCommentListActivity list = Robolectric.buildActivity(GradeCommentListActivity.class, comments.intent).setup().get();
        android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.lv_grade_comment);
        BackendRule.waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("期中考试点评", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_comment_exam)).getText().toString());

        // Returning RESULT_OK with no data should make the page hide its unread count, which the
        // wait on the next line checks.
        shadowOf(main).receiveResult(comments.intent, android.app.Activity.RESULT_OK, null);
        BackendRule.waitFor(() -> find(R.id.tv_message_count).getVisibility() == View.GONE);
    }

    @Test
    public void loggingOutInTheSettingsOpensLogin() {
        BackendRule.click(find(R.id.iv_setting));
        ShadowActivity.IntentForResult setting = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), setting.intent.getComponent().getClassName());
        // The settings screen is given the student's name as an extra.
        assertEquals("张小明", setting.intent.getStringExtra(SettingActivity.ARG_NAME));
        // A RESULT_LOGOUT result makes the main screen start LoginActivity and finish itself.
        shadowOf(main).receiveResult(setting.intent, SettingActivity.RESULT_LOGOUT, null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}

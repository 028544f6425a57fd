/*
 * Opens the personal screens for a user logged in by BackendRule.logIn and checks them against the
 * rule's backend data. The analysis list shows one row, and clicking it starts the detail screen
 * with its question and analysis ids. The collection list shows one question with its source.
 * Feedback is refused when empty; otherwise it is posted to the backend and the screen closes.
 */
package com.ixbevan.student.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixbevan.student.BackendRule;
import com.ixbevan.student.R;
import com.ixbevan.student.ui.querygrade.MyAnalysisDetailActivity;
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
import static org.robolectric.Shadows.shadowOf;

/** My analyses, my collection and feedback. */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Before
    public void logIn() {
        BackendRule.logIn();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup runs the activity through create, start and resume, which is where each screen
        // begins loading its data.
        return Robolectric.buildActivity(screen, new Intent(BaseApplication.getInstance(), screen)).setup().get();
    }

    /**
     * Calls getView with a null convertView, so a new row is inflated for position whatever the
     * ListView has laid out, then reads the text of the child with the given id.
     */
    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void myAnalysesOpenTheirDetail() {
        MyAnalysisActivity analyses = open(MyAnalysisActivity.class);
        ListView rows = (ListView) analyses.findViewById(R.id.swipelist);
        // Rows appear only after a backend reply, so the count is awaited before row 0 is read or
        // clicked.
        BackendRule.waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("两边开平方得 x=±2", text(rows, 0, R.id.tv_detail_content));
        shadowOf(rows).performItemClick(0);
        Intent detail = shadowOf(analyses).getNextStartedActivity();
        assertEquals(MyAnalysisDetailActivity.class.getName(), detail.getComponent().getClassName());
        // X1 and A1 are the ids of the single analysis in the backend data.
        assertEquals("X1", detail.getStringExtra(MyAnalysisDetailActivity.ARG_QUESTION_ID));
        assertEquals("A1", detail.getStringExtra(MyAnalysisDetailActivity.ARG_ANALYSIS_ID));
    }

    @Test
    public void myCollectionListsTheCollectedQuestions() {
        MyCollectionActivity collection = open(MyCollectionActivity.class);
        ListView rows = (ListView) collection.findViewById(R.id.swipelist);
        BackendRule.waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("x²-2x+1=0 的解是____", text(rows, 0, R.id.tv_question));
        assertEquals("期中考试", text(rows, 0, R.id.tv_collection_from));
    }

    @Test
    public void feedbackIsSentThenTheScreenCloses() {
        MyFeedbackActivity feedback = open(MyFeedbackActivity.class);
        BackendRule.click(feedback.findViewById(R.id.text_right));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_my_suggestion)).setText("希望增加错题本");
        BackendRule.click(feedback.findViewById(R.id.text_right));
        BackendRule.waitFor(feedback::isFinishing);
        // Index 0 of the backend's feedbacks array is the entry just sent; userid 1001 is the user
        // logged in by the rule.
        JsonObject sent = server.backend().getData().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("希望增加错题本", sent.get("content").getAsString());
        assertEquals("1001", sent.get("userid").getAsString());
    }
}

/*
 * Drives the workbook list screens against BackendRule's backend data, with a user logged in
 * before each test. Tests first grow the backend's JSON arrays with deep copies so a screen has
 * twelve rows, then open the screen with extras and wait on the adapter count. Rows are read by
 * inflating them through text, and clicks are followed into the started intents. Paging is driven
 * with Gestures pull-ups and pull-downs.
 */
package com.ixbevan.student.ui.workbook;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixbevan.student.BackendRule;
import com.ixbevan.student.Gestures;
import com.ixbevan.student.R;
import com.ixbevan.student.ui.home.TrueQueryActivity;
import com.ixbevan.student.ui.querygrade.WatchAnalysisActivity;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exam, assignment and practice analyses, past exams, challenges and writing an analysis. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisListsTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Before
    public void logIn() {
        BackendRule.logIn();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        // Copies the given extras onto an explicit intent for screen; an empty Intent means no
        // extras.
        return Robolectric.buildActivity(screen, new Intent(BaseApplication.getInstance(), screen).putExtras(extras)).setup().get();
    }

    /**
     * A null convertView makes each call inflate a new row; the reuse test below passes an
     * existing row in instead.
     */
    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * From the first page of ten, pulls up to the last of twelve rows, then once more, which asks
     * for nothing; a pull down with rows shown loads the first page again.
     */
    private static void pagesToTheEndAndBack(PullToRefreshListView pull) {
        ListView rows = pull.getRefreshableView();
        BackendRule.waitFor(() -> rows.getAdapter().getCount() == 10);
        Gestures.pullUp(pull);
        // Twelve rows with isLoading false means the second page was appended and its load has
        // ended before the next pull.
        BackendRule.waitFor(() -> rows.getAdapter().getCount() == 12 && !pull.isLoading());
        Gestures.pullUp(pull);
        // No wait is needed: with all twelve rows shown, the pull-up starts no load, so isLoading
        // is already false.
        assertFalse(pull.isLoading());
        Gestures.pullDown(pull);
        // The pull-down replaces rows rather than appending them, so the count falls from 12 back
        // to 10.
        BackendRule.waitFor(() -> rows.getAdapter().getCount() == 10 && !pull.isRefreshing());
    }

    /** Twelve assignment and practice questions in all. */
    private void addWorkQuestions() {
        JsonArray questions = server.backend().getData().getAsJsonArray("workQuestions");
        // Index 3 is the fourth existing question; eight copies with ids W5 to W12 join it, making
        // twelve.
        for (int i = 5; i <= 12; i++) {
            // deepCopy keeps each added object separate, so setting its id leaves the original and
            // the earlier copies unchanged.
            JsonObject question = questions.get(3).getAsJsonObject().deepCopy();
            question.addProperty("id", "W" + i);
            questions.add(question);
        }
    }

    @Test
    public void pastExamsOpenTheirAnalysisInPagesOfTen() {
        JsonArray questions = server.backend().getData().getAsJsonArray("examQuestions");
        // Nine copies of the third exam question, X4 to X12, join the existing three for twelve
        // rows; question_no follows the id.
        for (int i = 4; i <= 12; i++) {
            JsonObject question = questions.get(2).getAsJsonObject().deepCopy();
            question.addProperty("id", "X" + i);
            question.addProperty("question_no", String.valueOf(i));
            questions.add(question);
        }
        TrueQueryActivity exams = open(TrueQueryActivity.class, new Intent());
        ListView examList = (ListView) exams.findViewById(R.id.lv_true_query);
        // The exam list holds one exam; clicking it starts the analysis intent, which is reused
        // below as ExamAnalysisActivity's own intent.
        BackendRule.waitFor(() -> examList.getAdapter().getCount() == 1);
        shadowOf(examList).performItemClick(0);
        Intent analysis = shadowOf(exams).getNextStartedActivity();
        assertEquals("E1", analysis.getStringExtra(ExamAnalysisActivity.EXAM_ID));

        ExamAnalysisActivity exam = Robolectric.buildActivity(ExamAnalysisActivity.class, analysis).setup().get();
        PullToRefreshListView pull = (PullToRefreshListView) exam.findViewById(R.id.lv_work_analysis);
        ListView rows = pull.getRefreshableView();
        BackendRule.waitFor(() -> rows.getAdapter().getCount() == 10);
        // Rows 0 to 2 are the three original questions in backend order, ahead of the copies.
        assertEquals("下题图号为1的选择题", text(rows, 0, R.id.tv_messgae));
        assertEquals("下题图号为2的填空题", text(rows, 1, R.id.tv_messgae));
        assertEquals("下题图号为3的问答题", text(rows, 2, R.id.tv_messgae));
        Gestures.pullUp(pull);
        BackendRule.waitFor(() -> rows.getAdapter().getCount() == 12 && !pull.isLoading());
        Gestures.pullUp(pull);
        assertFalse(pull.isLoading());

        // The reform view starts a screen with the row's question id under IParseActivity's key,
        // and the check view starts WatchAnalysisActivity; both carry X1 from row 0.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.linearLayout_reform).performClick();
        assertEquals("X1", shadowOf(exam).getNextStartedActivity().getStringExtra(IParseActivity.ARG_QUESTION_ID));
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.linearLayout_check).performClick();
        Intent watch = shadowOf(exam).getNextStartedActivity();
        assertEquals(WatchAnalysisActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("X1", watch.getStringExtra(WatchAnalysisActivity.ARG_QUESTION_ID));
    }

    @Test
    public void aReusedExamRowShowsOnlyItsOwnQuestion() {
        // The second exam question loses its trunk name and gets an empty point list, so its row
        // differs from row 0, which has both.
        JsonObject fill = server.backend().getData().getAsJsonArray("examQuestions").get(1).getAsJsonObject();
        fill.remove("trunkName");
        fill.add("questionPoints", new JsonArray());
        ExamAnalysisActivity exam = open(ExamAnalysisActivity.class, new Intent()
                .putExtra(ExamAnalysisActivity.EXAM_ID, "E1").putExtra(ExamAnalysisActivity.COURSE_ID, "SUB1"));
        ListView rows = ((PullToRefreshListView) exam.findViewById(R.id.lv_work_analysis)).getRefreshableView();
        BackendRule.waitFor(() -> rows.getAdapter().getCount() == 3);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("一元二次方程", ((TextView) row.findViewById(R.id.tv_knowledge_point)).getText().toString());
        // Passing row back as convertView makes the adapter redraw that same view; the checks show
        // the knowledge point, the no-question marker and the web content are set for row 1 and
        // not left over from row 0.
        rows.getAdapter().getView(1, row, rows);
        assertEquals("未关联", ((TextView) row.findViewById(R.id.tv_knowledge_point)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_no_question).getVisibility());
        assertEquals("", shadowOf((WebView) row.findViewById(R.id.tv_question)).getLastLoadDataWithBaseURL().data);
        // Row 2 has its trunk again, so the marker must be hidden once more on the same reused
        // view.
        rows.getAdapter().getView(2, row, rows);
        assertEquals(View.GONE, row.findViewById(R.id.tv_no_question).getVisibility());
    }

    @Test
    public void anExamWithoutItsIdsIsRefused() {
        // Only COURSE_ID is left out, and that is enough for the screen to show a toast and
        // finish.
        ExamAnalysisActivity exam = open(ExamAnalysisActivity.class, new Intent().putExtra(ExamAnalysisActivity.EXAM_ID, "E1"));
        assertEquals("无真题数据", ShadowToast.getTextOfLatestToast());
        assertTrue(exam.isFinishing());
    }

    @Test
    public void assignmentAnalysisListsItsQuestions() {
        addWorkQuestions();
        WorkAnalysisActivity work = open(WorkAnalysisActivity.class, new Intent().putExtra(WorkAnalysisActivity.ARG_ASSIGNMENT_ID, "SUB1"));
        PullToRefreshListView pull = (PullToRefreshListView) work.findViewById(R.id.lv_work_analysis);
        ListView rows = pull.getRefreshableView();
        pagesToTheEndAndBack(pull);
        // Row 1 is checked after the pull-down, which shows that the reloaded first page keeps the
        // original order.
        assertEquals("下题图号为2的填空题", text(rows, 1, R.id.tv_messgae));
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.linearLayout_reform).performClick();
        assertEquals("W1", shadowOf(work).getNextStartedActivity().getStringExtra(IParseActivity.ARG_QUESTION_ID));
    }

    @Test
    public void practiceAnswersDrawEachKindOfRow() {
        addWorkQuestions();
        WatchAnswerActivity answers = open(WatchAnswerActivity.class, new Intent().putExtra(WatchAnswerActivity.QUESTION_ERROR_GROUP_ID, "G1"));
        PullToRefreshListView pull = (PullToRefreshListView) answers.findViewById(R.id.lv_work_analysis);
        ListView rows = pull.getRefreshableView();
        pagesToTheEndAndBack(pull);
        // Rows 0 and 1 show stored answers; rows 2 and 3 have none and show the empty-answer text,
        // and row 3 also shows its question under tv_wrong.
        assertEquals("B", text(rows, 0, R.id.tv_answer));
        assertEquals("3", text(rows, 1, R.id.tv_answer));
        assertEquals("我的答案为空！", text(rows, 2, R.id.tv_answer));
        assertEquals("我的答案为空！", text(rows, 3, R.id.tv_answer));
        assertTrue(text(rows, 3, R.id.tv_wrong).startsWith("下列是一元二次方程的是"));
        // Row 3 is W4, the fourth original question, so its check view opens that question's
        // analysis.
        rows.getAdapter().getView(3, null, rows).findViewById(R.id.linearLayout_check).performClick();
        assertEquals("W4", shadowOf(answers).getNextStartedActivity().getStringExtra(WatchAnalysisActivity.ARG_QUESTION_ID));
    }

    @Test
    public void challengesOpenTheQuestionToAnalyse() {
        ChallengeParsingActivity challenges = open(ChallengeParsingActivity.class, new Intent());
        ListView rows = (ListView) challenges.findViewById(R.id.lv_challenge_list);
        // The backend holds two challenges; clicking the second opens the analysis editor for X2.
        BackendRule.waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("说明判别式的意义", text(rows, 0, R.id.tv_question));
        assertEquals("王老师", text(rows, 0, R.id.tv_from));
        shadowOf(rows).performItemClick(1);
        assertEquals("X2", shadowOf(challenges).getNextStartedActivity().getStringExtra(IParseActivity.ARG_QUESTION_ID));
    }

    @Test
    public void anAnalysisIsSavedThenTheScreenCloses() {
        IParseActivity parse = open(IParseActivity.class, new Intent().putExtra(IParseActivity.ARG_QUESTION_ID, "X3"));
        // With the text empty the submit is refused with a toast, and the screen stays open.
        BackendRule.click(parse.findViewById(R.id.text_right));
        assertEquals("解析内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(parse.isFinishing());
        ((EditText) parse.findViewById(R.id.et_parse)).setText("判别式决定根的个数");
        BackendRule.click(parse.findViewById(R.id.text_right));
        BackendRule.waitFor(parse::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(parse).getResultCode());
        // Index 1 is the new entry after the single analysis already in the backend; it links to
        // question X3.
        JsonObject saved = server.backend().getData().getAsJsonArray("analyses").get(1).getAsJsonObject();
        assertEquals("X3", saved.getAsJsonObject("question").get("id").getAsString());
        assertEquals("判别式决定根的个数", saved.get("content").getAsString());
    }
}

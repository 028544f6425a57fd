/*
 * Tests the preview list on the message tab: pages of twenty loaded by pulling up, reloads by
 * pulling down, the subject and state spinners, and opening a row's detail. open grows the
 * backend's preview data before logging in, so the first load already sees the larger list.
 * Gestures.pullUp and pullDown drive the list like a finger. pick opens a spinner and clicks one
 * of its items, and each filter change reloads the list from its first page.
 */
package com.ixbevan.student.ui.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixbevan.student.BackendRule;
import com.ixbevan.student.Gestures;
import com.ixbevan.student.R;
import com.ixbevan.student.entity.response.ResourcesAndMicroCourseResponse;
import com.ixbevan.student.ui.MainActivity;
import com.ixbevan.student.ui.workbook.StuParticipateDetailActivity;
import com.zenmevan.widgets.nicespinner.NiceSpinnerBlack;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreviewFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    private MainActivity main;
    private PullToRefreshListView list;

    @Before
    public void open() {
        // Changes the backend data before the activity is built, so the first request already
        // returns the added previews.
        JsonArray previews = server.backend().getData().getAsJsonArray("previews");
        for (int i = 3; i <= 25; i++) {
            // Copies the second preview 23 times as P3 to P25; deepCopy keeps each copy separate,
            // so setting one copy's id and name leaves the others unchanged.
            JsonObject preview = previews.get(1).getAsJsonObject().deepCopy();
            preview.addProperty("id", "P" + i);
            preview.addProperty("name", "单元" + i);
            previews.add(preview);
        }
        BackendRule.logIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.click(main.findViewById(R.id.id_indicator_message));
        list = (PullToRefreshListView) main.findViewById(R.id.lv_work_book);
        // Only the first page of 20 rows is shown after the tab opens.
        BackendRule.waitFor(() -> rows() == 20);
    }

    private int rows() {
        return list.getRefreshableView().getAdapter().getCount();
    }

    private static void pick(NiceSpinnerBlack spinner, int position) {
        BackendRule.click(spinner);
        spinner.getPopup().performItemClick(position);
    }

    @Test
    public void pagesOfTwentyLoadOnPullUpAndReloadOnPullDown() {
        // The first pull up loads the remaining previews, bringing the list to 25; the wait also
        // needs loading to have ended so the next pull is not ignored.
        Gestures.pullUp(list);
        BackendRule.waitFor(() -> rows() == 25 && !list.isLoading());
        // A further pull finds nothing more and shows the expected toast.
        Gestures.pullUp(list);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());

        // a new filter pages from its own first page
        pick((NiceSpinnerBlack) main.findViewById(R.id.csp_status), 2);
        // State position 2 matches 24 previews, so its first page is 20 rows and one pull up adds
        // 4.
        BackendRule.waitFor(() -> rows() == 20);
        Gestures.pullUp(list);
        BackendRule.waitFor(() -> rows() == 24 && !list.isLoading());

        // Removes the entry at index 24 from the backend data, then a pull down reloads from page
        // 1, which brings the list back to 20 rows once refreshing ends.
        server.backend().getData().getAsJsonArray("previews").remove(24);
        Gestures.pullDown(list);
        BackendRule.waitFor(() -> rows() == 20 && !list.isRefreshing());
    }

    @Test
    public void filtersBySubjectAndState() {
        NiceSpinnerBlack subject = (NiceSpinnerBlack) main.findViewById(R.id.csp_subject);
        NiceSpinnerBlack state = (NiceSpinnerBlack) main.findViewById(R.id.csp_status);
        BackendRule.waitFor(() -> subject.getPopup().getListView() == null && subjectCount(subject) == 3);
        pick(subject, 1);
        assertEquals("数学", subject.getText().toString());
        // Subject position 1 narrows the list to a single preview.
        BackendRule.waitFor(() -> rows() == 1);
        // The subject is set back to position 0 first, so the state filter is not combined with
        // the maths filter.
        pick(subject, 0);
        pick(state, 2);
        BackendRule.waitFor(() -> rows() == 20);
        pick(state, 1);
        BackendRule.waitFor(() -> rows() == 1);
        // Reads the state label from a freshly built row view of the one preview left.
        TextView status = (TextView) list.getRefreshableView().getAdapter().getView(0, null, list.getRefreshableView()).findViewById(R.id.tv_state);
        assertEquals("进行中", status.getText().toString());
    }

    /**
     * Opens the popup only to count its subjects and dismisses it afterwards, so the next pick
     * starts with the popup closed.
     */
    private static int subjectCount(NiceSpinnerBlack spinner) {
        BackendRule.click(spinner);
        int count = spinner.getPopup().getListView().getAdapter().getCount();
        spinner.getPopup().dismiss();
        return count;
    }

    @Test
    public void aRowOpensItsPreview() {
        NiceSpinnerBlack state = (NiceSpinnerBlack) main.findViewById(R.id.csp_status);
        pick(state, 1);
        BackendRule.waitFor(() -> rows() == 1);
        // The detail screen starts after the row click, so the wait only peeks at the queue and
        // the next line takes the intent off it.
        list.getRefreshableView().getAdapter().getView(0, null, list.getRefreshableView()).performClick();
        BackendRule.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(StuParticipateDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The one preview left after the state filter is P1.
        assertEquals("P1", detail.getStringExtra(StuParticipateDetailActivity.ARG_PREVIEW_ID));
        assertTrue(detail.getBooleanExtra(StuParticipateDetailActivity.ARG_IS_PREVIEW, false));
        ResourcesAndMicroCourseResponse resources = (ResourcesAndMicroCourseResponse)
                detail.getSerializableExtra(StuParticipateDetailActivity.ARG_PREVIEW_RESOURCES_AND_MICRO_COURSE);
        // The preview's resources travel inside the intent as a serialized response object.
        assertEquals(2, resources.getResources().size());
    }
}

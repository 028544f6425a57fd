/*
 * Robolectric tests of the screen where a student searches classmates by name to invite them to a
 * question, run against the server that BackendRule provides. open() starts a fresh activity with
 * fixed question and subject extras, search() types a name into et_search and clicks tv_search
 * through BackendRule, and row() reads the tv_show text of one list row. The tests cover the
 * empty-search toast, an invitation reaching the invitee's challenge list, two overlapping
 * searches where only the later result is listed, and clearing the saved search history.
 */
package com.ixbevan.student.ui.workbook;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevan.student.BackendRule;
import com.ixbevan.student.R;
import com.zenmevan.base.BaseApplication;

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
public class InviteParsingTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Before
    public void logIn() {
        // Runs before every test, so each activity is built with a user already logged in; the
        // first test later logs in a second account to see the invitation from the other side.
        BackendRule.logIn();
    }

    private static InviteParsingActivity open() {
        // Every call builds a new activity instance, so when history shows up on a second open()
        // it must come from storage that outlives the first instance.
        Intent intent = new Intent(BaseApplication.getInstance(), InviteParsingActivity.class)
                .putExtra(InviteParsingActivity.QUESTION_ID, "X1")
                .putExtra(InviteParsingActivity.SUBJECT_ID, "SUB1");
        // setup() takes the activity through create, start and resume, so its views exist and any
        // first load has begun before the test looks at them.
        return Robolectric.buildActivity(InviteParsingActivity.class, intent).setup().get();
    }

    private static void search(InviteParsingActivity invite, String name) {
        ((EditText) invite.findViewById(R.id.et_search)).setText(name);
        BackendRule.click(invite.findViewById(R.id.tv_search));
    }

    private static String row(ListView list, int position) {
        // Asks the adapter for a freshly made row at that position, with no view to recycle, so
        // the text can be read whether or not the list has laid that row out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_show)).getText().toString();
    }

    @Test
    public void aSearchedClassmateIsInvitedAndTheSearchKept() {
        InviteParsingActivity invite = open();
        ListView list = (ListView) invite.findViewById(R.id.lv_name_list);
        // An empty name is answered with a toast and lists nothing.
        search(invite, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        search(invite, "王");
        // Two names match the query, and the adapter adds one more row after them; row 0 is the
        // first match.
        BackendRule.waitFor(() -> list.getAdapter().getCount() == 2 + 1);
        assertEquals("王老师", row(list, 0));
        // Clicking the second match sends the invitation, and the screen closes once that is done.
        shadowOf(list).performItemClick(1);
        BackendRule.waitFor(invite::isFinishing);

        // A new screen with an empty search box shows the history header, with the last query at
        // row 0.
        InviteParsingActivity again = open();
        ListView history = (ListView) again.findViewById(R.id.lv_name_list);
        assertEquals("历史记录", ((TextView) again.findViewById(R.id.tv_history)).getText().toString());
        assertEquals("王", row(history, 0));
        // Clicking a history row runs that query again, so the same two matches plus the extra row
        // come back.
        shadowOf(history).performItemClick(0);
        BackendRule.waitFor(() -> history.getAdapter().getCount() == 2 + 1);
        assertEquals("王老师", row(history, 0));

        // the invited classmate finds the question among the challenges, from the inviter
        BackendRule.logIn("13800000003");
        ChallengeParsingActivity challenges = Robolectric.buildActivity(ChallengeParsingActivity.class).setup().get();
        ListView rows = (ListView) challenges.findViewById(R.id.lv_challenge_list);
        // Waits for exactly one row: the invitation sent above, for the question opened with the
        // X1 extra.
        BackendRule.waitFor(() -> rows.getAdapter().getCount() == 1);
        View challenge = rows.getAdapter().getView(0, null, rows);
        assertEquals("方程 x²-4=0 的解是", ((TextView) challenge.findViewById(R.id.tv_question)).getText().toString());
        assertEquals("张小明", ((TextView) challenge.findViewById(R.id.tv_from)).getText().toString());
    }

    @Test
    public void onlyTheLastOfTwoQuickSearchesIsListed() {
        InviteParsingActivity invite = open();
        ListView list = (ListView) invite.findViewById(R.id.lv_name_list);
        EditText name = (EditText) invite.findViewById(R.id.et_search);
        // Dialogs from earlier steps stay in ShadowDialog's list, so the count is taken first and
        // the wait below looks only for the two new ones.
        int dialogs = ShadowDialog.getShownDialogs().size();
        name.setText("王");
        // Both clicks are made back to back without waiting in between, so the two searches
        // overlap.
        invite.findViewById(R.id.tv_search).performClick();
        name.setText("张");
        invite.findViewById(R.id.tv_search).performClick();
        // Both searches are over once two new dialogs have been shown and none is still showing.
        BackendRule.waitFor(() -> ShadowDialog.getShownDialogs().size() == dialogs + 2
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()));
        // One match for the second query plus the extra row; had the first query's answer been
        // listed last, there would be two matches plus one, with a different name at row 0.
        assertEquals(1 + 1, list.getAdapter().getCount());
        assertEquals("张小明", row(list, 0));
    }

    @Test
    public void historyIsCleared() {
        InviteParsingActivity invite = open();
        // Neither search is waited on; only the history each search stores matters here.
        search(invite, "李");
        search(invite, "王");
        InviteParsingActivity again = open();
        ListView history = (ListView) again.findViewById(R.id.lv_name_list);
        // Two stored queries plus a clear row at position 2, newest first, so the second query is
        // at row 0.
        assertEquals(2 + 1, history.getAdapter().getCount());
        assertEquals("王", row(history, 0));
        // Position 2 is the row after both queries, the one that clears the history.
        View clear = history.getAdapter().getView(2, null, history);
        clear.performClick();
        // After clearing, one row is left and the clear row hides itself.
        assertEquals(1, history.getAdapter().getCount());
        assertEquals(View.INVISIBLE, clear.getVisibility());
        // A new screen also shows a single row, so the clearing was stored and does not just
        // affect this adapter.
        assertEquals(1, open().<ListView>findViewById(R.id.lv_name_list).getAdapter().getCount());
        // Clearing leaves the screen open and empties the history header text.
        assertFalse(again.isFinishing());
        assertTrue(((TextView) again.findViewById(R.id.tv_history)).getText().toString().isEmpty());
    }
}

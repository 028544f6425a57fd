/*
 * Lets the user search people for a subject and invite one of them to a question. Past search
 * texts are kept in a local DbHelp store and listed first. Tapping one of them, or submitting new
 * text, runs netSearch, which swaps the list's adapter and item listener over to the search
 * results. Tapping a result posts the invitation with the question id from the intent and closes
 * the activity on success. A footer view under the list clears the stored history when tapped.
 */
package com.ixbevan.student.ui.workbook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.RequestCallBack;
import com.zenmevan.entity.BaseResponse;
import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;
import com.ixbevan.student.commons.BizInterface;
import com.ixbevan.student.entity.Empty;
import com.ixbevan.student.entity.response.Name;
import com.ixbevan.student.entity.response.Person;
import com.ixbevan.student.entity.response.PersonsResponse;
import com.ixbevan.student.util.DB.DbHelp;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class InviteParsingActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Intent extra keys; the question id is sent with the invitation and the subject id is sent
     * with the person search.
     */
    public static final String QUESTION_ID = "question_id";
    public static final String SUBJECT_ID = "subject_id";

    private ListView sListView;
    private TextView cancel;
    private TextView confirm;
    private EditText searchEdit;
    private TextView history;

    private LinearLayout mHistoryList;

    private DbHelp db;

    /**
     * Same list instance that backs mHistoryAdapter, so clearing it empties the shown history.
     */
    private List<Name> mHistory;

    private String mQuestionId;

    private String mSubjectId;

    private SearchAdapter mSearchAdapter;
    private HistoryAdapter mHistoryAdapter;

    /**
     * Replaced on each netSearch; the request callback keeps the list it started with, while the
     * result click listener reads this field at click time.
     */
    private List<Person> persons;

    private View searchView;

    @Override
    protected void initParam() {
        super.initParam();
        // Either value stays null if the caller did not set that extra.
        mQuestionId = getIntent().getStringExtra(QUESTION_ID);
        mSubjectId = getIntent().getStringExtra(SUBJECT_ID);
    }

    @Override
    protected void initView() {
        super.initView();
        hideActionBar();
        sListView = (ListView) findViewById(R.id.lv_name_list);
        cancel = (TextView) findViewById(R.id.tv_cancel);
        confirm = (TextView) findViewById(R.id.tv_search);
        searchEdit = (EditText) findViewById(R.id.et_search);
        history = (TextView) findViewById(R.id.tv_history);
        // Inflated with no parent; it serves both as the list footer and as the button that clears
        // the history.
        mHistoryList = (LinearLayout) LinearLayout.inflate(this, R.layout.list_foot, null);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);

        history.setText("历史记录");
        // The footer is added before setAdapter, which older Android versions require. It is not
        // selectable, so the list never hands its position to the item listeners.
        sListView.addFooterView(mHistoryList, null, false);
        db = new DbHelp(this);
        // Stored search texts, loaded once here; texts saved later by search() are written to the
        // database only, not added to this list.
        mHistory = db.query();
        // With no history the footer stays in the list but is made invisible and the label is
        // blanked.
        if (mHistory.size() == 0) {
            mHistoryList.setVisibility(View.INVISIBLE);
            history.setText("");
        }
        mHistoryAdapter = new HistoryAdapter(mHistory, this);
        sListView.setAdapter(mHistoryAdapter);
        setNotesListener();
        mHistoryAdapter.notifyDataSetChanged();

    }

    @Override
    protected View setMyContentView() {

        return getLayoutInflater().inflate(R.layout.activity_invite_parsing, null);
    }


    private void setNotesListener() {

        // This listener holds only until the first netSearch replaces it; until then, position
        // indexes the history list.
        sListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Name item = mHistoryAdapter.getItem(position);
                // Hides the history controls and reruns the chosen text as a search without saving
                // it again, since search() is not called.
                mHistoryList.setVisibility(View.INVISIBLE);
                history.setText("");
                searchEdit.setText(item.getName());
                netSearch();
            }
        });

        mHistoryList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both the stored rows and the in-memory list so that the adapter and the
                // database agree.
                db.clearSearchContext();
                mHistory.clear();
                mHistoryAdapter.notifyDataSetChanged();
                mHistoryList.setVisibility(View.INVISIBLE);
                history.setText("");
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_search:
                // Only exactly empty text is rejected; whitespace-only text is saved and searched.
                if (searchEdit.getText().toString().equals("")) {
                    showToast("请输入搜索内容");
                } else {
                    mHistoryList.setVisibility(View.INVISIBLE);
                    history.setText("");
                    // The text is stored before the request, so it enters history even if the
                    // search fails or finds no one.
                    search();
                    netSearch();
                    break;
                }
        }
    }

    private void netSearch() {
        // A fresh list is assigned before the request so that getInviteesInfo captures this
        // search's list for its callback.
        persons = new ArrayList<>();
        // Page 1 with size 999, so results beyond the first 999 are not fetched.
        getInviteesInfo(mSubjectId, searchEdit.getText().toString(), 1, 999);
        mSearchAdapter = new SearchAdapter(persons, this);
        // Replacing the adapter turns the list from history into results; the footer stays
        // attached but has already been hidden by both callers.
        sListView.setAdapter(mSearchAdapter);
        // From here on, clicks map positions into persons and send the invitation for that person.
        sListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                saveInviteeInfo(mQuestionId,persons.get(position).getId(),persons.get(position).getName(),persons.get(position).getType());
            }
        });
    }

    private void search() {
        // Only the typed text reaches the database; the Name object just carries it.
        Name name = new Name();
        name.setName(searchEdit.getText().toString());
        db.insert(name.getName());
    }

    private void getInviteesInfo(String subject_id, String name, int pageNumber, int pageSize) {
        RequestParams params = new RequestParams();
        params.put("subject_id", subject_id);
        params.put("name", name);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        // the answer goes into the list of the search that asked for it
        final List<Person> found = persons;
        httpPost(BizInterface.GET_INVITEES_INFO, params, new RequestCallBack<PersonsResponse>(
                this, new TypeToken<BaseResponse<PersonsResponse>>() {
        }.getType()) {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                super.onSuccess(i, headers, bytes);
                // Results go into found and are shown through mSearchAdapter as it stands when the
                // response arrives; a success flag other than "true" or null attributes leave the
                // list empty.
                if ("true".equals(getResponse().getSuccess())) {
                    if (getResponse().getAttributes() != null) {
                        found.addAll(getResponse().getAttributes().getPersons());
                        mSearchAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Posts the chosen person's id, name and type with the question id. The activity closes only
     * when the server reports success; otherwise it stays open for another pick.
     */
    private void saveInviteeInfo(String question_id, String invitee_id, String invitee_name, String type) {
        RequestParams params = new RequestParams();
        params.put("question_id", question_id);
        params.put("invitee_id", invitee_id);
        params.put("invitee_name", invitee_name);
        params.put("type", type);
        httpPost(BizInterface.SAVE_INVITEE_INFO, params, new RequestCallBack<Empty>(
                this, new TypeToken<BaseResponse<Empty>>() {
        }.getType()) {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                super.onSuccess(i, headers, bytes);
                if ("true".equals(getResponse().getSuccess())) {
                    showToast("成功邀请");
                    finish();
                }
            }
        });

    }

    /**
     * Backs the search results, showing each person's name in the shared row layout.
     */
    private class SearchAdapter extends AdapterBase<Person> {

        protected SearchAdapter(List<Person> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                convertView = getLayoutInflater().inflate(R.layout.item_listview_content, parent, false);
            }
            TextView name = obtainViewFromViewHolder(convertView, R.id.tv_show);
            Person item = getItem(position);
            name.setText(item.getName());
            return convertView;
        }
    }

    /**
     * Uses the same row layout as SearchAdapter and shows each stored search text.
     */
    private class HistoryAdapter extends AdapterBase<Name> {

        protected HistoryAdapter(List<Name> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                convertView = getLayoutInflater().inflate(R.layout.item_listview_content, parent, false);
            }
            TextView name = obtainViewFromViewHolder(convertView, R.id.tv_show);
            Name item = getItem(position);
            name.setText(item.getName());
            return convertView;
        }
    }

}

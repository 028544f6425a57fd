/*
 * Lists the questions returned by QUERY_AT_ME and opens IParseActivity for a tapped row. initView
 * binds the adapter to mQuestions, registers the click handler and posts the request. A successful
 * answer's challengingQuestions are appended to that list and the adapter redraws. The analysis
 * screen is started without a result request, so its RESULT_OK is not read here and the list is
 * not reloaded after a submission.
 */
package com.ixbevan.student.ui.workbook;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;
import com.ixbevan.student.commons.BizInterface;
import com.ixbevan.student.entity.response.ChallengeResponse;
import com.ixbevan.student.entity.response.ChallengingQuestion;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.RequestCallBack;
import com.zenmevan.entity.BaseResponse;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Questions the student is asked to analyse; a row opens IParseActivity for it.
 */
public class ChallengeParsingActivity extends BaseActionBarActivity {

    /**
     * Shared by reference with the adapter; clicks read the same entries the rows display.
     */
    private final List<ChallengingQuestion> mQuestions = new ArrayList<>();
    private ChallengeAdapter mAdapter;

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.activity_challenge_parsing, null);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyActionBarTitle("挑战解析");
        ListView list = (ListView) findViewById(R.id.lv_challenge_list);
        mAdapter = new ChallengeAdapter(mQuestions, this);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChallengeParsingActivity.this, IParseActivity.class);
                // Only the question's id is passed, and IParseActivity sends it on as question_id.
                intent.putExtra(IParseActivity.ARG_QUESTION_ID, mQuestions.get(position).getId());
                startActivity(intent);
            }
        });
        // The TypeToken keeps the generic type BaseResponse<ChallengeResponse>, so attributes
        // parse as ChallengeResponse.
        httpPost(BizInterface.QUERY_AT_ME, null, new RequestCallBack<ChallengeResponse>(this, new TypeToken<BaseResponse<ChallengeResponse>>() {
        }.getType()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // Rows are added only when success is "true" and the question list is non-null;
                // otherwise the list stays as it was.
                if ("true".equals(getResponse().getSuccess()) && getResponse().getAttributes().getChallengingQuestions() != null) {
                    mQuestions.addAll(getResponse().getAttributes().getChallengingQuestions());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private class ChallengeAdapter extends AdapterBase<ChallengingQuestion> {

        protected ChallengeAdapter(List<ChallengingQuestion> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_list_challenge_content, parent, false);
            }
            TextView question = obtainViewFromViewHolder(convertView, R.id.tv_question);
            TextView from = obtainViewFromViewHolder(convertView, R.id.tv_from);
            // Each row shows the question text and its source name; the layout has no time field.
            question.setText(getItem(position).getTrunkName());
            from.setText(getItem(position).getFromName());
            return convertView;
        }
    }
}

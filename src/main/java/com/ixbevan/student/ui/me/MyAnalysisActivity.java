/*
 * Lists the analyses returned by the GET_ANALYSISES request and opens a tapped row's detail
 * screen. initView builds the list, attaches the click handler and posts the request. On success
 * the rows are appended to mAnalyses, the same list the adapter reads, and notifyDataSetChanged
 * redraws it. Clicks index into mAnalyses by position, so the activity and the adapter must keep
 * sharing this one list object.
 */
package com.ixbevan.student.ui.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;
import com.ixbevan.student.commons.BizInterface;
import com.ixbevan.student.entity.response.AnalysisInner;
import com.ixbevan.student.entity.response.AnalysisesResponse;
import com.ixbevan.student.ui.querygrade.MyAnalysisDetailActivity;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.BaseRequestHandler;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The analyses the student wrote; a row opens its detail page.
 */
public class MyAnalysisActivity extends BaseActionBarActivity {

    /**
     * Owned by the activity and handed to the adapter by reference. It starts empty, so the list
     * shows no rows until the request answers.
     */
    private final List<AnalysisInner> mAnalyses = new ArrayList<>();
    private AnalysisAdapter mAdapter;

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.activity_my_analysis, null);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyActionBarTitle("我的解析");
        ListView list = (ListView) findViewById(R.id.swipelist);
        mAdapter = new AnalysisAdapter(mAnalyses, this);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyAnalysisActivity.this, MyAnalysisDetailActivity.class);
                // Both extras are read from the row's entry in mAnalyses, and the position matches
                // because the adapter's getItem reads the same list. The detail screen gets the
                // question's id and the analysis's own id.
                intent.putExtra(MyAnalysisDetailActivity.ARG_QUESTION_ID, mAnalyses.get(position).getQuestion().getId());
                intent.putExtra(MyAnalysisDetailActivity.ARG_ANALYSIS_ID, mAnalyses.get(position).getId());
                startActivity(intent);
            }
        });
        httpPost(BizInterface.GET_ANALYSISES, null, new BaseRequestHandler<AnalysisesResponse>(AnalysisesResponse.class, this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // Rows are added only when the response parsed, success is the string "true" and
                // rows is non-null. Any other answer leaves the list as it was, and no message is
                // shown here.
                if (getResponse() != null && "true".equals(getResponse().getSuccess()) && getResponse().getRows() != null) {
                    // Appends rather than replaces, so each answer's rows follow the ones already
                    // present.
                    mAnalyses.addAll(getResponse().getRows());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private class AnalysisAdapter extends AdapterBase<AnalysisInner> {

        protected AnalysisAdapter(List<AnalysisInner> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_my_analysis_new, parent, false);
            }
            TextView question = obtainViewFromViewHolder(convertView, R.id.tv_question);
            TextView content = obtainViewFromViewHolder(convertView, R.id.tv_detail_content);
            TextView time = obtainViewFromViewHolder(convertView, R.id.tv_analysis_time);
            // The question text comes from the analysis's nested question, the same object whose
            // id a click passes on.
            question.setText(getItem(position).getQuestion().getTrunkName());
            content.setText(getItem(position).getContent());
            time.setText(getItem(position).getAnlyticTime());
            return convertView;
        }
    }
}

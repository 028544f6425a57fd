/*
 * Lists past exams under the shared action bar. initView() binds the list to an adapter over the
 * same mExams list and sends one post; a successful answer appends its exams and refreshes the
 * adapter. A tapped row opens ExamAnalysisActivity with that exam's exam id and course id.
 */
package com.ixbevan.student.ui.home;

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
import com.ixbevan.student.entity.response.RealExam;
import com.ixbevan.student.entity.response.RealExamResponse;
import com.ixbevan.student.ui.workbook.ExamAnalysisActivity;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.RequestCallBack;
import com.zenmevan.entity.BaseResponse;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Past exams; a row opens the analysis of its questions.
 */
public class TrueQueryActivity extends BaseActionBarActivity {

    /**
     * Shared with the adapter, which reads it directly, so adding to it and calling
     * notifyDataSetChanged() is enough to update the screen.
     */
    private final List<RealExam> mExams = new ArrayList<>();
    private ExamAdapter mAdapter;

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.activity_true_query, null);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyActionBarTitle("真题");
        ListView list = (ListView) findViewById(R.id.lv_true_query);
        mAdapter = new ExamAdapter(mExams, this);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TrueQueryActivity.this, ExamAnalysisActivity.class);
                // The position indexes mExams directly, which holds because the list has no header
                // rows and the adapter is built on the same list.
                intent.putExtra(ExamAnalysisActivity.EXAM_ID, mExams.get(position).getExam_id());
                intent.putExtra(ExamAnalysisActivity.COURSE_ID, mExams.get(position).getCourse_id());
                startActivity(intent);
            }
        });
        // Sent once from initView() with no parameters; the TypeToken tells the callback to parse
        // the body as BaseResponse<RealExamResponse>.
        httpPost(BizInterface.QUERY_REAL_QUESTION, null, new RequestCallBack<RealExamResponse>(this, new TypeToken<BaseResponse<RealExamResponse>>() {
        }.getType()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // Rows are added only when success is the string "true" and the exam list is
                // present; otherwise the list stays empty.
                if ("true".equals(getResponse().getSuccess()) && getResponse().getAttributes().getExams() != null) {
                    // Appends rather than replaces, so results add to whatever mExams already
                    // holds.
                    mExams.addAll(getResponse().getAttributes().getExams());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private class ExamAdapter extends AdapterBase<RealExam> {

        protected ExamAdapter(List<RealExam> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when the list gives no view to reuse; a recycled view is filled again
            // below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_true_query_list, parent, false);
            }
            TextView name = obtainViewFromViewHolder(convertView, R.id.tv_exam_name);
            TextView time = obtainViewFromViewHolder(convertView, R.id.tv_exam_time);
            // For example, name "Final" and course "Physics" display as "Final（Physics）".
            name.setText(getItem(position).getName() + "（" + getItem(position).getCourse_name() + "）");
            time.setText(getItem(position).getTime());
            return convertView;
        }
    }
}

/*
 * Lists the questions of one assignment page by page, ten at a time from the server, each with its
 * analysis count. initView creates the shared list and asks for page 1. It wires pull-down to
 * reload from page 1, and pull-up to ask for the next page while mRequestTotal shows at least ten
 * more items. getQuestions appends each successful page to the list, refreshes the adapter and
 * ends both pull states when the request finishes. Each row opens an image preview, a re-analysis
 * screen or a view-analysis screen for its question.
 */
package com.ixbevan.student.ui.workbook;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmevan.activity.ImagePreviewActivity;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.RequestCallBack;
import com.zenmevan.entity.BaseResponse;
import com.zenmevan.util.ImageLoaderUtil;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;
import com.ixbevan.student.commons.BizInterface;
import com.ixbevan.student.entity.response.WorkAnalysisQuestion;
import com.ixbevan.student.entity.response.WorkAnalysisResponse;
import com.ixbevan.student.ui.querygrade.WatchAnalysisActivity;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Description ：作业解析界面,学生端
 */

public class WorkAnalysisActivity extends BaseActionBarActivity {

    /**
     * This is the assignment id extra key; initParam reads it and getQuestions sends the value as
     * assignment_id.
     */
    public static final String ARG_ASSIGNMENT_ID = "arg_assignment_id";

    private View mRootView;

    @Bind(R.id.lv_work_analysis)
    PullToRefreshListView mListView;
    /**
     * This list is handed to the adapter. getQuestions appends to it and pull-down clears it, each
     * followed by notifyDataSetChanged.
     */
    private List<WorkAnalysisQuestion> mWorkAnalysis;
    private WorkAnalysisAdapter mAdapter;
    /**
     * mRequestTotal holds the server total less the pages before the last one loaded, and is
     * reduced by 10 for each extra page requested.
     * mCurrentPage is 1-based.
     */
    private int mRequestTotal = 0;
    private int mCurrentPage = 1;

    private String mAssignmentId;

    @Override
    protected View setMyContentView() {
        mRootView = getLayoutInflater().inflate(R.layout.activity_work_analysis, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initParam() {
        super.initParam();
        // Only a null Intent closes the screen; an Intent without the extra passes this check and
        // leaves mAssignmentId null.
        if (getIntent() != null){
            mAssignmentId = getIntent().getStringExtra(ARG_ASSIGNMENT_ID);
        }else{
            showToast("作业id为空");
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setMyActionBarTitle("作业解析");

        mWorkAnalysis = new ArrayList<>();
        // The first load asks for page 1 with ten rows and no answers, the same page size both
        // pull handlers use.
        getQuestions(mAssignmentId, false,1, 10);

        // Setting the divider to null removes the separator lines between rows.
        mListView.getRefreshableView().setDivider(null);

        mListView.setPullLoadEnabled(true);
        mListView.setPullRefreshEnabled(true);
        // hasMoreData is set once here and never changed in this class, so the pull-up footer is
        // always offered; the decision to stop is made in onPullUpToRefresh.
        mListView.setHasMoreData(true);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Rows are cleared before the reload so that page 1 is not appended to the old
                // rows, and mCurrentPage is reset to match.
                if (mWorkAnalysis != null && mWorkAnalysis.size() > 0) {
                    mWorkAnalysis.clear();
                    mAdapter.notifyDataSetChanged();
                }
                mCurrentPage = 1;
                getQuestions(mAssignmentId, false ,1, 10);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example with a total of 25: page 1 sets mRequestTotal to 25. A pull gives 25/10
                // = 2, so mRequestTotal drops to 15 and page 2 is requested; its reply sets it to
                // 25 - 10 = 15. The next pull drops it to 5 and requests page 3. After that 5/10 =
                // 0, so the pull simply ends.
                if ((mRequestTotal / 10) > 0) {
                    mRequestTotal = mRequestTotal - 10;
                    // mCurrentPage is raised before the call, so the new page number is both sent
                    // to the server and used in the reply to work out mRequestTotal.
                    getQuestions(mAssignmentId, false,++mCurrentPage, 10);
                } else {
                    // Nothing is requested in this branch, so the pull footer has to be closed
                    // here rather than in onFinish.
                    mListView.onPullUpRefreshComplete();
                }
            }
        });

        mAdapter = new WorkAnalysisAdapter(mWorkAnalysis, this);
        mListView.getRefreshableView().setAdapter(mAdapter);
    }

    /**
     * 查询作业解析
     * <p/>
     * 方法名：getQuestionsByAssignmentId
     * 说明：根据作业id，分页获取试题列表
     * 参数：assignment_id
     * 说明：作业id
     * 参数：is_need_answer
     * 说明：是否需要试题答案
     */
    private void getQuestions(String assignment_id, Boolean is_need_answer,final int pageNumber, final int pageSize) {
        // pageNumber and pageSize are final so the callback can use them to subtract the earlier
        // pages from the total.
        RequestParams params = new RequestParams();
        params.put("assignment_id", assignment_id);
        params.put("is_need_answer", is_need_answer);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        httpPost(BizInterface.GET_QUESTIONS_BY_ASSIGNMENT_ID, params, new RequestCallBack<WorkAnalysisResponse>(this, new TypeToken<BaseResponse<WorkAnalysisResponse>>() {
        }.getType()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);

                // Success comes as the string "true". getTotal must be a decimal integer string,
                // or Integer.parseInt throws. The pages before this one are taken off the total.
                if ("true".equals(getResponse().getSuccess())) {
                    mRequestTotal = Integer.parseInt(getResponse().getTotal()) - (pageNumber - 1) * pageSize;
                    // Without attributes nothing is added, but mRequestTotal has still been
                    // updated from the total.
                    if (getResponse().getAttributes() != null) {
                        // Rows are appended, never replaced, so a reload must clear the list
                        // first, as onPullDownToRefresh does.
                        mWorkAnalysis.addAll(getResponse().getAttributes().getWorkAnalysisQuestions());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both pull states are ended here, whichever pull started the request.
                mListView.onPullDownRefreshComplete();
                mListView.onPullUpRefreshComplete();
            }
        });
    }

    /**
     * Builds one row per question from the shared list and reuses convertView when the list passes
     * one back.
     */
    private class WorkAnalysisAdapter extends AdapterBase<WorkAnalysisQuestion> {

        protected WorkAnalysisAdapter(List<WorkAnalysisQuestion> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final WorkAnalysisQuestion now = getItem(position);
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_work_analysis_list_content, parent, false);
            }

            TextView tvText = obtainViewFromViewHolder(convertView, R.id.tv_messgae);
            final ImageView imResource = obtainViewFromViewHolder(convertView, R.id.iv_wrong);
            TextView tvRatio = obtainViewFromViewHolder(convertView, R.id.tv_ratio);
            TextView analysisTotalNum = obtainViewFromViewHolder(convertView, R.id.tv_analysis_num);
            LinearLayout reform = obtainViewFromViewHolder(convertView, R.id.linearLayout_reform);
            LinearLayout check = obtainViewFromViewHolder(convertView, R.id.linearLayout_check);

            // Types "1" and "2" select the multiple-choice and fill-in-the-blank wording; any
            // other type gets the question-and-answer wording.
            if (now.getType().equals("1")) {
                tvText.setText("下题图号为" + now.getQuestion_no() + "的选择题");
            } else if (now.getType().equals("2")) {
                tvText.setText("下题图号为" + now.getQuestion_no() + "的填空题");
            } else {
                tvText.setText("下题图号为" + now.getQuestion_no() + "的问答题");
            }

            // The image is loaded only when ImageLoaderUtil.getIsLoadPicture() allows it, and the
            // stored resource_url is turned into a server path first.
            if (ImageLoaderUtil.getIsLoadPicture())
                ImageLoader.getInstance().displayImage(ImageLoaderUtil.getServerImagePath(now.getResource_url()), imResource, ImageLoaderUtil.getDefaultImageOptions());

            // An empty or null ratio shows the not-published text instead.
            if (!TextUtils.isEmpty(now.getRatio())) {
                tvRatio.setText(now.getRatio());
            } else {
                tvRatio.setText("未公布");
            }

            // An empty or null count shows as (0); otherwise the count is wrapped in brackets, so
            // 7 becomes (7).
            if (TextUtils.isEmpty(now.getAnalysisTotalNum())) {
                analysisTotalNum.setText("(0)");
            } else {
                analysisTotalNum.setText("(" + now.getAnalysisTotalNum() + ")");
            }


            //传递图片地址，进入查看图片界面
            imResource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                 // The preview receives the raw resource_url, not the server path used for the
                 // thumbnail.
                 ImagePreviewActivity.gotoImagePreviewActivity(WorkAnalysisActivity.this, now.getResource_url());
                }
            });
            //进入重新解析界面
            reform.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WorkAnalysisActivity.this, IParseActivity.class);
                    // Listeners are set on every bind, so a reused row always acts on the question
                    // it currently shows. Both screens receive that question's id under
                    // arg_question_id.
                    intent.putExtra("arg_question_id", now.getId());
                    startActivity(intent);
                }
            });
            //进入查看解析界面
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WorkAnalysisActivity.this, WatchAnalysisActivity.class);
                    intent.putExtra("arg_question_id", now.getId());
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
}

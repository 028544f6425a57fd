/*
 * Shows one course's exam questions for an exam as a paged, pull-to-refresh list. The exam and
 * course ids come from the intent in initParam. initView then requests page 1 of 10 and wires
 * pull-down (back to page 1) and pull-up (next page) to the same request method. Each successful
 * response is appended to the shared mExamQuestions list, which backs the inner adapter, and
 * resets mRequestTotal so pull-up can tell whether more pages remain. The adapter renders each
 * question by its numeric type, and its two row buttons open further activities keyed by the
 * question id.
 */
package com.ixbevan.student.ui.workbook;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.RequestCallBack;
import com.zenmevan.entity.BaseResponse;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;
import com.ixbevan.student.commons.BizInterface;
import com.ixbevan.student.entity.response.ExamQuestionResponse;
import com.ixbevan.student.entity.response.ExamQuestions;
import com.ixbevan.student.entity.response.QuestionOptions;
import com.ixbevan.student.entity.response.QuestionPoints;
import com.ixbevan.student.ui.querygrade.WatchAnalysisActivity;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class ExamAnalysisActivity extends BaseActionBarActivity {

    /**
     * Intent extra keys that callers set for the exam and course ids; if either value is empty,
     * initView closes the activity.
     */
    public static final String EXAM_ID = "exam_id";
    public static final String COURSE_ID = "course_id";

    private View mRootView;

    private ExamQuestionsAdapter mAdapter;

    private List<ExamQuestions> mExamQuestions;


    private String exam_id;
    private String course_id;

    /**
     * This is the total item count reported by the server, less the pages before the last one
     * loaded. Each pull-up takes one page of 10 off it before asking for the next page.
     */
    private int mRequestTotal = 0;
    /**
     * 1-based page last requested; pull-down resets it to 1, and each pull-up that sends a request
     * increments it first.
     */
    private int mCurrentPage = 1;

    /**
     * Only the first two constants are compared in getView; any type other than 1 or 2 falls to
     * the question-and-answer branch.
     */
    private static final Integer RESOURCE_CHOOSE_TYPE = 1;
    private static final Integer RESOURCE_FILL_TYPE = 2;
    private static final Integer RESOURCE_ASK_TYPE = 3;
    /**
     * Filled when setMyContentView calls ButterKnife.bind on the inflated root, and null until
     * then.
     */
    @Bind(R.id.lv_work_analysis)
    PullToRefreshListView mListView;

    @Override
    protected View setMyContentView() {
        mRootView = getLayoutInflater().inflate(R.layout.activity_exam_analysis, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initParam() {
        super.initParam();
        // If the intent lacks either id the string stays null, and the emptiness check in initView
        // then closes the activity.
        if (getIntent() != null) {
            exam_id = getIntent().getStringExtra(EXAM_ID);
            course_id = getIntent().getStringExtra(COURSE_ID);
        } else {
            showToast("无真题数据");
            finish();
        }

    }

    @Override
    protected void initView() {
        super.initView();

        setMyActionBarTitle("试题解析");

        // The list must exist before the first request, because the success callback appends into
        // it and the adapter below wraps this same instance.
        mExamQuestions = new ArrayList<>();
        if (!TextUtils.isEmpty(exam_id) && !TextUtils.isEmpty(course_id)) {
            // Page 1 with 10 items, the same page size that the pull-up arithmetic assumes.
            queryOneCourseRealQuestions(exam_id, course_id, 1, 10);
            mListView.getRefreshableView().setDivider(null);
            mListView.setPullLoadEnabled(true);
            mListView.setPullRefreshEnabled(true);
            mListView.setHasMoreData(true);
            mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Pull-down starts over: the page counter and the list are reset before page 1
                    // is requested again, because the success callback only appends and would
                    // otherwise duplicate rows.
                    mCurrentPage = 1;
                    if (mExamQuestions != null && mExamQuestions.size() > 0) {
                        mExamQuestions.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    queryOneCourseRealQuestions(exam_id, course_id, 1, 10);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // Integer division: another page is requested only while at least 10 items
                    // remain from the current page's start. With a server total of 25, page 1
                    // leaves 25, so pull-up sends page 2 and leaves 15; the next sends page 3 and
                    // leaves 5; the next sees 5 / 10 = 0 and only ends the pull-up indicator.
                    if (mRequestTotal / 10 > 0) {
                        // On success the callback recomputes this same value from the server
                        // total, so this decrement stands on its own only if the request fails.
                        mRequestTotal = mRequestTotal - 10;
                        // Pre-increment makes the request use the new page number.
                        queryOneCourseRealQuestions(exam_id, course_id, ++mCurrentPage, 10);
                    } else {
                        mListView.onPullUpRefreshComplete();
                    }
                }
            });

            mListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Row taps only show a toast; navigation goes through the two buttons inside
                    // each row.
                    showToast("click");
                }
            });
            // The adapter wraps mExamQuestions itself, so items added in the callback appear after
            // notifyDataSetChanged.
            mAdapter = new ExamQuestionsAdapter(mExamQuestions, ExamAnalysisActivity.this);
            mListView.getRefreshableView().setAdapter(mAdapter);
        } else {
            showToast("无真题数据");
            finish();
        }
    }

    /**
     * Posts the exam id, course id, page number and page size. pageNumber and pageSize are final
     * because the callback uses them to recompute mRequestTotal.
     */
    private void queryOneCourseRealQuestions(String exam_id, String course_id, final int pageNumber, final int pageSize) {
        RequestParams params = new RequestParams();
        params.put("exam_id", exam_id);
        params.put("courseid", course_id);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        httpPost(BizInterface.QUERY_ONE_COURSE_REAL_QUESTIONS, params,
                new RequestCallBack<ExamQuestionResponse>(this, new TypeToken<BaseResponse<ExamQuestionResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        super.onSuccess(i, headers, bytes);
                        // success is compared as a string, so a null or any value other than
                        // "true" leaves the list and mRequestTotal untouched.
                        if ("true".equals(getResponse().getSuccess())) {
                            // Integer.parseInt throws if the total is null or not numeric. The
                            // pages before this one are taken off, as each pull-up did.
                            mRequestTotal = Integer.parseInt(getResponse().getTotal()) - (pageNumber - 1) * pageSize;
                            if (getResponse().getAttributes().getQuestions() != null) {
                                // Appends rather than replaces; pull-down clears the list itself
                                // before it requests page 1.
                                mExamQuestions.addAll(getResponse().getAttributes().getQuestions());
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Both indicators are ended whichever gesture started the request, and
                        // onFinish runs after failure as well as success, so a failed request also
                        // ends the indicator.
                        mListView.onPullDownRefreshComplete();
                        mListView.onPullUpRefreshComplete();
                    }
                });
    }

    /**
     * Renders one ExamQuestions per row: a caption, the question stem as HTML in a WebView, its
     * knowledge points, the ratio and the analysis count, plus two buttons that open other
     * activities for the question.
     */
    private class ExamQuestionsAdapter extends AdapterBase<ExamQuestions> {

        protected ExamQuestionsAdapter(List<ExamQuestions> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ExamQuestions now = getItem(position);
            // Rows are recycled, so each branch below sets every view for the current item.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_exam_analysis_list_content, parent, false);
            }
            TextView tvText = obtainViewFromViewHolder(convertView, R.id.tv_messgae);
            WebView mWebView = obtainViewFromViewHolder(convertView, R.id.tv_question);
            TextView no_Question = obtainViewFromViewHolder(convertView,R.id.tv_no_question);
            TextView knowledgePoint = obtainViewFromViewHolder(convertView, R.id.tv_knowledge_point);
            TextView ratio = obtainViewFromViewHolder(convertView, R.id.tv_ratio);
            TextView analysisTotalNum = obtainViewFromViewHolder(convertView, R.id.tv_analysis_num);
            LinearLayout reform = obtainViewFromViewHolder(convertView, R.id.linearLayout_reform);
            LinearLayout check = obtainViewFromViewHolder(convertView, R.id.linearLayout_check);

            // The WebView settings are applied on each bind, so recycled rows and new rows are
            // configured alike.
            WebSettings ws = mWebView.getSettings();
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
            ws.setAppCacheEnabled(true);
            ws.setSupportMultipleWindows(true);
            ws.setBuiltInZoomControls(true);
            ws.setUseWideViewPort(true);
            ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            ws.setLoadWithOverviewMode(true);
            ws.setSupportZoom(false);

            // Hidden first because a recycled row may still show it from an earlier fill or ask
            // item with a null stem. The type check that follows parses the type string, which
            // throws on null or non-numeric text, and compares it numerically with the constants.
            no_Question.setVisibility(View.GONE);
            //先判别题目类型(选择题1、填空题2、问答题3)
            if (Integer.parseInt(now.getType()) == RESOURCE_CHOOSE_TYPE) {
                // The caption embeds the question number. This branch treats an empty stem, not
                // just a null one, as missing, and shows placeholder text in the WebView.
                tvText.setText("下题图号为" + now.getQuestion_no() + "的选择题");
                if (!TextUtils.isEmpty(now.getTrunkName())) {
                    if(now.getQuestionOptions().size()>0){
                        // Stem, a line break, then one "option: content" line per option; stem "T"
                        // with options A "x" and B "y" gives "T<br>A: x<br>B: y<br>".
                        String html = now.getTrunkName()+"<br>";
                        int optionsTotal = now.getQuestionOptions().size();
                        for(int i =0;i<optionsTotal;i++){
                            html = html + now.getQuestionOptions().get(i).getAnswerOption()
                            + ": "+now.getQuestionOptions().get(i).getContent() +"<br>";
                            // Each pass reloads the text built so far, so the final pass leaves
                            // the stem with all of its options shown.
                            mWebView.loadDataWithBaseURL(null,html, "text/html", "utf-8", null);
                        }
                    }else {
                        mWebView.loadDataWithBaseURL(null, now.getTrunkName(), "text/html", "utf-8", null);
                    }
                }else{
                    mWebView.loadDataWithBaseURL(null, "题干为空", "text/html", "utf-8", null);
                }
                // Point names are joined by ";" with none after the last, so ["a","b"] gives
                // "a;b"; a null or empty list shows the not-linked label.
                if(now.getQuestionPoints() != null) {
                    if(now.getQuestionPoints().size()>0) {
                        String option = "";
                        int pointsTotal = now.getQuestionPoints().size();
                        for (int i = 0; i < pointsTotal; i++) {
                            option = option + now.getQuestionPoints().get(i).getPointName();
                            if (i < pointsTotal - 1) {
                                option = option + ";";
                            }
                        }
                        knowledgePoint.setText(option);
                    }else{
                        knowledgePoint.setText("未关联");
                    }
                }else{
                    knowledgePoint.setText("未关联");
                }
                if(TextUtils.isEmpty(now.getRatio())){
                    ratio.setText("未公布");
                }else{
                    // The ratio string is treated as a fraction, scaled to a percentage and
                    // truncated by the int cast, so "0.456" shows "45%". Non-numeric text makes
                    // parseDouble throw.
                    ratio.setText((int)(Double.parseDouble(now.getRatio())*100)+"%");
                }
                if(TextUtils.isEmpty(now.getAnalysisTotalNum())){
                    // An empty count shows "(0)"; otherwise the raw string is wrapped in
                    // parentheses.
                    analysisTotalNum.setText( "(0)");
                }else{
                    analysisTotalNum.setText( "(" + now.getAnalysisTotalNum()+ ")");
                }
            } else if (Integer.parseInt(now.getType()) == RESOURCE_FILL_TYPE) {
                tvText.setText("下题图号为" + now.getQuestion_no() + "的填空题");
                // Unlike the choice branch, only null counts as a missing stem here; an empty
                // string loads a blank page and leaves the missing-stem label hidden.
                if(now.getTrunkName() != null){
                    mWebView.loadDataWithBaseURL(null,now.getTrunkName(), "text/html", "utf-8", null);
                }else{
                    // A blank page is loaded so that a recycled WebView drops the previous row's
                    // stem.
                    mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                    no_Question.setVisibility(View.VISIBLE);
                    no_Question.setText("题干内容为空");
                }
                if(now.getQuestionPoints() != null){
                    if(now.getQuestionPoints().size()>0){
                        String option = "";
                        int pointsTotal = now.getQuestionPoints().size();
                        for (int i = 0; i < pointsTotal; i++) {
                            // Every name, including the last, is followed by ">；", so ["a","b"]
                            // gives "a>；b>；".
                            option = option + now.getQuestionPoints().get(i).getPointName() + ">；";
                        }
                        knowledgePoint.setText(option);
                    }else{
                        knowledgePoint.setText("未关联");
                    }
                }else{
                    knowledgePoint.setText("未关联");
                }
                if(TextUtils.isEmpty(now.getRatio())){
                    ratio.setText("未公布");
                }else{
                    ratio.setText((int)(Double.parseDouble(now.getRatio())*100)+"%");
                }
                if(TextUtils.isEmpty(now.getAnalysisTotalNum())){
                    analysisTotalNum.setText( "(0)");
                }else{
                analysisTotalNum.setText( "(" + now.getAnalysisTotalNum()+ ")");
                }
            } else {
                // Question-and-answer branch, also taken for any type other than 1 and 2; it
                // matches the fill branch except for the ratio.
                tvText.setText("下题图号为" + now.getQuestion_no() + "的问答题");
                if(now.getTrunkName() != null){
                    mWebView.loadDataWithBaseURL(null,now.getTrunkName(), "text/html", "utf-8", null);
                }else{
                    mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                    no_Question.setVisibility(View.VISIBLE);
                    no_Question.setText("题干内容为空");
                }
                if(now.getQuestionPoints() != null){
                    if(now.getQuestionPoints().size()>0){
                        String option = "";
                        int pointsTotal = now.getQuestionPoints().size();
                        for (int i = 0; i < pointsTotal; i++) {
                            // Same suffixing as the fill branch, trailing separator included.
                            option = option + now.getQuestionPoints().get(i).getPointName() + ">；";
                        }
                        knowledgePoint.setText(option);
                    }else{
                        knowledgePoint.setText("未关联");
                    }
                }else{
                    knowledgePoint.setText("未关联");
                }
                if(TextUtils.isEmpty(now.getRatio())){
                    ratio.setText("未公布");
                }else{
                    // Here the ratio string is shown as received, without the percentage scaling
                    // that the other two types apply.
                    ratio.setText(now.getRatio());
                }
                if(TextUtils.isEmpty(now.getAnalysisTotalNum())){
                    analysisTotalNum.setText( "(0)");
                }else{
                    analysisTotalNum.setText( "(" + now.getAnalysisTotalNum()+ ")");
                }
            }
            // Listeners are set on every bind and capture the final now, so a recycled row's
            // buttons open the question it currently shows; both targets receive the id under the
            // extra arg_question_id.
            reform.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ExamAnalysisActivity.this, IParseActivity.class);
                    intent.putExtra("arg_question_id", now.getId());
                    startActivity(intent);
                }
            });

            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ExamAnalysisActivity.this, WatchAnalysisActivity.class);
                    intent.putExtra("arg_question_id", now.getId());
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
}

/*
 * Shows a paged list of questions from one error-practice group, each with the student's answer, a
 * right or wrong mark and two buttons that open detail screens. initParam reads the group id from
 * the intent. initView sends the request for page 1 with size 10 and wires pull-down (clear, then
 * reload page 1) and pull-up (next page while the remaining count allows) to that same request
 * method. Each successful response appends its questions to mWorkAnalysis, the list handed to the
 * adapter, and resets mRequestTotal; onFinish stops both refresh indicators. The adapter sorts
 * each question into one of four row kinds, by whether it was answered and by its resource type,
 * and fills the matching layout.
 */
package com.ixbevan.student.ui.workbook;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.RequestCallBack;
import com.zenmevan.entity.BaseResponse;
import com.zenmevan.util.ImageLoaderUtil;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;
import com.ixbevan.student.commons.BizInterface;
import com.ixbevan.student.entity.response.ErrorPracticeResultResponse;
import com.ixbevan.student.entity.response.QuestionOptions;
import com.ixbevan.student.entity.response.WorkAnalysisQuestion;
import com.ixbevan.student.ui.querygrade.WatchAnalysisActivity;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 查看答案activity
 */
public class WatchAnswerActivity extends BaseActionBarActivity {

    /**
     * Inflated screen layout. ButterKnife binds mListView from it, and it is returned as the
     * content view.
     */
    private View mRootView;
    /**
     * Created in initView before the first request and before the adapter, which receives it. Each
     * successful response appends to it and pull-down clears it, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<WorkAnalysisQuestion> mWorkAnalysis;
    /**
     * Row adapter over mWorkAnalysis, set on the inner ListView of the pull-to-refresh widget at
     * the end of initView.
     */
    private WorkAnalysisAdapter mAdapter;

    /**
     * Returned by getViewTypeCount; must stay above the largest type getItemViewType returns.
     */
    public static final int ITEM_TYPE_COUNT = 6;
    /**
     * View-type ids in the range 0..5. getView uses the id to choose both the row layout to
     * inflate and the branch that fills that row.
     */
    public static final int ITEM_TYPE_IMAGE_IMAGE = 0;
    public static final int ITEM_TYPE_IMAGE_TEXT = 1;
    public static final int ITEM_TYPE_TEXT_IMAGE = 2;
    public static final int ITEM_TYPE_TEXT_TEXT = 3;
    public static final int ITEM_TYPE_IMAGE_TEXT_NULL = 4;//未作答、题目为图片
    public static final int ITEM_TYPE_TEXT_TEXT_NULL = 5;//未作答、题目为文字

    /**
     * 题型代码(选择、填空、问答)
     */
    private final static Integer QUESTION_CHOOSE_TYPE = 1;
    private final static Integer QUESTION_FILL_TYPE = 2;
    private final static Integer QUESTION_ASK_TYPE = 3;
    /**
     * Total item count from the last successful response, less the pages before that response's
     * page. Pull-up subtracts one page (10) from it before asking for the next page.
     */
    private int mRequestTotal = 0;
    /**
     * Page last requested. Pull-down resets it to 1, and pull-up increments it before the request
     * is sent, so it has already moved on while that request is still in flight.
     */
    private int mCurrentPage = 1;

    @Override
    protected View setMyContentView() {
        // Inflates the layout with no parent, then binds the @Bind fields to views inside it, so
        // mListView is set once this method returns.
        mRootView = getLayoutInflater().inflate(R.layout.activity_work_analysis, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    /**
     * Group id taken from the intent in initParam and sent with every page request; getStringExtra
     * gives null when the extra is absent.
     */
    private String mQuestionErrorGroupId;
    /**
     * Intent extra key under which callers pass the group id to this screen.
     */
    public static final String QUESTION_ERROR_GROUP_ID = "question_error_group_id";

    @Override
    protected void initParam() {
        super.initParam();
        mQuestionErrorGroupId = getIntent().getStringExtra(QUESTION_ERROR_GROUP_ID);
    }


    @Override
    protected void initView() {
        super.initView();
        setMyActionBarTitle("答案与解析");
        // The list has to exist before the first request below, because that request's success
        // callback appends to it.
        mWorkAnalysis = new ArrayList<WorkAnalysisQuestion>();
        // 请求网络
        showErrorPracticeResult(mQuestionErrorGroupId, 1, 10);
        // Removes the dividers between rows of the inner ListView.
        mListView.getRefreshableView().setDivider(null);
        // 设置刷新效果
        mListView.setPullLoadEnabled(true);
        // Both pull directions are enabled, and setHasMoreData(true) starts the widget with
        // load-more allowed.
        mListView.setPullRefreshEnabled(true);
        mListView.setHasMoreData(true);
        // One listener serves both gestures. Each path that sends a request goes through
        // showErrorPracticeResult with page size 10, and that method's onFinish ends the refresh
        // animation.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1. The page counter is reset and any shown rows are
                // cleared and the adapter notified, so old rows disappear before the fresh page is
                // appended. The size check skips the clear and notify when nothing is shown.
                mCurrentPage = 1;
                if (null != mWorkAnalysis && mWorkAnalysis.size() > 0) {
                    mWorkAnalysis.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // 请求网络
                showErrorPracticeResult(mQuestionErrorGroupId, 1, 10);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Load more only while at least one full page of 10 remains in the count. E.g.
                // total 25: 25/10=2, so the count becomes 15 and page 2 is requested. With 7 left,
                // 7/10=0 and the pull just ends. onSuccess sets the count from the server total
                // less the pages before the one it brings.
                if (mRequestTotal / 10 > 0) {
                    mRequestTotal = mRequestTotal - 10;
                    // 请求网络
                    showErrorPracticeResult(mQuestionErrorGroupId, ++mCurrentPage, 10);
                } else {
                    // No request is sent on this path, so no onFinish will follow, and the pull-up
                    // indicator has to be stopped here.
                    mListView.onPullUpRefreshComplete();
                }
            }
        });

        // Built after the first request has already been sent, over the same list object the
        // success callback fills.
        mAdapter = new WorkAnalysisAdapter(mWorkAnalysis, this);
        mListView.getRefreshableView().setAdapter(mAdapter);
    }

    /* ****************************************请求网络数据************************************** */
    @Bind(R.id.lv_work_analysis)
    PullToRefreshListView mListView;

    /**
     * 请求数据
     */
    private void showErrorPracticeResult(final String question_error_group_id, final int pageNumber, final int pageSize) {
        // Sends the group id and the paging values as request parameters; pageNumber counts from
        // 1.
        RequestParams params = new RequestParams();
        params.put("question_error_group_id", question_error_group_id);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);

        // The TypeToken sets BaseResponse<ErrorPracticeResultResponse> as the type to parse the
        // body into. getResponse() is read only after super.onSuccess has run.
        httpPost(BizInterface.SHOW_ERROR_PRACTICE_RESULT, params, new RequestCallBack<ErrorPracticeResultResponse>(this,
                new TypeToken<BaseResponse<ErrorPracticeResultResponse>>() {
                }.getType()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                super.onSuccess(statusCode, headers, bytes);
                // Only a success value equal to the string "true" changes any state. Any other
                // value, null included, leaves both the list and the count as they were.
                if ("true".equals(getResponse().getSuccess())) {
                    // Worked example: total "25", page 2, size 10 gives 25 - 1 * 10 = 15, the
                    // items from this page onward. A total that is null or not numeric makes
                    // parseInt throw NumberFormatException.
                    mRequestTotal = Integer.parseInt(getResponse().getTotal()) - (pageNumber - 1) * pageSize;
                    // A missing attributes object or question list skips only the append; the
                    // count above has already been updated.
                    if (getResponse().getAttributes() != null && getResponse().getAttributes().getQuestions() != null) {
                        // Each response is appended rather than replacing the list, so pages
                        // accumulate in the order their responses arrive. Pull-down is the only
                        // place the list is cleared.
                        mWorkAnalysis.addAll(getResponse().getAttributes().getQuestions());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped because the same request serves either gesture, and
                // the callback does not track which one started it.
                mListView.onPullDownRefreshComplete();
                mListView.onPullUpRefreshComplete();
            }
        });
    }


    /**
     * 适配器
     */
    private class WorkAnalysisAdapter extends AdapterBase<WorkAnalysisQuestion> {
        /**
         * Holds the activity's question list; rows are read back through getItem(position).
         */
        protected WorkAnalysisAdapter(List<WorkAnalysisQuestion> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public int getItemViewType(int position) {
            // Answered questions whose resource type is neither "1" nor "4" also keep
            // ITEM_TYPE_TEXT_TEXT. This method never yields ITEM_TYPE_IMAGE_IMAGE or
            // ITEM_TYPE_TEXT_IMAGE.
            int type = ITEM_TYPE_TEXT_TEXT;
            // getResource_type() must be non-null on both paths, because equals is called on it
            // directly.
            WorkAnalysisQuestion nowType = getItem(position);
            // A question counts as unanswered when my_answer is null or its id is null. On that
            // path, resource type "1" selects the image row and any other value selects the text
            // row.
            if (null == nowType.getMy_answer() || null == nowType.getMy_answer().getId()) {

                if (nowType.getResource_type().equals("1")) {
                    type = ITEM_TYPE_IMAGE_TEXT_NULL;
                } else {
                    type = ITEM_TYPE_TEXT_TEXT_NULL;
                }

            } else {
                // For answered questions, resource type "1" selects the image row. Type "4" sets
                // the same value as the default.
                if (nowType.getResource_type().equals("1")) {
                    type = ITEM_TYPE_IMAGE_TEXT;
                } else if (nowType.getResource_type().equals("4")) {
                    type = ITEM_TYPE_TEXT_TEXT;
                }

            }
            return type;
        }

        @Override
        public int getViewTypeCount() {
            // ListView keeps a separate pool of recycled rows for each id from 0 to this count
            // minus one.
            return ITEM_TYPE_COUNT;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The type is computed once and used twice: to choose the layout when inflating and to
            // choose the fill branch below. The fill branch relies on a recycled row having that
            // same layout.
            int viewType = getItemViewType(position);
            // Captured as final so the click listeners can read it. Listeners are set again on
            // every call, so a reused row always opens its current question.
            final WorkAnalysisQuestion now = getItem(position);
            // ListView hands back only a convertView of the same view type, so a row is inflated
            // only when none is recycled. Image questions use content3, unanswered text questions
            // content4, everything else content5.
            if (null == convertView) {
                if (viewType == ITEM_TYPE_IMAGE_TEXT) {
                    // Passing parent with false takes the layout params from the list without
                    // attaching the row to it.
                    convertView = getLayoutInflater().inflate(R.layout.item_work_analysis_list_content3, parent, false);
                } else if (viewType == ITEM_TYPE_TEXT_TEXT) {
                    convertView = getLayoutInflater().inflate(R.layout.item_work_analysis_list_content5, parent, false);
                } else if (viewType == ITEM_TYPE_IMAGE_TEXT_NULL) {
                    convertView = getLayoutInflater().inflate(R.layout.item_work_analysis_list_content3, parent, false);
                } else if (viewType == ITEM_TYPE_TEXT_TEXT_NULL) {
                    convertView = getLayoutInflater().inflate(R.layout.item_work_analysis_list_content4, parent, false);
                }
                else {
                    convertView = getLayoutInflater().inflate(R.layout.item_work_analysis_list_content5, parent, false);
                }
            }

            // Answered image question: the stem is an image loaded from resource_url, while the
            // solution and the knowledge point come from my_answer.
            if (viewType == ITEM_TYPE_IMAGE_TEXT) {
                //题目为图片的item
                TextView tvText = obtainViewFromViewHolder(convertView, R.id.tv_messgae);
                ImageView imQuestion = obtainViewFromViewHolder(convertView, R.id.iv_wrong);
                TextView tvAnswer = obtainViewFromViewHolder(convertView, R.id.tv_answer);
                ImageView imType = obtainViewFromViewHolder(convertView, R.id.iv_type);
                LinearLayout reform = obtainViewFromViewHolder(convertView, R.id.linearLayout_reform);
                LinearLayout check = obtainViewFromViewHolder(convertView, R.id.linearLayout_check);
                TextView knowledgePoint = obtainViewFromViewHolder(convertView, R.id.tv_knowledge_point);
                TextView tv_ratio = obtainViewFromViewHolder(convertView, R.id.tv_ratio);
                TextView analysisTotalNum = obtainViewFromViewHolder(convertView, R.id.tv_analysis_num);
                // Type "1" and type "2" get the choice and fill-in labels, and any other value,
                // "3" included, gets the short-answer label. getType() must be non-null.
                if (now.getType().equals("1")) {
                    tvText.setText("下题图号为" + now.getQuestion_no() + "的选择题");
                } else if (now.getType().equals("2")) {
                    tvText.setText("下题图号为" + now.getQuestion_no() + "的填空题");
                } else {
                    tvText.setText("下题图号为" + now.getQuestion_no() + "的问答题");
                }

                // my_answer is non-null for this type because getItemViewType returns it only after
                // checking it. Its result must be non-null for equals.
                imType.setVisibility(View.VISIBLE);
                if (now.getMy_answer().getResult().equals("1")) {
                    imType.setImageResource(R.mipmap.ic_analysis_right_red);
                } else if (now.getMy_answer().getResult().equals("2")) {
                    imType.setImageResource(R.mipmap.ic_analysis_wrong_red);
                } else {
                    imType.setVisibility(View.GONE);
                }

                // The image is requested only when the picture-loading setting is on. When the
                // setting is off, this branch sets nothing on imQuestion.
                if (ImageLoaderUtil.getIsLoadPicture()) {
                    ImageLoader.getInstance().displayImage(ImageLoaderUtil.getServerImagePath(now.getResource_url()), imQuestion, ImageLoaderUtil.getDefaultImageOptions());
                }
                tvAnswer.setText(now.getMy_answer().getSolution());
                // A null or empty ratio shows 未公布 (not published); otherwise the ratio string is
                // shown as it is.
                if (TextUtils.isEmpty(now.getRatio())) {
                    tv_ratio.setText("未公布");
                } else {
                    tv_ratio.setText(now.getRatio());
                }
                //知识点
                knowledgePoint.setText(now.getMy_answer().getPoint());
                // The analysis count is shown in parentheses: "12" becomes "(12)", and a null or
                // empty count becomes "(0)".
                if (TextUtils.isEmpty(now.getAnalysisTotalNum())) {
                    analysisTotalNum.setText("(0)");
                } else {
                    analysisTotalNum.setText("(" + now.getAnalysisTotalNum() + ")");
                }
                // reform opens IParseActivity and check opens WatchAnalysisActivity. Both pass
                // this question's id under the extra arg_question_id, and every branch below uses
                // the same two targets.
                reform.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //解析
                        Intent intent = new Intent(WatchAnswerActivity.this, IParseActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看讲解解析
                        Intent intent = new Intent(WatchAnswerActivity.this, WatchAnalysisActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });

            } else if (viewType == ITEM_TYPE_TEXT_TEXT) {
                //题目为文字的item
                TextView tvText = obtainViewFromViewHolder(convertView, R.id.tv_messgae);
                // Answered text question: the stem is rendered as HTML in a WebView, so its
                // settings are applied again each time this row is bound.
                WebView mWebView = obtainViewFromViewHolder(convertView, R.id.tv_wrong);
                TextView tvAnswer = obtainViewFromViewHolder(convertView, R.id.tv_answer);
                ImageView imType = obtainViewFromViewHolder(convertView, R.id.iv_type);
                LinearLayout reform = obtainViewFromViewHolder(convertView, R.id.linearLayout_reform);
                LinearLayout check = obtainViewFromViewHolder(convertView, R.id.linearLayout_check);
                TextView knowledgePoint = obtainViewFromViewHolder(convertView, R.id.tv_knowledge_point);
                TextView tv_ratio = obtainViewFromViewHolder(convertView, R.id.tv_ratio);
                TextView analysisTotalNum = obtainViewFromViewHolder(convertView, R.id.tv_analysis_num);

                //获取WebSettings对象
                WebSettings ws = mWebView.getSettings();
                //设置缓存模式
                ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                //开启application Cache功能
                ws.setAppCacheEnabled(true);
                //显示内置缩放控件
                ws.setBuiltInZoomControls(true);
                //设置布局
                ws.setUseWideViewPort(true);
                // Single-column layout, together with a wide viewport and overview mode, fits the
                // loaded content to the width of the view.
                ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                ws.setLoadWithOverviewMode(true);
                ws.setSupportZoom(false);
                //设置是否支持多窗口,如果支持，需要实现onCreateWindow(WebView, boolean, boolean, Message) 这个方法
                ws.setSupportMultipleWindows(true);

                // Same label rule as the image row: "1" choice, "2" fill-in, anything else
                // short-answer.
                if (now.getType().equals("1")) {
                    tvText.setText("下题图号为" + now.getQuestion_no() + "的选择题");
                } else if (now.getType().equals("2")) {
                    tvText.setText("下题图号为" + now.getQuestion_no() + "的填空题");
                } else {
                    tvText.setText("下题图号为" + now.getQuestion_no() + "的问答题");
                }

                imType.setVisibility(View.VISIBLE);
                // my_answer is non-null for this view type, but its result must also be non-null
                // for equals to run.
                if (now.getMy_answer().getResult().equals("1")) {
                    imType.setImageResource(R.mipmap.ic_analysis_right_red);
                } else if (now.getMy_answer().getResult().equals("2")) {
                    imType.setImageResource(R.mipmap.ic_analysis_wrong_red);
                } else {
                    imType.setVisibility(View.GONE);
                }

                // The stem always ends with a line break. For a choice question each option is
                // added as "option: content<br>", so stem S with options A x and B y becomes
                // "S<br>A: x<br>B: y<br>".
                String html = now.getTrunkName() + "<br>";
                // parseInt needs getType() to be a numeric string. Only code 1
                // (QUESTION_CHOOSE_TYPE, unboxed for the comparison) takes the options path.
                if (Integer.parseInt(now.getType()) != QUESTION_CHOOSE_TYPE) {
                    mWebView.loadDataWithBaseURL(null, html,
                            "text/html", "utf-8", null);
                } else {
                    // On this path getQuestionOptions() must be non-null, because size() is called
                    // on it without a check.
                    if (now.getQuestionOptions().size() > 0) {
                        int optionsTotal = now.getQuestionOptions().size();
                        for (int i = 0; i < optionsTotal; i++) {
                            html = html + now.getQuestionOptions().get(i).getAnswerOption() + ": " + now.getQuestionOptions().get(i).getContent() + "<br>";
                            // The page is loaded again after each option is added, and the final
                            // load holds the stem and every option.
                            mWebView.loadDataWithBaseURL(null, html,
                                    "text/html", "utf-8", null);
                        }
                    } else {
                        mWebView.loadDataWithBaseURL(null, html,
                                "text/html", "utf-8", null);
                    }
                }

                // The solution and knowledge point come from my_answer, which this view type
                // guarantees is present.
                tvAnswer.setText(now.getMy_answer().getSolution());
                if (TextUtils.isEmpty(now.getRatio())) {
                    tv_ratio.setText("未公布");
                } else {
                    tv_ratio.setText(now.getRatio());
                }
                if (TextUtils.isEmpty(now.getAnalysisTotalNum())) {
                    analysisTotalNum.setText("(0)");
                } else {
                    analysisTotalNum.setText("(" + now.getAnalysisTotalNum() + ")");
                }
                //知识点
                knowledgePoint.setText(now.getMy_answer().getPoint());
                reform.setOnClickListener(new View.OnClickListener() {//解析
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WatchAnswerActivity.this, IParseActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });

                check.setOnClickListener(new View.OnClickListener() {//查看讲解解析
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WatchAnswerActivity.this, WatchAnalysisActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });

            } else if (viewType == ITEM_TYPE_IMAGE_TEXT_NULL) {
                // Unanswered image question: the answer line is set to the fixed text 我的答案为空 (my
                // answer is empty).
                TextView tvText = obtainViewFromViewHolder(convertView, R.id.tv_messgae);
                ImageView imQuestion = obtainViewFromViewHolder(convertView, R.id.iv_wrong);
                TextView tvAnswer = obtainViewFromViewHolder(convertView, R.id.tv_answer);
                TextView im_message = obtainViewFromViewHolder(convertView, R.id.im_message);
                ImageView imType = obtainViewFromViewHolder(convertView, R.id.iv_type);
                LinearLayout reform = obtainViewFromViewHolder(convertView, R.id.linearLayout_reform);
                LinearLayout check = obtainViewFromViewHolder(convertView, R.id.linearLayout_check);
                TextView knowledgePoint = obtainViewFromViewHolder(convertView, R.id.tv_knowledge_point);
                TextView tvRatio = obtainViewFromViewHolder(convertView, R.id.tv_ratio);
                TextView analysisTotalNum = obtainViewFromViewHolder(convertView, R.id.tv_analysis_num);
                if (now.getType().equals("1")) {
                    tvText.setText("下题图号为" + now.getQuestion_no() + "的选择题");
                } else if (now.getType().equals("2")) {
                    tvText.setText("下题图号为" + now.getQuestion_no() + "的填空题");
                } else {
                    tvText.setText("下题图号为" + now.getQuestion_no() + "的问答题");
                }

                // When picture loading is off, im_message shows 无答案资源 in place of the image. When
                // it is on, im_message is not touched.
                if (ImageLoaderUtil.getIsLoadPicture()) {
                    ImageLoader.getInstance().displayImage(ImageLoaderUtil.getServerImagePath(now.getResource_url()), imQuestion, ImageLoaderUtil.getDefaultImageOptions());
                } else {
                    im_message.setText("无答案资源");
                }
                tvAnswer.setText("我的答案为空！");

                imType.setVisibility(View.VISIBLE);
                // my_answer can be null for this view type, so it is checked first. A non-null
                // my_answer with a null id also lands here, and then its result must be non-null.
                if (now.getMy_answer() == null) {
                    imType.setVisibility(View.GONE);
                } else if (now.getMy_answer().getResult().equals("1")) {
                    imType.setImageResource(R.mipmap.ic_analysis_right_red);
                } else if (now.getMy_answer().getResult().equals("2")) {
                    imType.setImageResource(R.mipmap.ic_analysis_wrong_red);
                } else {
                    imType.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(now.getAnalysisTotalNum())) {
                    analysisTotalNum.setText("(0)");
                } else {
                    analysisTotalNum.setText("(" + now.getAnalysisTotalNum() + ")");
                }
                // Same two detail screens and the same question-id extra as the answered rows.
                reform.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {//解析
                        Intent intent = new Intent(WatchAnswerActivity.this, IParseActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//查看讲解解析
                        Intent intent = new Intent(WatchAnswerActivity.this, WatchAnalysisActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });
            } else if (viewType == ITEM_TYPE_TEXT_TEXT_NULL) {

                // Unanswered text question: the stem goes into a TextView through Html.fromHtml
                // instead of a WebView.
                TextView tvText = obtainViewFromViewHolder(convertView, R.id.tv_messgae);
                TextView tvQuestion = obtainViewFromViewHolder(convertView, R.id.tv_wrong);
                TextView tvAnswer = obtainViewFromViewHolder(convertView, R.id.tv_answer);
                ImageView imType = obtainViewFromViewHolder(convertView, R.id.iv_type);
                LinearLayout reform = obtainViewFromViewHolder(convertView, R.id.linearLayout_reform);
                LinearLayout check = obtainViewFromViewHolder(convertView, R.id.linearLayout_check);
                TextView knowledgePoint = obtainViewFromViewHolder(convertView, R.id.tv_knowledge_point);
                TextView tvRatio = obtainViewFromViewHolder(convertView, R.id.tv_ratio);
                TextView analysisTotalNum = obtainViewFromViewHolder(convertView, R.id.tv_analysis_num);
                if (now.getType().equals("1")) {
                    tvText.setText("下题图号为" + now.getQuestion_no() + "的选择题");
                } else if (now.getType().equals("2")) {
                    tvText.setText("下题图号为" + now.getQuestion_no() + "的填空题");
                } else {
                    tvText.setText("下题图号为" + now.getQuestion_no() + "的问答题");
                }
                tvQuestion.setText(Html.fromHtml(now.getTrunkName()));
                // Unlike the answered text row, options are added for any question type that has
                // them, and a null option list is skipped.
                if (now.getQuestionOptions() != null && now.getQuestionOptions().size() > 0) {
                    // Example: stem S with options A x and B y gives the text S, newline, "A: x",
                    // newline, "B: y", newline.
                    tvQuestion.append("\n");
                    int optionsTotal = now.getQuestionOptions().size();
                    for (int i = 0; i < optionsTotal; i++) {
                        String html = now.getQuestionOptions().get(i).getAnswerOption() + ": " + now.getQuestionOptions().get(i).getContent();
                        // The text is rebuilt from plain strings, so spans from Html.fromHtml do
                        // not survive. The first option starts on the line after the stem.
                        tvQuestion.setText(tvQuestion.getText().toString() + Html.fromHtml(html) + "\n");
                    }
                }

                imType.setVisibility(View.VISIBLE);
                // Same null handling as the unanswered image row: the mark is hidden when
                // my_answer is null or its result is neither "1" nor "2".
                if (now.getMy_answer() == null) {
                    imType.setVisibility(View.GONE);
                } else if (now.getMy_answer().getResult().equals("1")) {
                    imType.setImageResource(R.mipmap.ic_analysis_right_red);
                } else if (now.getMy_answer().getResult().equals("2")) {
                    imType.setImageResource(R.mipmap.ic_analysis_wrong_red);
                } else {
                    imType.setVisibility(View.GONE);
                }
                // Fixed text for an unanswered question, the same as the unanswered image row.
                tvAnswer.setText("我的答案为空！");
                if (TextUtils.isEmpty(now.getAnalysisTotalNum())) {
                    analysisTotalNum.setText("(0)");
                } else {
                    analysisTotalNum.setText("(" + now.getAnalysisTotalNum() + ")");
                }
                reform.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {//解析
                        Intent intent = new Intent(WatchAnswerActivity.this, IParseActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//查看讲解解析
                        Intent intent = new Intent(WatchAnswerActivity.this, WatchAnalysisActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });

            } else {
                //其他类型，无题干与答案信息的item
                TextView tvText = obtainViewFromViewHolder(convertView, R.id.tv_messgae);
                // This row shows fixed placeholder texts for the stem and the answer, but still
                // reads result and point from my_answer, so my_answer must be non-null.
                TextView tvQuestion = obtainViewFromViewHolder(convertView, R.id.tv_wrong);
                TextView tvAnswer = obtainViewFromViewHolder(convertView, R.id.tv_answer);
                ImageView imType = obtainViewFromViewHolder(convertView, R.id.iv_type);
                LinearLayout reform = obtainViewFromViewHolder(convertView, R.id.linearLayout_reform);
                LinearLayout check = obtainViewFromViewHolder(convertView, R.id.linearLayout_check);
                TextView knowledgePoint = obtainViewFromViewHolder(convertView, R.id.tv_knowledge_point);
                TextView tv_ratio = obtainViewFromViewHolder(convertView, R.id.tv_ratio);
                TextView analysisTotalNum = obtainViewFromViewHolder(convertView, R.id.tv_analysis_num);

                if (now.getType().equals("1")) {
                    tvText.setText("下题图号为" + now.getQuestion_no() + "的选择题");
                } else if (now.getType().equals("2")) {
                    tvText.setText("下题图号为" + now.getQuestion_no() + "的填空题");
                } else {
                    tvText.setText("下题图号为" + now.getQuestion_no() + "的问答题");
                }

                imType.setVisibility(View.VISIBLE);
                if (now.getMy_answer().getResult().equals("1")) {
                    imType.setImageResource(R.mipmap.ic_analysis_right_red);
                } else if (now.getMy_answer().getResult().equals("2")) {
                    imType.setImageResource(R.mipmap.ic_analysis_wrong_red);
                } else {
                    imType.setVisibility(View.GONE);
                }

                // 无题干信息 and 无答案信息 mean "no stem information" and "no answer information".
                tvQuestion.setText("无题干信息");
                tvAnswer.setText("无答案信息");
                if (TextUtils.isEmpty(now.getRatio())) {
                    tv_ratio.setText("未公布");
                } else {
                    tv_ratio.setText(now.getRatio());
                }
                //知识点
                knowledgePoint.setText(now.getMy_answer().getPoint());
                if (TextUtils.isEmpty(now.getAnalysisTotalNum())) {
                    analysisTotalNum.setText("(0)");
                } else {
                    analysisTotalNum.setText("(" + now.getAnalysisTotalNum() + ")");
                }
                reform.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {//解析
                        Intent intent = new Intent(WatchAnswerActivity.this, IParseActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//查看讲解解析
                        Intent intent = new Intent(WatchAnswerActivity.this, WatchAnalysisActivity.class);
                        intent.putExtra("arg_question_id", now.getId());
                        startActivity(intent);
                    }
                });
            }
            // The same row is returned whether it was inflated or recycled, so the ListView can
            // hand it back later for a position of the same type.
            return convertView;
        }

    }
}

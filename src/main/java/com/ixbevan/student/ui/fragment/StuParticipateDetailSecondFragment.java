/*
 * Shows one preview's questions in a pull-to-refresh list, fetching pages of 20 by preview id and
 * appending them to a shared list that the inner adapter renders. The id and a preview flag come
 * from the bundle built by newInstance; init reads them in onCreateView after ButterKnife binding,
 * and sets up the dialog, list and first load only when the id is non-empty. Pull-down and
 * successful ask or change results reload from page 1, while pull-up asks for the next page. With
 * the preview flag set, a header button opens the ask screen, and tapping a question offers change
 * or delete through one shared dialog.
 */
package com.ixbevan.student.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmevan.activity.ImagePreviewActivity;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.BaseFragment;
import com.zenmevan.base.RequestCallBack;
import com.zenmevan.entity.BaseResponse;
import com.zenmevan.util.ImageLoaderUtil;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.ixbevan.student.R;
import com.ixbevan.student.commons.BizInterface;
import com.ixbevan.student.entity.Empty;
import com.ixbevan.student.entity.response.PreviewProblem;
import com.ixbevan.student.entity.response.PreviewProblemsResponse;
import com.ixbevan.student.ui.workbook.AskQuestionActivity;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class StuParticipateDetailSecondFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    public static final String ARG_PREVIEW_ID = "arg_preview_id";
    public static final String ARG_IS_PREVIEW = "arg_is_preview";
    /**
     * View type ids returned by getItemViewType; they must stay within 0 to ITEM_TYPE_COUNT - 1,
     * as ListView requires for recycling.
     */
    public static final int ITEM_TYPE_TEXT = 0;
    public static final int ITEM_TYPE_IMAGE = 1;
    public static final int ITEM_TYPE_COUNT = 2;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; both lead to
     * a reload from page 1.
     */
    public static final int REQUEST_ASK_QUESTION = 1;
    public static final int REQUEST_CHANGE_QUESTION = 2;

    /**
     * Sent as pageSize and also used as the divisor for mRequestTotalPages, so both uses depend on
     * this one value.
     */
    public static final int REQUEST_NUM = 20;
    private String mPreviewId;
    private boolean mIsPreview;
    @Bind(R.id.lv_stu_participate_detail_second)
    PullToRefreshListView lv_stu_participate_detail_second;
    /**
     * mRequestTotalPages is recomputed from the server total on each successful response;
     * mRequestNowPage is the last page that arrived, and refresh resets it to 1.
     */
    private int mRequestTotalPages = 0;
    private int mRequestNowPage = 1;

    private View mListHeaderView;
    /**
     * The adapter renders this list directly, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<PreviewProblem> mPreviewProblems;
    private ProblemAdapter mProblemAdapter;

    private View mRootView;

    /**
     * One dialog serves every row; each tap on a row rebinds its change and delete buttons to that
     * row's item.
     */
    private Dialog mDialog;
    private View mDialogView;

    public StuParticipateDetailSecondFragment() {
    }


    /**
     * init reads both values through getArguments(), so a fragment built with the bare constructor
     * has no arguments to read.
     */
    public static StuParticipateDetailSecondFragment newInstance(String previewId, boolean isPreview) {
        StuParticipateDetailSecondFragment fragment = new StuParticipateDetailSecondFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PREVIEW_ID, previewId);
        bundle.putBoolean(ARG_IS_PREVIEW, isPreview);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        mRootView = inflater.inflate(R.layout.fragment_stu_participate_detail_second, null);
        // Binding must come before init, because init uses the bound list view.
        ButterKnife.bind(this, mRootView);
        init();
        return mRootView;
    }

    private void init() {
        mPreviewId = getArguments().getString(ARG_PREVIEW_ID);
        mIsPreview = getArguments().getBoolean(ARG_IS_PREVIEW, false);
        // With an empty id only a toast is shown; the dialog, list and adapter are not set up and
        // no request is made.
        if (TextUtils.isEmpty(mPreviewId)) {
            showToast("参数错误");
        } else {
            initDialog();
            initPullRefreshListView();
            refresh(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results matter. A newly asked or changed question reloads from page 1.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ASK_QUESTION:
                    refresh(true);
                    break;

                case REQUEST_CHANGE_QUESTION:
                    refresh(true);
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void initDialog() {
        mDialog = new Dialog(getActivity(), R.style.loading_dialog);
        // This content view holds the tv_change and tv_delete buttons that getView wires up on
        // each tap.
        mDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_delete, null);
        mDialog.setContentView(mDialogView);
    }

    private void initPullRefreshListView() {
        // The adapter wraps this same list instance, so refresh's clear and the callbacks' addAll
        // and remove are what it shows.
        mPreviewProblems = new ArrayList<>();
        mProblemAdapter = new ProblemAdapter(mPreviewProblems, getActivity());
        mListHeaderView = getActivity().getLayoutInflater().inflate(R.layout.item_stu_participate_detail_second_header, null);
        // The header is added before setAdapter, which ListView requires on older platform
        // versions.
        lv_stu_participate_detail_second.getRefreshableView().addHeaderView(mListHeaderView);
        lv_stu_participate_detail_second.getRefreshableView().setAdapter(mProblemAdapter);
        lv_stu_participate_detail_second.getRefreshableView().setDivider(null);
        // This fragment is the listener for both directions: pull-down goes to refresh and pull-up
        // goes to load.
        lv_stu_participate_detail_second.setPullRefreshEnabled(true);
        lv_stu_participate_detail_second.setPullLoadEnabled(true);
        lv_stu_participate_detail_second.setOnRefreshListener(this);
    }

    /**
     * The page goes back to 1; the list is cleared only when it already has items.
     */
    private void refresh(boolean isShowLoading) {
        mRequestNowPage = 1;
        if (mPreviewProblems.size() > 0) {
            mPreviewProblems.clear();
        }
        // isShowLoading is true for the first load and for activity results, and false for
        // pull-down, where the list shows its own indicator.
        netGetPreviewProblems(mRequestNowPage, isShowLoading);
    }

    private void load() {
        // The next page is requested only while the current page is at most mRequestTotalPages.
        // Otherwise the pull-up indicator is closed here, because no request will close it.
        // mRequestNowPage moves on only when that page arrives.
        if (mRequestNowPage <= mRequestTotalPages) {
            // Worked example: a total of 45 gives 2 pages; after page 2 arrives, 2 <= 2, so page 3
            // is requested; after page 3 arrives, 3 > 2 and loading ends.
            netGetPreviewProblems(mRequestNowPage + 1, false);
        } else {
            showToast("没有更多数据");
            lv_stu_participate_detail_second.onPullUpRefreshComplete();
        }
    }

    /**
     * 分页获取预习问题列表
     */
    private void netGetPreviewProblems(final int pageNumber, final boolean isShowLoading) {
        RequestParams params = new RequestParams();
        params.put("previewId", mPreviewId);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", REQUEST_NUM);
        // The TypeToken keeps the generic type BaseResponse<PreviewProblemsResponse>, which
        // erasure would otherwise lose, so the callback can parse into it.
        httpPost(BizInterface.GET_ONE_STUDENT_PROBLEMS, params, new RequestCallBack<PreviewProblemsResponse>(getActivity(), new TypeToken<BaseResponse<PreviewProblemsResponse>>() {
        }.getType()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // Paging state and the list change only when success is the string "true" and
                // attributes are present; otherwise the list stays as it was, which after refresh
                // means empty.
                if ("true".equals(getResponse().getSuccess()) && getResponse().getAttributes() != null) {
                    // The page advances only here, so a failed pull-up leaves it unchanged and the
                    // next pull-up asks for the same page again.
                    mRequestNowPage = pageNumber;
                    // Integer division drops the remainder: a total of 45 gives 2, and a total of
                    // 19 gives 0.
                    mRequestTotalPages = Integer.parseInt(getResponse().getTotal()) / REQUEST_NUM;
                    // Results are appended; refresh clears the list beforehand so that page 1
                    // replaces the old contents instead of extending them.
                    mPreviewProblems.addAll(getResponse().getAttributes().getProblems());
                    mProblemAdapter.notifyDataSetChanged();
                    // Runs after every successful page; repeating it only sets the same visibility
                    // and replaces the click listener.
                    setListHeader();
                }
            }

            private void setListHeader() {
                ImageView iv_add_question = (ImageView) mListHeaderView.findViewById(R.id.iv_add_question);
                // INVISIBLE rather than GONE keeps the button's space in the header outside
                // preview mode.
                if (mIsPreview) {
                    iv_add_question.setVisibility(View.VISIBLE);
                    iv_add_question.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(StuParticipateDetailSecondFragment.this.getActivity(), AskQuestionActivity.class);
                            // The ask screen gets the preview id under "preview_id"; a RESULT_OK
                            // return triggers refresh(true).
                            intent.putExtra("preview_id",mPreviewId);
                            StuParticipateDetailSecondFragment.this.startActivityForResult(intent,REQUEST_ASK_QUESTION);
                        }
                    });
                } else {
                    iv_add_question.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are closed whichever direction started the request, so neither
                // keeps spinning after success or failure.
                lv_stu_participate_detail_second.onPullDownRefreshComplete();
                lv_stu_participate_detail_second.onPullUpRefreshComplete();
            }

            @Override
            public boolean getIsShowLoading() {
                // Passes the caller's choice of whether the base callback shows its loading
                // indicator.
                return isShowLoading;
            }
        });
    }

    /**
     * 删除问题
     */
    private void netRemoveProblem(String problemId, final int position) {
        // position is the adapter index captured when the row was drawn; removal uses that index
        // rather than looking the problem up by id.
        RequestParams params = new RequestParams();
        params.put("problemId", problemId);
        httpPost(BizInterface.REMOVE_PROBLEM, params, new RequestCallBack<Empty>(getActivity(), new TypeToken<BaseResponse<Empty>>() {
        }.getType()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                if ("true".equals(getResponse().getSuccess())) {
                    StuParticipateDetailSecondFragment.this.showToast("删除成功");
                    // Removal by the captured index expects the list to be unchanged between the
                    // tap and the response.
                    mPreviewProblems.remove(position);
                    mProblemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public boolean getIsShowLoading() {
                // Deletion always shows the loading indicator.
                return true;
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down reloads without the extra loading dialog, since the list shows its own
        // indicator.
        refresh(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        load();
    }

    private class ProblemAdapter extends AdapterBase<PreviewProblem> {

        protected ProblemAdapter(List<PreviewProblem> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public int getViewTypeCount() {
            // Two types give ListView separate recycle pools, so a recycled convertView always has
            // the layout for its row's type.
            return ITEM_TYPE_COUNT;
        }

        @Override
        public int getItemViewType(int position) {
            PreviewProblem item = getItem(position);
            // A non-empty picture URL selects the image layout; rows with text only use the text
            // layout.
            return !TextUtils.isEmpty(item.getPictureUrl()) ? ITEM_TYPE_IMAGE : ITEM_TYPE_TEXT;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            final PreviewProblem item = getItem(position);
            switch (type) {
                case ITEM_TYPE_TEXT:
                    // A non-null convertView comes from this type's pool and already has this
                    // layout.
                    if (convertView == null) {
                        convertView = getLayoutInflater().inflate(R.layout.item_stu_participate_detail_second_content_text, parent, false);
                    }
                    break;

                case ITEM_TYPE_IMAGE:
                    if (convertView == null) {
                        convertView = getLayoutInflater().inflate(R.layout.item_stu_participate_detail_second_content_image, parent, false);
                    }
                    // iv_content exists only in the image layout, so it is looked up inside this
                    // case.
                    ImageView iv_content = obtainViewFromViewHolder(convertView, R.id.iv_content);
                    // The stored URL is turned into a server path before loading, while the
                    // preview activity below receives the raw value.
                    ImageLoader.getInstance().displayImage(ImageLoaderUtil.getServerImagePath(item.getPictureUrl()), iv_content, ImageLoaderUtil.getDefaultImageOptions());
                    iv_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImagePreviewActivity.gotoImagePreviewActivity(getActivity(), item.getPictureUrl());
                        }
                    });
                    break;
            }
            // tv_content is looked up for both types, so both layouts must contain it.
            TextView tv_content = obtainViewFromViewHolder(convertView, R.id.tv_content);
            if (TextUtils.isEmpty(item.getTextContent())) {
                // Numbering is position + 1, so the first row reads 1; a problem with no text gets
                // a fixed prompt pointing to its image.
                tv_content.setText((position+1)+"、此问题请看如下图片");
            } else {
                tv_content.setText((position+1)+"、"+item.getTextContent());
            }
            // Rows can be tapped for change or delete only in preview mode.
            if (mIsPreview) {
                tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**-------弹出的对话框-----**/
                        mDialog.show();
                        /**------修改*-----**/
                        mDialog.findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                                Intent intent = new Intent(getActivity(), AskQuestionActivity.class);
                                intent.putExtra("flase","true");
                                // The change screen receives the problem's id, text and picture
                                // URL; a RESULT_OK return reloads from page 1.
                                intent.putExtra("problem_Id",item.getId());
                                intent.putExtra("text_Content",item.getTextContent());
                                intent.putExtra("picture_Url",item.getPictureUrl());
                                startActivityForResult(intent,REQUEST_CHANGE_QUESTION);
                            }
                        });
                        /**-------删除----**/
                        mDialog.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                                // The row's position is passed so the success callback removes the
                                // same index from the list.
                                netRemoveProblem(item.getId(), position);
                            }
                        });
                    }
                });
            }
            return convertView;
        }
    }
}

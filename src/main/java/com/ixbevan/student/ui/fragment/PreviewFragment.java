/*
 * Shows a student's preview assignments in a paged pull-to-refresh list, filtered by subject and
 * by state through two spinners. The subject spinner is filled from a subjects request, with an
 * all-subjects entry kept at index 0 ahead of the fetched names. Filter changes, resume and a
 * successful activity result call refreshData, which reloads page 1 and stores the server total.
 * Pull-up then calls load, which uses that remaining total to decide whether to append the next
 * page. Tapping an in-progress or finished row requests that preview's resources and opens the
 * detail screen with them.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.BaseFragment;
import com.zenmevan.base.RequestCallBack;
import com.zenmevan.entity.BaseResponse;
import com.zenmevan.widgets.nicespinner.NiceSpinnerBlack;
import com.zenmevan.widgets.pull_refresh.PullToRefreshBase;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.ixbevan.student.R;
import com.ixbevan.student.commons.BizInterface;
import com.ixbevan.student.entity.enums.GuideState;
import com.ixbevan.student.entity.response.Previews;
import com.ixbevan.student.entity.response.PreviewsResponse;
import com.ixbevan.student.entity.response.ResourcesAndMicroCourseResponse;
import com.ixbevan.student.entity.response.Subjects;
import com.ixbevan.student.entity.response.SubjectsResponse;
import com.ixbevan.student.ui.workbook.StuParticipateDetailActivity;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class PreviewFragment extends BaseFragment {
    @Bind(R.id.lv_work_book)
    PullToRefreshListView lv_work_book;
    @Bind(R.id.csp_subject)
    NiceSpinnerBlack csp_subject;
    @Bind(R.id.csp_status)
    NiceSpinnerBlack csp_status;

    /**
     * Used both as the pageSize sent with every list request and as the step by which the
     * remaining total shrinks per loaded page.
     */
    public static final int NET_REQUEST_PAGE_NUMBER = 20; //数据加载，一页显示20条
    private View mRootView;
    private Dialog mDialog;
    private View mDialogView;
    /**
     * Rows not yet covered by loaded pages: set from the server total on each successful refresh
     * and reduced by one page each time load requests another.
     */
    private int mRequestTotal = 0;
    /**
     * Page number for the next load request; refreshData resets it to 1 and load pre-increments
     * it, so the first extra page requested is 2.
     */
    private int mCurrentPage = 1;
    /**
     * Filter values sent as baseCourseId and state; the all-subjects and all-states choices store
     * an empty string.
     */
    private String mSelectSubjectId = "";
    private String mSelectStatusId = "";
    private ArrayAdapter<String> mStatusSpinnerAdapter;
    private ArrayAdapter<String> mSubjectSpinnerAdapter;
    /**
     * Order must match the switch in the status spinner listener: index 0 all, 1 in progress, 2
     * finished.
     */
    private String[] mStatus = {"全部状态", "进行中", "已结束"};
    /**
     * Spinner labels; index 0 is the all-subjects entry, so the label at index i belongs to
     * mSubjects.get(i - 1).
     */
    private List<String> mSubStrList;
    private List<Subjects> mSubjects;
    private List<Previews> mPreviews;
    private WorkBookAdapter mAdapter;

    public static PreviewFragment newInstance() {
        return new PreviewFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initView runs, so lv_work_book and both spinners are non-null
        // inside it.
        mRootView = inflater.inflate(R.layout.fragment_manage_work, null);
        ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }

    @Override
    protected void initFragmentParam() {
        super.initFragmentParam();
        // Sends the subjects request; on success its callback appends to mSubjects and mSubStrList
        // and then notifies mSubjectSpinnerAdapter.
        netGetOneStudentAllSubjects();
        mSubjects = new ArrayList<>();
        mSubStrList = new ArrayList<>();
        // Placeholder kept at index 0 so fetched subject names start at index 1.
        mSubStrList.add("全部学科");
        mStatusSpinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinnper_item, mStatus);
        mSubjectSpinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinnper_item, mSubStrList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result reloads, from page 1 with isShowLoading true.
        if (resultCode == Activity.RESULT_OK) {
            refreshData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first page is refetched each time the fragment resumes, with isShowLoading true.
        refreshData(true);
    }

    private void initView() {
        mDialog = new Dialog(getActivity(), R.style.loading_dialog);
        mDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delete, null);
        mDialog.setContentView(mDialogView);
        mPreviews = new ArrayList<>();
        // Only pull-up loading is active at first; pull-down refresh is switched on once a refresh
        // returns a non-null preview list.
        lv_work_book.setPullLoadEnabled(true);
        lv_work_book.setPullRefreshEnabled(false);
        lv_work_book.setHasMoreData(true);
        lv_work_book.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads page 1 with isShowLoading false.
                refreshData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                load();
            }
        });
        // The request callbacks change mPreviews in place and then call notifyDataSetChanged on
        // this adapter.
        mAdapter = new WorkBookAdapter(mPreviews, getActivity());
        lv_work_book.getRefreshableView().setAdapter(mAdapter);
        csp_subject.setAdapter(mSubjectSpinnerAdapter);
        csp_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the all-subjects placeholder and other positions are shifted by
                // one. For example, position 2 selects mSubjects.get(1).
                if (position == 0) {
                    mSelectSubjectId = "";
                } else {
                    mSelectSubjectId = mSubjects.get(position - 1).getId();
                }
                refreshData(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        csp_status.setAdapter(mStatusSpinnerAdapter);
        csp_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Cases follow the order of mStatus; the value chosen here is sent as the state
                // parameter.
                switch (position) {
                    case 0://状态全部
                        mSelectStatusId = "";
                        break;
                    case 1://状态进行中
                        mSelectStatusId = GuideState.STATE_DOING.getState();
                        break;
                    case 2:
                        mSelectStatusId = GuideState.STATE_FINISH.getState();
                        break;
                }
                refreshData(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Loads page 1 once the views are ready; onResume also calls refreshData, so two refresh
        // requests can be sent when the fragment first appears.
        refreshData(false);
    }

    private void load() {
        // More pages are requested while more than one page of rows is left, and each request
        // subtracts 20. For example, a total of 65 gives page 2 (45 left), page 3 (25 left), then
        // page 4 (5 left), and 5 stops.
        if (mRequestTotal == NET_REQUEST_PAGE_NUMBER) {
            showToast("没有更多数据");
            lv_work_book.onPullUpRefreshComplete();
        } else {
            // One page is taken off the remaining total before its request is sent, so the check
            // on the next pull sees what is left after this page.
            if (mRequestTotal > NET_REQUEST_PAGE_NUMBER) {
                mRequestTotal = mRequestTotal - NET_REQUEST_PAGE_NUMBER;
                netGetPreviewListLoad(mSelectSubjectId, mSelectStatusId, ++mCurrentPage);
            } else {
                // A remaining total below one page, including 0 from an empty result, gets the
                // same no-more message as exactly one page.
                showToast("没有更多数据");
                lv_work_book.onPullUpRefreshComplete();
            }
        }
    }

    private void refreshData(boolean isShowLoading) {
        // Resets paging so a later load asks for page 2 again; the refresh request itself sends no
        // pageNumber.
        mCurrentPage = 1;
        netGetPreviewListRefresh(mSelectSubjectId, mSelectStatusId, isShowLoading);
    }

    /**
     * 刷新请求预习列表
     */
    private void netGetPreviewListRefresh(final String subjectId, String state, final boolean isShowLoading) {
        RequestParams params = new RequestParams();
        params.put("baseCourseId", subjectId);
        params.put("state", state);
        params.put("pageSize", NET_REQUEST_PAGE_NUMBER);
        httpPost(BizInterface.GET_ONE_STUDENT_PREVIEWS, params, new RequestCallBack<PreviewsResponse>(new TypeToken<BaseResponse<PreviewsResponse>>() {
        }.getType()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // A null preview list leaves the current rows, the total and the pull-down setting
                // unchanged.
                if (getResponse().getAttributes().getPreviews() != null) {
                    lv_work_book.setPullRefreshEnabled(true);
                    // Rows from earlier pages are dropped so the list holds only the new first
                    // page.
                    mPreviews.clear();
                    mPreviews.addAll(getResponse().getAttributes().getPreviews());
                    // The total arrives as a string and is parsed here; a non-numeric value makes
                    // Integer.parseInt throw NumberFormatException. For example, a total of 45
                    // lets load fetch two more pages (25 left, then 5).
                    mRequestTotal = Integer.parseInt(getResponse().getTotal());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both the pull-down and pull-up states are completed whichever gesture, or none,
                // started the request, so neither stays in its loading state once the request
                // finishes.
                lv_work_book.onPullDownRefreshComplete();
                lv_work_book.onPullUpRefreshComplete();
            }

            @Override
            public boolean getIsShowLoading() {
                // Reports the flag chosen by the caller of refreshData: true for resume, activity
                // result and filter changes, false for initView and pull-down.
                return isShowLoading;
            }
        });
    }

    /**
     * 请求上拉加载更多预习列表
     */
    private void netGetPreviewListLoad(String subjectId, String state, int pageNumber) {
        RequestParams params = new RequestParams();
        params.put("baseCourseId", subjectId);
        params.put("state", state);
        // pageNumber comes from load after its pre-increment, so it starts at 2.
        params.put("pageNumber", pageNumber);
        params.put("pageSize", NET_REQUEST_PAGE_NUMBER);
        httpPost(BizInterface.GET_ONE_STUDENT_PREVIEWS, params, new RequestCallBack<PreviewsResponse>(new TypeToken<BaseResponse<PreviewsResponse>>() {
        }.getType()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                if (getResponse().getAttributes().getPreviews() != null) {
                    // Rows are appended after those from the refresh and earlier loads;
                    // mRequestTotal is not read back from this response.
                    mPreviews.addAll(getResponse().getAttributes().getPreviews());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                lv_work_book.onPullDownRefreshComplete();
                lv_work_book.onPullUpRefreshComplete();
            }
        });
    }

    /**
     * 请求一个学生的所有科目
     */
    private void netGetOneStudentAllSubjects() {
        httpPost(BizInterface.GET_ONE_STUDENT_ALL_SUBJECTS, null, new RequestCallBack<SubjectsResponse>(new TypeToken<BaseResponse<SubjectsResponse>>() {
        }.getType()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // Subjects are added only when the success field equals the string "true", and
                // each such response appends to the lists without clearing them.
                if ("true".equals(getResponse().getSuccess())) {
                    mSubjects.addAll(getResponse().getAttributes().getSubjects());
                    // Names are added in mSubjects order, so after the first response the label at
                    // index i + 1 matches mSubjects.get(i) for the subject listener.
                    for (int j = 0; j < mSubjects.size(); j++) {
                        mSubStrList.add(mSubjects.get(j).getName());
                    }
                    mSubjectSpinnerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Fetches the resources of one preview. Only when the response reports success with non-null
     * attributes does it open StuParticipateDetailActivity with them, plus the id, name and
     * isPreview flag passed in here.
     */
    private void getPreviewResourcesAndMicroCourse(final String previewId, final String previewName, final boolean isPreview) {
        RequestParams params = new RequestParams();
        params.put("previewId", previewId);
        httpPost(BizInterface.GET_ONE_STUDENT_ONE_PREVIEW, params, new RequestCallBack<ResourcesAndMicroCourseResponse>(getActivity(), new TypeToken<BaseResponse<ResourcesAndMicroCourseResponse>>() {
        }.getType()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                if ("true".equals(getResponse().getSuccess())) {
                    if (getResponse().getAttributes() != null) {
                        StuParticipateDetailActivity.goPreviewDetailActivity(PreviewFragment.this.getActivity(), getResponse().getAttributes(), previewId, previewName, isPreview);
                    }
                }
            }
        });
    }

    /**
     * Renders one row per preview, reusing convertView when given and looking child views up
     * through obtainViewFromViewHolder.
     */
    private class WorkBookAdapter extends AdapterBase<Previews> {

        protected WorkBookAdapter(List<Previews> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Previews item = getItem(position);
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_preview, parent, false);
            }
            TextView tv_name = obtainViewFromViewHolder(convertView, R.id.tv_name);
            TextView tv_course_name = obtainViewFromViewHolder(convertView, R.id.tv_course_name);
            TextView tv_time = obtainViewFromViewHolder(convertView, R.id.tv_time);
            TextView tv_state = obtainViewFromViewHolder(convertView, R.id.tv_state);
            final TextView tv_operation = obtainViewFromViewHolder(convertView, R.id.tv_operation);
            // Null or empty values become an empty string, so a recycled row never keeps the
            // previous item's name, course or time.
            tv_name.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
            tv_course_name.setText(TextUtils.isEmpty(item.getBaseCourseName()) ? "" : item.getBaseCourseName());
            tv_time.setText(TextUtils.isEmpty(item.getShowTimeStr()) ? "" : item.getShowTimeStr());
            // The item's state string picks the colours, labels and click action: an in-progress
            // row opens the detail with isPreview true, a finished row with false.
            if (GuideState.STATE_DOING.getState().equals(item.getState())) {
                tv_operation.setBackgroundResource(R.drawable.rounded_rectangle_yellow_solid);
                tv_state.setText(GuideState.STATE_DOING.getName());
                tv_state.setTextColor(PreviewFragment.this.getResources().getColor(R.color.yellow));
                tv_state.setBackgroundResource(R.drawable.rounded_rectangle_yellow_hollow);
                tv_operation.setText("预习");
                // The listener goes on the whole row, not on tv_operation, and is set again on
                // each bind so a recycled row opens its current item.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPreviewResourcesAndMicroCourse(item.getId(), item.getName(), true);
                    }
                });
            } else if (GuideState.STATE_FINISH.getState().equals(item.getState())) {
                tv_state.setText(GuideState.STATE_FINISH.getName());
                tv_state.setBackgroundResource(R.drawable.rounded_rectangle_blue_hollow);
                tv_state.setTextColor(PreviewFragment.this.getResources().getColor(R.color.blue));
                tv_operation.setText("回顾");
                tv_operation.setBackgroundResource(R.drawable.rounded_rectangle_blue_solid);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPreviewResourcesAndMicroCourse(item.getId(), item.getName(), false);
                    }
                });
            }
            return convertView;
        }
    }
}

/*
 * Shows a two-page detail screen for one pre-class preview. The first page displays the resources
 * response passed in the Intent, and the second is built from the preview id and the preview flag.
 * goPreviewDetailActivity packs the four extras, and initParam reads them back and closes the
 * screen if the id or the response is missing. initView wires the pager and the tab highlight, and
 * the two stay in step through onPageSelected. When the preview flag is set, the time from
 * initParam until the user leaves is posted to the server, and the screen closes only from that
 * request's callbacks.
 */
package com.ixbevan.student.ui.workbook;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmevan.base.BaseFragment;
import com.zenmevan.base.RequestCallBack;
import com.zenmevan.entity.BaseResponse;
import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;
import com.ixbevan.student.commons.BizInterface;
import com.ixbevan.student.entity.Empty;
import com.ixbevan.student.entity.response.ResourcesAndMicroCourseResponse;
import com.ixbevan.student.ui.fragment.StuParticipateDetailFirstFragment;
import com.ixbevan.student.ui.fragment.StuParticipateDetailSecondFragment;
import com.ixbevan.student.widgets.image.HackyViewPager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * Description ：课前预习详情
 */

public class StuParticipateDetailActivity extends BaseActionBarActivity implements ViewPager.OnPageChangeListener {

    /**
     * These extra keys are shared by goPreviewDetailActivity, which writes them, and initParam,
     * which reads them back.
     */
    public static final String ARG_PREVIEW_ID = "arg_preview_id";
    public static final String ARG_PREVIEW_NAME = "arg_preview_name";
    public static final String ARG_PREVIEW_RESOURCES_AND_MICRO_COURSE = "arg_preview_resources_and_micro_course";
    public static final String ARG_IS_PREVIEW = "arg_is_preview";

    private String mPreviewId;
    private String mPreviewName;

    private View mRootView;
    private boolean mIsPreview;// 是否为预习

    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    @Bind(R.id.ic_guide_prepare)
    ImageView ic_guide_prepare;
    @Bind(R.id.tv_guide_prepare)
    TextView tv_guide_prepare;
    @OnClick(R.id.ll_guide_prepare)
    void click_ll_guide_prepare() {
        // setCurrentItem fires onPageSelected when the page actually changes, and that callback
        // updates the tab highlight, so no highlight code is needed here.
        viewpager.setCurrentItem(0);
    }

    @Bind(R.id.ic_guide_question)
    ImageView ic_guide_question;
    @Bind(R.id.tv_guide_question)
    TextView tv_guide_question;
    @OnClick(R.id.ll_ll_guide_question)
    void click_ll_guide_question() {
        viewpager.setCurrentItem(1);
    }

    private ViewPagerAdapter mViewPagerAdapter;

    public static void goPreviewDetailActivity(Context context, ResourcesAndMicroCourseResponse response, String previewId, String previewName,boolean isPreview) {
        Intent intent = new Intent(context, StuParticipateDetailActivity.class);
        // initParam reads this back with getSerializableExtra, so the response travels as a
        // Serializable extra.
        intent.putExtra(ARG_PREVIEW_RESOURCES_AND_MICRO_COURSE, response);
        intent.putExtra(ARG_PREVIEW_ID, previewId);
        intent.putExtra(ARG_PREVIEW_NAME, previewName);
        intent.putExtra(ARG_IS_PREVIEW, isPreview);
        context.startActivity(intent);
    }

    @Override
    protected View setMyContentView() {
        // The layout is inflated with no parent and handed to the base class. ButterKnife.bind
        // fills the @Bind fields and click handlers from this root view.
        mRootView = getLayoutInflater().inflate(R.layout.activity_stu_participate_detail, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    private ResourcesAndMicroCourseResponse mResourcesAndMicroCourseResponse;

    @Override
    protected void initParam() {
        super.initParam();
        mResourcesAndMicroCourseResponse = (ResourcesAndMicroCourseResponse) getIntent().getSerializableExtra(ARG_PREVIEW_RESOURCES_AND_MICRO_COURSE);
        mPreviewId = getIntent().getStringExtra(ARG_PREVIEW_ID);
        mPreviewName = getIntent().getStringExtra(ARG_PREVIEW_NAME);
        mIsPreview = getIntent().getBooleanExtra(ARG_IS_PREVIEW, false);

        // An empty or null preview id, or a missing response, shows a retry toast and finishes the
        // screen. In that case the adapter and the start time are never set.
        if (TextUtils.isEmpty(mPreviewId) || mResourcesAndMicroCourseResponse == null) {
            showToast("资源为空，请重试");
            finish();
        } else {
            mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

            if (mIsPreview) {// 预习课前资源统计学习时间
                // The start time is taken here, so the posted duration covers both pages and any
                // time spent on screens opened from them.
                mStudyTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // A null name extra shows up as the text "null" inside the brackets, because that is how
        // string concatenation renders null.
        setMyActionBarTitle("《" + mPreviewName + "》课前预习");
        // Page 0 is the pager's first page, so the first tab is highlighted before the adapter is
        // set.
        changeTabView(0);
        viewpager.setAdapter(mViewPagerAdapter);
        viewpager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Both swipes and tab clicks end up here, which keeps the tab highlight in step with the
        // visible page.
        changeTabView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The adapter has two pages, one per TITLES entry. FragmentPagerAdapter calls getItem only
     * when the FragmentManager holds no fragment for that position, so each page is created once
     * and then reused.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final String[] TITLES = {"预习资料", "相关微课"};

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            BaseFragment baseFragment;
            switch (position) {
                case 0:
                    baseFragment = StuParticipateDetailFirstFragment.newInstance(mResourcesAndMicroCourseResponse);
                    break;
                case 1:
                    baseFragment = StuParticipateDetailSecondFragment.newInstance(mPreviewId,mIsPreview);
                    break;
                // With getCount at 2, the pager never asks for a position outside 0 and 1; this
                // branch falls back to the first page.
                default:
                    baseFragment = StuParticipateDetailFirstFragment.newInstance(mResourcesAndMicroCourseResponse);
                    break;
            }
            return baseFragment;
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
            return TITLES[position];
        }
    }

    /**
     * Position 0 highlights the preparation tab and greys the question tab. Every other position
     * does the reverse, so the method handles exactly two tabs.
     */
    private void changeTabView(int position) {
        if (position == 0) {// 课前预习
            ic_guide_prepare.setImageResource(R.mipmap.ic_tab_guide_prepare_highlight);
            tv_guide_prepare.setTextColor(getResources().getColor(R.color.theme_color));
            ic_guide_question.setImageResource(R.mipmap.ic_tab_guide_question_normal);
            tv_guide_question.setTextColor(getResources().getColor(R.color.gray));
        } else {
            ic_guide_question.setImageResource(R.mipmap.ic_tab_guide_question_highlight);
            tv_guide_question.setTextColor(getResources().getColor(R.color.theme_color));
            ic_guide_prepare.setImageResource(R.mipmap.ic_tab_guide_prepare_normal);
            tv_guide_prepare.setTextColor(getResources().getColor(R.color.gray));
        }
    }


    /**
     * This stays 0 unless the preview flag was set, and the duration is computed only when that
     * flag is set.
     */
    private long mStudyTime = 0;// 开始查看课前资料的时间，以毫秒为单位

    /**
     * 接口：addOneStudentPreviewDuration
     * 说明：预习课前资料，上传前端统计的查看时长
     * 参数：previewId
     * 说明：预习id
     * 参数： previewDuration
     * 说明：预习的查看时长（前端统计）
     */
    private void netAddOneStudentPreviewDuration() {
        // 只有预习资源在退出的时候才统计学习时间
        long previewDuration = System.currentTimeMillis() - mStudyTime;

        // Example: if initParam ran at 1,000,000 ms and the user leaves at 1,045,000 ms,
        // previewDuration is 45,000 ms, which is sent together with previewId.
        RequestParams params = new RequestParams();
        params.put("previewId", mPreviewId);
        params.put("previewDuration", previewDuration);
        httpPost(BizInterface.ADD_ONE_STUDENT_PREVIEW_DURATION, params, new RequestCallBack<Empty>(this, new TypeToken<BaseResponse<Empty>>() {
        }.getType()) {
            @Override
            public void onStart() {
                super.onStart();
                // The toast appears as soon as the request starts, before any answer arrives.
                showToast("正在统计学习时间");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // The screen closes once the server answers.
                finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On failure the screen closes too, so the user is never kept in it.
                showToast("统计失败，请重试");
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public boolean getIsShowLoading() {
                return true;
            }
        });
    }

    @Override
    public void clickMyLeftView() {
        if (mIsPreview) {// 预习课前资源统计学习时间
            // In preview mode the action bar's left button does not close the screen directly; the
            // request callbacks finish it instead.
            netAddOneStudentPreviewDuration();
        } else {
            super.clickMyLeftView();
        }
    }

    @Override
    public void onBackPressed() {
        if (mIsPreview) {
            // The back key follows the same rule: a preview posts its duration first, and
            // onSuccess or onFailure closes the screen.
            netAddOneStudentPreviewDuration();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // onDestroy only defers to the base class.
        super.onDestroy();
    }
}

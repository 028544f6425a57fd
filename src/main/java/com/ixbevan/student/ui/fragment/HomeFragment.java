/*
 * Shows a page hosted by MainActivity. After ButterKnife binds its views, it posts a request for
 * the newest publishes and lists them; when that request finishes, whatever its outcome, it
 * fetches the banner images. Shortcut views and list rows either open activities or switch the
 * host's pager, and the pager switch requires the host to be MainActivity. Exam rows first hand
 * QueryGradeFragment a detail URL and then select page 2. mPublishes is the list shared between
 * the publish callback and NewPublishAdapter.
 */
package com.ixbevan.student.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmevan.CommonConstants;
import com.zenmevan.base.AdapterBase;
import com.zenmevan.base.BaseFragment;
import com.zenmevan.base.RequestCallBack;
import com.zenmevan.entity.Banner;
import com.zenmevan.entity.BannerResponse;
import com.zenmevan.entity.BaseResponse;
import com.zenmevan.util.HttpUtil;
import com.zenmevan.util.ImageLoaderUtil;
import com.zenmevan.widgets.ImageCycleView;
import com.ixbevan.student.MyApplication;
import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;
import com.ixbevan.student.commons.BizInterface;
import com.ixbevan.student.commons.Constants;
import com.ixbevan.student.entity.response.NewPublishResponse;
import com.ixbevan.student.entity.response.Publish;
import com.ixbevan.student.ui.MainActivity;
import com.ixbevan.student.ui.home.BannerActivity;
import com.ixbevan.student.ui.home.TrueQueryActivity;
import com.ixbevan.student.ui.workbook.ChallengeParsingActivity;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class HomeFragment extends BaseFragment {
    private View mRootView;
    private NewPublishAdapter mAdapter;
    /**
     * Set by ButterKnife.bind in onCreateView and cleared by the binder's unbind; the network
     * callbacks read both fields.
     */
    @Bind(R.id.lv_the_lastest)
    ListView mNewPublishLV;
    @Bind(R.id.discover_banner_image)
    ImageCycleView mBanner;
    private List<Publish> mPublishes;
    private LinearLayout mWorkBookLL;


    @OnClick(R.id.ll_workbook)
    void clickWorkBook() {
        switchWorkbook();
    }

    /**
     * Marks tab 1, clears tab 0 and moves the pager to page 1 without animation. The cast throws
     * ClassCastException if the host is any other activity.
     */
    private void switchWorkbook() {
        ((MainActivity) getActivity()).getmTabIndicator().get(1).setTabView(1.0f);
        ((MainActivity) getActivity()).getmTabIndicator().get(0).setTabView(0);
        ((MainActivity) getActivity()).getmViewPager().setCurrentItem(1, false);
    }

    @OnClick(R.id.ll_challenge_parsing)
    void clickChallengeParsing() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChallengeParsingActivity.class);
        getActivity().startActivity(intent);
    }


    @OnClick(R.id.ll_query_grade)
    void clickQueryGrade() {
        switchQueryGrade();
    }

    /**
     * Same steps as switchWorkbook, applied to tab and page 2.
     */
    private void switchQueryGrade() {
        ((MainActivity) getActivity()).getmTabIndicator().get(2).setTabView(1.0f);
        ((MainActivity) getActivity()).getmTabIndicator().get(0).setTabView(0);
        ((MainActivity) getActivity()).getmViewPager().setCurrentItem(2, false);
    }

    /**
     * Builds the exam detail URL from the signed-in user's id, student, org, tenant and role
     * fields plus the row's exam id and level. For example, exam id 7 at level 2 ends the URL with
     * &examid=7&examlevel=2.
     */
    private void switchQueryGradeWithExam(Publish item) {

        String url = CommonConstants.WEB_EXAM_STU_DETAIL_URL + "?id=" +
                MyApplication.getInstance().getUserInfoToWeb().getId()
                + "&studentid=" + MyApplication.getInstance().getUserInfoToWeb().getStudentid()
                + "&orgid=" + MyApplication.getInstance().getUserInfoToWeb().getOrgid()
                + "&tenantid=" + MyApplication.getInstance().getUserInfoToWeb().getTenantid()
                + "&roletype=" + MyApplication.getInstance().getUserInfoToWeb().getRoletype()
                + "&examid=" + item.getId()
                + "&examlevel=" + item.getExamLevel();

        // The URL is stored before the pager moves, so it is already set when page 2 is selected.
        QueryGradeFragment.getInstance().setUrl(url);
        ((MainActivity) getActivity()).getmTabIndicator().get(2).setTabView(1.0f);
        ((MainActivity) getActivity()).getmTabIndicator().get(0).setTabView(0);
        ((MainActivity) getActivity()).getmViewPager().setCurrentItem(2, false);
    }


    @OnClick(R.id.ll_true_query)
    void clickTrueQuery() {
        startActivity(new Intent(getActivity(), TrueQueryActivity.class));
    }


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home, null);

        // Binding must happen before init, because the request callbacks write into mNewPublishLV
        // and mBanner.
        ButterKnife.bind(this, mRootView);

        init();
        return mRootView;
    }

    private void init() {
        // A fresh list on every view creation stops the appending callback from duplicating rows
        // when the view is rebuilt.
        mPublishes = new ArrayList<>();

        netGetNewPublish();

    }

    private void netGetNewPublish() {
        // The TypeToken subclass carries the full generic type BaseResponse<NewPublishResponse>,
        // which erasure would otherwise lose.
        httpPost(BizInterface.GET_STUDENT_NEW_PUBLISH, null, new RequestCallBack<NewPublishResponse>(getActivity(), new TypeToken<BaseResponse<NewPublishResponse>>() {
        }.getType()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // Rows appear only when success is the string "true" and the list is non-null.
                // Otherwise no adapter is set and the list view stays empty.
                if ("true".equals(getResponse().getSuccess()) && getResponse().getAttributes().getNewpublishes() != null) {
                    mPublishes.addAll(getResponse().getAttributes().getNewpublishes());
                    mAdapter = new NewPublishAdapter(mPublishes, getActivity());
                    mNewPublishLV.setAdapter(mAdapter);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Chaining the call here makes the banner request start only after the publish
                // request ends, on success or failure.
                netGetBanner();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getActivity() can be null when the pager sets the hint before the fragment is attached.
        // The title is set through the host cast to BaseActionBarActivity.
        if (isVisibleToUser && (getActivity() != null)) {
            ((BaseActionBarActivity) getActivity()).setMyActionBarTitle("主页");
        }
    }

    private void netGetBanner() {
        RequestParams params = new RequestParams();
        params.put("app_type", Constants.APP_TYPE);
        // Unlike netGetNewPublish, this posts through HttpUtil directly and builds its callback
        // without an activity.
        HttpUtil.getInstance(getActivity()).post(BizInterface.QUERY_BANNER_LIST, params,
                new RequestCallBack<BannerResponse>(new TypeToken<BaseResponse<BannerResponse>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        if ("true".equals(getResponse().getSuccess()) && getResponse().getAttributes().getBanners() != null) {
                            ArrayList<String> imgs = new ArrayList<>();
                            for (Banner banner : getResponse().getAttributes().getBanners()) {
                                // Each image URL is the response base, then "/", then the banner
                                // path; base B and path p/1.jpg give B/p/1.jpg. The order follows
                                // the banners list.
                                imgs.add(getResponse().getAttributes().getBathUrl() + "/" + banner.getPath());
                            }
                            mBanner.setImageResources(imgs, new ImageCycleView.ImageCycleViewListener() {
                                @Override
                                public void displayImage(String imageURL, ImageView imageView) {
                                    // When the loading flag is off, the ImageView is left
                                    // untouched.
                                    if (ImageLoaderUtil.getIsLoadPicture()) {
                                        ImageLoader.getInstance().displayImage(imageURL, imageView, ImageLoaderUtil.getDefaultImageOptions());
                                    }
                                }

                                @Override
                                public void onImageClick(int position, View imageView) {
                                    // Only URLs starting with "http", which includes "https", open
                                    // BannerActivity. Taps on any other URL, or none, do nothing.
                                    if (getResponse().getAttributes().getBanners().get(position).getUrl() != null
                                            && getResponse().getAttributes().getBanners().get(position).getUrl().startsWith("http")) {
                                        // position indexes the banners list, which shares the imgs
                                        // order because both come from the same loop. The URL goes
                                        // to BannerActivity under banner_url.
                                        Intent intent = new Intent(getActivity(), BannerActivity.class);
                                        intent.putExtra("banner_url", getResponse().getAttributes().getBanners().get(position).getUrl());
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Renders each Publish as a row of title, type badge and sender name, and routes row taps by
     * type.
     */
    private class NewPublishAdapter extends AdapterBase<Publish> {

        protected NewPublishAdapter(List<Publish> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and every field is overwritten below, so no stale text
            // survives.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_home_new_publish, parent, false);
            }
            TextView title = obtainViewFromViewHolder(convertView, R.id.tv_title);
            TextView type = obtainViewFromViewHolder(convertView, R.id.tv_type);
            TextView teacherName = obtainViewFromViewHolder(convertView, R.id.tv_teacher_name);
            final Publish item = getItem(position);
            title.setText(item.getName());
            // Type "2" gets the exam badge and "1" the guide badge. Anything else, including null,
            // falls to the third badge, because "2".equals(null) is false.
            if ("2".equals(item.getType())) {
                type.setText("考试");
                type.setBackgroundResource(R.drawable.rounded_rectangle_yellow_solid);
            } else if ("1".equals(item.getType())) {
                type.setText("导学");
                type.setBackgroundResource(R.drawable.rounded_rectangle_blue_solid);

            } else {
                type.setText("真题");
                type.setBackgroundResource(R.drawable.rounded_rectangle_orange_solid);
            }
            teacherName.setText(item.getFromName());

            // A new listener is set on each bind so it captures this position's item. Exam rows go
            // to switchQueryGradeWithExam, and all others go to switchWorkbook.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("2".equals(item.getType())) {
                        switchQueryGradeWithExam(item);
                    } else {
                        switchWorkbook();
                    }
                }
            });
            return convertView;
        }


    }
}

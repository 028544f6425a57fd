/*
 * Shows the signed-in student's profile screen, with avatar, name, id, school, class, analysis and
 * agree counts and an unread-message badge, and opens other screens from its rows. onCreateView
 * inflates the layout, reads the stored account id, binds the views, runs init and only then sets
 * mIsPrepare. init hides the badge, starts the message-count and profile requests and fills the
 * bound views from their callbacks. init runs again when settings or the grade-comment list
 * returns, and each time the fragment becomes visible once its view exists.
 */
package com.ixbevan.student.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmevan.base.BaseApplication;
import com.zenmevan.base.BaseFragment;
import com.zenmevan.base.RequestCallBack;
import com.zenmevan.entity.BaseResponse;
import com.zenmevan.util.ImageLoaderUtil;
import com.zenmevan.util.PrefUtils;
import com.ixbevan.student.R;
import com.ixbevan.student.commons.BizInterface;
import com.ixbevan.student.entity.Empty;
import com.ixbevan.student.entity.response.MyInfoResponse;
import com.ixbevan.student.ui.login.LoginActivity;
import com.ixbevan.student.ui.me.GradeCommentListActivity;
import com.ixbevan.student.ui.me.MyAnalysisActivity;
import com.ixbevan.student.ui.me.MyCollectionActivity;
import com.ixbevan.student.ui.me.MyFeedbackActivity;
import com.ixbevan.student.ui.me.SettingActivity;
import com.ixbevan.student.widgets.image.SYNCCircleImageView;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class MeFragment extends BaseFragment {
    /**
     * Request codes let onActivityResult tell whether the settings screen or the grade-comment
     * list has returned.
     */
    public static final int REQUEST_EXIT = 0x00;
    public static final int REQUEST_GRADE_COMMENT_LIST = 0x01;

    @Bind(R.id.iv_head_portrait)
    SYNCCircleImageView headPortrait;
    @Bind(R.id.tv_name)
    TextView name;
    @Bind(R.id.tv_id)
    TextView id;
    @Bind(R.id.tv_analysis_count)
    TextView analysisCount;
    @Bind(R.id.tv_agree_count)
    TextView agreeCount;
    @Bind(R.id.tv_message_count)
    TextView messageCount;

    @Bind(R.id.tv_school_name)
    TextView schoolName;
    @Bind(R.id.tv_class_name)
    TextView className;

    private View mRootView;
    /**
     * Last unread total parsed from the message-count response; it only decides whether the badge
     * shows and what it reads.
     */
    private int messageCounts;
    private String account_id;
    /**
     * Stays false until the views are bound and the first init has run, so setUserVisibleHint does
     * not call init while the bound fields are still null.
     */
    private boolean mIsPrepare = false;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing a null parent returns the layout root itself, unattached, which onCreateView
        // then hands back to the framework.
        mRootView = inflater.inflate(R.layout.fragment_personal_center, null);
        // Read once per view creation; queryMessageCount sends this cached value on every refresh.
        account_id = PrefUtils.getString(BaseApplication.getInstance(), "account_id", "");
        // Binding must come before init, because init and its callbacks dereference the bound
        // fields.
        ButterKnife.bind(this, mRootView);
        init();
        mIsPrepare = true;
        return mRootView;
    }

    /**
     * 我的回答点击
     */
    @OnClick(R.id.linearLayout_my_answer)
    void analysisClick() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MyAnalysisActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 我的评价点击
     */
    @OnClick(R.id.linearLayout_comment)
    void clickComment() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), GradeCommentListActivity.class);
        // Started for result only so that onActivityResult reloads the profile when the list
        // closes, whatever result code it returns.
        startActivityForResult(intent, REQUEST_GRADE_COMMENT_LIST);
    }

    /**
     * 点击我的收藏
     */
    @OnClick(R.id.linearLayout_collection)
    void clickCollection() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MyCollectionActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 我的解析点击
     */
    @OnClick(R.id.linearLayout_analysis)
    void clickAnalysis() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MyAnalysisActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 我的问题点击
     */
    @OnClick(R.id.linearLayout_questions)
    void clickQuestions() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MyFeedbackActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 点击设置
     */
    @OnClick(R.id.iv_setting)
    void clickSetting() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SettingActivity.class);
        // Passes whatever name text is showing, so before the profile request returns it is the
        // layout's initial text.
        intent.putExtra("arg_name", name.getText().toString());
        startActivityForResult(intent, REQUEST_EXIT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_EXIT:
                // Logging out opens the login screen and finishes the host activity. Any other
                // result from settings just reloads the data.
                if ( resultCode == SettingActivity.RESULT_LOGOUT) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    init();
                }
                break;
            case REQUEST_GRADE_COMMENT_LIST:
                init();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 网络请求
     * 请求头像地址，姓名，ID，解析数目，获赞数目，未读消息数目
     */
    private void init() {
        // The badge is hidden before the query starts, so an old count is not shown while the
        // request is pending. The callback makes it visible again only for a positive total.
        messageCount.setVisibility(View.GONE);
        queryMessageCount();
        // The avatar comes from the stored portrait_path preference, not from the profile
        // response, so it changes only when that preference changes.
        headPortrait.loadImageFromURL(ImageLoaderUtil.getServerImagePath(PrefUtils.getString(BaseApplication.getInstance(), "portrait_path")));
        RequestParams params = new RequestParams();
        params.put("catagory", "1");

        httpPost(BizInterface.GET_MY_INFO, params, new RequestCallBack<MyInfoResponse>(getActivity(), new TypeToken<BaseResponse<MyInfoResponse>>() {
        }.getType()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                super.onSuccess(statusCode, headers, bytes);
                // The success flag is compared as a string, so any value other than "true", null
                // included, leaves the fields unchanged and shows the failure toast.
                if ("true".equals(getResponse().getSuccess())) {
                    id.setText(getResponse().getAttributes().getMyInfo().getAccountId());
                    name.setText(getResponse().getAttributes().getMyInfo().getAccountName());
                    schoolName.setText(getResponse().getAttributes().getMyInfo().getSchoolName());
                    className.setText(getResponse().getAttributes().getMyInfo().getClassName());
                    analysisCount.setText(getResponse().getAttributes().getMyInfo().getAnalysisTotal());
                    agreeCount.setText(getResponse().getAttributes().getMyInfo().getGainAgreeTotal());
                } else {
                    showToast("获取个人信息失败");
                }
            }
        });
    }


    /**
     * 查询消息数目的接口
     */
    private void queryMessageCount() {
        RequestParams params = new RequestParams();
        params.put("userid", account_id);
        params.put("category", "1");

        httpPostNotPersistentCookie(BizInterface.QUERY_MESSAGE_COUNT, params, new RequestCallBack<Empty>(new TypeToken<BaseResponse<Empty>>() {
        }.getType()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                super.onSuccess(statusCode, headers, bytes);
                if ("true".equals(getResponse().getSuccess())) {
                    // The total arrives as a string. "3" gives a visible badge reading 3, while
                    // "0" keeps it hidden. A non-numeric or null total makes parseInt throw.
                    messageCounts = Integer.parseInt(getResponse().getTotal());
                    Log.d("count", "" + messageCounts);
                    if (messageCounts > 0) {
                        messageCount.setVisibility(View.VISIBLE);
                        messageCount.setText(messageCounts + "");
                    } else {
                        messageCount.setVisibility(View.GONE);
                    }
                } else {
                    messageCount.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions are needed: a pager can report visibility before onCreateView has run.
        // After that, each return to this page reloads the profile and the badge.
        if (isVisibleToUser && mIsPrepare) {
            init();
        }
    }
}

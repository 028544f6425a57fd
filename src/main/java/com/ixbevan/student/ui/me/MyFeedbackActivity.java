/*
 * Collects a feedback text and posts it when the action bar's right text is tapped.
 * clickMyRightTextView refuses blank input, then sends the stored account id, the text and the app
 * type. Only an answer with success "true" shows a toast and closes the screen, so on any other
 * answer the text stays for another try.
 */
package com.ixbevan.student.ui.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;
import com.ixbevan.student.commons.BizInterface;
import com.ixbevan.student.commons.Constants;
import com.ixbevan.student.entity.Empty;
import com.loopj.android.http.RequestParams;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.base.RequestCallBack;
import com.zenmevan.entity.BaseResponse;
import com.zenmevan.util.PrefUtils;

import org.apache.http.Header;

/**
 * Sends the student's feedback; closes once the server has it.
 */
public class MyFeedbackActivity extends BaseActionBarActivity {

    private EditText mSuggestion;

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.activity_my_feedback, null);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyActionBarTitle("意见反馈");
        setMyRightTextView("提交");
        mSuggestion = (EditText) findViewById(R.id.et_my_suggestion);
    }

    @Override
    public void clickMyRightTextView() {
        // The text is trimmed only for this check: a text of spaces counts as empty, but a
        // non-blank text is sent untrimmed.
        if (TextUtils.isEmpty(mSuggestion.getText().toString().trim())) {
            showToast("请输入反馈内容");
            return;
        }
        RequestParams params = new RequestParams();
        // The account id is read from preferences under account_id and falls back to an empty
        // string when none is stored.
        params.put("userid", PrefUtils.getString(BaseApplication.getInstance(), "account_id", ""));
        params.put("content", mSuggestion.getText().toString());
        params.put("app_type", Constants.APP_TYPE);
        // Sent with httpPostNotPersistentCookie, whereas the other screens here post with
        // httpPost.
        httpPostNotPersistentCookie(BizInterface.MY_FEED_BACK, params, new RequestCallBack<Empty>(this, new TypeToken<BaseResponse<Empty>>() {
        }.getType()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                if (getResponse() != null && "true".equals(getResponse().getSuccess())) {
                    showToast("提交成功");
                    finish();
                }
            }
        });
    }
}

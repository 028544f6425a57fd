/*
 * Posts the written analysis with SAVE_MY_RESOLUTION when the right action bar text is tapped. The
 * question id comes from the starting intent and is sent as question_id, with the text as content.
 * Blank text is refused with a toast before any request is made.
 */
package com.ixbevan.student.ui.workbook;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;
import com.ixbevan.student.commons.BizInterface;
import com.ixbevan.student.entity.Empty;
import com.loopj.android.http.RequestParams;
import com.zenmevan.base.RequestCallBack;
import com.zenmevan.entity.BaseResponse;

import org.apache.http.Header;

/**
 * The student writes an analysis of the question given as arg_question_id; once the server has
 * saved it the screen closes with RESULT_OK.
 */
public class IParseActivity extends BaseActionBarActivity {

    public static final String ARG_QUESTION_ID = "arg_question_id";

    private EditText mParse;

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.activity_i_parse, null);
    }

    @Override
    protected void initView() {
        super.initView();
        setMyActionBarTitle("我来解析");
        setMyRightTextView("提交");
        mParse = (EditText) findViewById(R.id.et_parse);
    }

    @Override
    public void clickMyRightTextView() {
        if (TextUtils.isEmpty(mParse.getText().toString().trim())) {
            showToast("解析内容不能为空");
            return;
        }
        RequestParams params = new RequestParams();
        // getStringExtra yields null when the starter did not put the extra;
        // ChallengeParsingActivity puts it from the tapped row.
        params.put("question_id", getIntent().getStringExtra(ARG_QUESTION_ID));
        params.put("content", mParse.getText().toString());
        httpPost(BizInterface.SAVE_MY_RESOLUTION, params, new RequestCallBack<Empty>(this, new TypeToken<BaseResponse<Empty>>() {
        }.getType()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // Any answer other than success "true" keeps the screen open with the text in
                // place.
                if (getResponse() != null && "true".equals(getResponse().getSuccess())) {
                    showToast("提交成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}

/*
 * Activates a student account. clickGetValidate() checks the phone format, locks the get-code
 * view, starts a one-second countdown on timeHandler and sends the code request. clickSubmit()
 * checks the four inputs in order and, when none is empty, activate() posts them; on success it
 * saves the phone and password in preferences and opens LoginActivity. ButterKnife binds the
 * fields in setMyContentView(), before the base class places the view, and onDestroy() clears the
 * pending countdown.
 */
package com.ixbevan.student.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmevan.base.BaseApplication;
import com.zenmevan.base.RequestCallBack;
import com.zenmevan.entity.BaseResponse;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.util.StringUtil;
import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;
import com.ixbevan.student.commons.BizInterface;
import com.ixbevan.student.entity.Empty;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * Activates a student's account: the student account the school gave, a phone that gets a
 * validation code, and a password of the student's own.
 */
public class StudentRegisterActivity extends BaseActionBarActivity {

    /**
     * The bound fields are package-private because ButterKnife writes them from outside the class.
     */
    @Bind(R.id.et_account)
    EditText account;
    @Bind(R.id.phone_num)
    EditText phoneNum;
    @Bind(R.id.valide_num)
    EditText valideNum;
    @Bind(R.id.et_password)
    EditText password;
    @Bind(R.id.secondNum)
    TextView secondNum;
    @Bind(R.id.tv_getValidate)
    TextView getValidate;
    /**
     * Seconds left in the countdown; TimeRunnable counts it down and resets it to 60 when the
     * countdown ends.
     */
    private int second = 60;
    /**
     * Created while the activity is being built on the main thread, so the runnables it runs can
     * update views.
     */
    private Handler timeHandler = new Handler();

    @OnClick(R.id.iv_left)
    void clickLeft() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending TimeRunnable, so no queued run touches the views of a
        // destroyed activity.
        timeHandler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.tv_getValidate)
    void clickGetValidate() {
        // An invalid number only shows a toast; no countdown starts and no request is sent.
        if (!StringUtil.isPhone(phoneNum.getText().toString())) {
            showToast("电话号码输入错误");
            return;
        }
        secondNum.setVisibility(View.VISIBLE);
        // Not clickable again until TimeRunnable ends the countdown, which blocks a second code
        // request in the meantime.
        getValidate.setClickable(false);
        getValidate.setTextColor(Color.parseColor("#ffcccccc"));
        getValidate.setText("重新获取");
        // The countdown starts before the request and runs regardless of its result; the plain
        // RequestCallBack adds no handling of its own.
        timeHandler.post(new TimeRunnable());
        RequestParams params = new RequestParams();
        params.put("phonenumber", phoneNum.getText().toString());
        params.put("type", "1");
        httpPost(BizInterface.SEND_VALIDECODE_URL, params, new RequestCallBack<Empty>(this, new TypeToken<BaseResponse<Empty>>() {}.getType()));
    }

    @OnClick(R.id.bt_submit)
    void clickSubmit() {
        // Only emptiness is checked here, and only the first empty field gets a toast; the phone
        // format is not checked again.
        if (TextUtils.isEmpty(account.getText())) {
            showToast("请输入学生账号");
        } else if (TextUtils.isEmpty(phoneNum.getText())) {
            showToast("请输入电话号码");
        } else if (TextUtils.isEmpty(valideNum.getText())) {
            showToast("请输入验证码");
        } else if (TextUtils.isEmpty(password.getText())) {
            showToast("请设置您的密码");
        } else {
            activate();
        }
    }

    @Override
    protected View setMyContentView() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_student_register, null);
        // Binding happens before the view is returned, so the fields are set by the time
        // initView() and the click handlers use them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        // The shared bar is hidden; the left icon iv_left in this layout is the back control
        // instead.
        hideActionBar();
    }

    private void activate() {
        RequestParams params = new RequestParams();
        params.put("account", account.getText().toString());
        params.put("phonenumber", phoneNum.getText().toString());
        params.put("password", password.getText().toString());
        params.put("validecode", valideNum.getText().toString());
        httpPost(BizInterface.ACTIVITE_ACCOUNT_URL, params, new RequestCallBack<Empty>(this, new TypeToken<BaseResponse<Empty>>() {}.getType()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // On any other answer the screen stays open with its inputs as they were.
                if (getResponse() != null && "true".equals(getResponse().getSuccess())) {
                    // Both values are read from the inputs at the moment of success and stored
                    // under the keys phone_num and password.
                    PrefUtils.putString(BaseApplication.getInstance(), "phone_num", phoneNum.getText().toString());
                    PrefUtils.putString(BaseApplication.getInstance(), "password", password.getText().toString());
                    startActivity(new Intent(StudentRegisterActivity.this, LoginActivity.class));
                    finish();
                }
            }
        });
    }

    /**
     * Each run shows the current value and posts a fresh instance one second later until the value
     * drops below zero.
     */
    private class TimeRunnable implements Runnable {
        @Override
        public void run() {
            secondNum.setText(second + "s");
            // 倒计时结束, 恢复获取验证码按钮
            if (second < 0) {
                // Reset so that the next tap on the get-code view counts down from 60 again.
                second = 60;
                secondNum.setVisibility(View.GONE);
                getValidate.setTextColor(getResources().getColor(R.color.theme_color));
                getValidate.setText("获取验证码");
                getValidate.setClickable(true);
            } else {
                second--;
                timeHandler.postDelayed(new TimeRunnable(), 1000);
            }
        }
    }
}

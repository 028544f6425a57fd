/*
 * Runs the forgot-password screen, where the user enters a phone number, requests a verification
 * code and sets a new password. Tapping getValidate checks the phone, starts a once-a-second
 * countdown on timeHandler that keeps the button disabled, and posts the send-code request.
 * Tapping next checks the three inputs and posts the code to the check endpoint; only a success
 * reply to that request sends the reset. A successful reset saves the new password in preferences
 * and opens LoginActivity. The countdown state is the second field, shared by receiveValidate and
 * TimeRunnable.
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

public class ForgetPasswordActivity extends BaseActionBarActivity {

    @Bind(R.id.secondNum)
    TextView secondNum;
    @Bind(R.id.getValidate)
    TextView getValidate;
    @Bind(R.id.forget_user_phone)
    EditText userPhone;
    @Bind(R.id.valide_num)
    EditText valideNum;
    @Bind(R.id.password_num)
    EditText passwordNum;
    /**
     * Seconds left in the countdown. initParam sets it to 60, TimeRunnable decrements it, and
     * TimeRunnable puts it back to 60 once it drops below zero.
     */
    private int second;
    /**
     * Created in initView. Every TimeRunnable is posted to it, and onDestroy empties its queue.
     */
    private Handler timeHandler;
    private View mRootView;
    private String account_id;

    @OnClick(R.id.iv_left)
    void clickLeft() {
        finish();
    }
    @OnClick(R.id.getValidate)
    void clickGetValidate() {
        receiveValidate();
    }
    @OnClick(R.id.bt_next)
    void clickNext() {
        // Checks stop at the first empty field, so only one toast shows: phone first, then code,
        // then password. The phone's format is checked only when a code is requested, not here.
        if (TextUtils.isEmpty(userPhone.getText())) {
            showToast("请输入电话号码");
        } else if(TextUtils.isEmpty(valideNum.getText())){
            showToast("请输入验证码");
        } else if (TextUtils.isEmpty(passwordNum.getText())) {
            showToast("请设置您的密码");
        } else {
            updatePwd();
        }
    }

    @Override
    protected View setMyContentView() {
        mRootView = getLayoutInflater().inflate(R.layout.activity_forget_password, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initView() {
        super.initView();
        hideActionBar();
        timeHandler = new Handler();
    }

    @Override
    protected void initParam() {
        super.initParam();
        second = 60;
        account_id = PrefUtils.getString(BaseApplication.getInstance(), "account_id", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending TimeRunnable so the countdown stops rescheduling itself and touching
        // views after the screen is gone.
        timeHandler.removeCallbacksAndMessages(null);
    }

    private boolean validatePhone() {
        String userPone = userPhone.getText().toString();
        return !TextUtils.isEmpty(userPone) && StringUtil.isPhone(userPone);
    }

    private void receiveValidate() {
        if (validatePhone()) {
            secondNum.setVisibility(View.VISIBLE);
            // Disabling and greying the button for the length of the countdown blocks repeat code
            // requests. TimeRunnable re-enables it when the count passes zero.
            getValidate.setClickable(false);
            getValidate.setTextColor(Color.parseColor("#ffcccccc"));
            getValidate.setText("重新获取");
            // The first run is posted without delay, so "60s" appears at once.
            timeHandler.post(new TimeRunnable());
            SendValidate();
        } else {
            showToast("电话号码输入错误");
        }
    }

    private void SendValidate() {
        sendValideCode();
    }

    private void sendValideCode() {
        RequestParams params = new RequestParams();
        params.put("phonenumber", userPhone.getText().toString());
        params.put("type", "2");
        // The success handler only calls through to RequestCallBack, so this screen does not react
        // to the send-code reply.
        httpPost(BizInterface.SEND_VALIDECODE_URL, params, new RequestCallBack<Empty>(this, new TypeToken<BaseResponse<Empty>>() {}.getType()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);

            }
        });
    }
    private void updatePwd() {
        // Resetting takes two requests in sequence: the code is checked first, and resetPwd runs
        // only from that request's success handler.
        verifyValideCode();

    }

    private void resetPwd() {
        RequestParams params = new RequestParams();
        params.put("username", userPhone.getText().toString());
        params.put("password", passwordNum.getText().toString());
        params.put("validecode", valideNum.getText().toString());

        httpPost(BizInterface.RESET_PASSWORD_URL, params, new RequestCallBack<Empty>(this, new TypeToken<BaseResponse<Empty>>() {}.getType()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                if(getResponse().getSuccess().equals("true")) {
                    // Saves the new password under "password", the key SplashActivity.autoLogin
                    // reads when logging in automatically.
                    PrefUtils.putString(BaseApplication.getInstance(), "password",passwordNum.getText().toString());
                    Intent intent = new Intent();
                    intent.setClass(ForgetPasswordActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    showToast("重置密码失败");
                }
            }
        });
    }

    private void verifyValideCode(){
        RequestParams params = new RequestParams();
        params.put("phonenumber", userPhone.getText().toString());
        params.put("validecode", valideNum.getText().toString());
        httpPost(BizInterface.CHECK_VALIDECODE_URL, params, new RequestCallBack<Empty>(this, new TypeToken<BaseResponse<Empty>>() {}.getType()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // Only the exact string "true" counts as success. Any other value shows the
                // wrong-code toast, and no reset request is sent.
                if(getResponse().getSuccess().equals("true")) {
                    resetPwd();
                } else {
                    showToast("验证码输入错误");
                }
            }
        });
    }

    /**
     * Each run shows the current count, then either schedules a fresh instance one second later
     * or, once the count is below zero, restores the button. Example: starting at 60, the label
     * shows 60s, 59s … 0s. The run that finds -1 sets the label back to 60s, hides it and
     * re-enables the button, about 61 seconds after the tap.
     */
    private class TimeRunnable implements Runnable {
        @Override
        public void run() {
            secondNum.setText(second + "s");
            // 倒计时结束, 恢复获取验证码按钮
            if (second < 0) {
                second = 60;
                secondNum.setText(second + "s");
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

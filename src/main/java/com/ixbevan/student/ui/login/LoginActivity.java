/*
 * Handles account login. A stored phone number pre-fills the input, clickLogin checks that both
 * fields are non-empty, and submitData posts the username, password, push device token and app
 * type to the login endpoint. A success reply that carries an account saves the portrait path and
 * login info, builds the web user info and moves to MainActivity. A failed reply shows a dialog
 * offering a retry or a web page for the other client. Register and forgot-account taps just open
 * their activities.
 */
package com.ixbevan.student.ui.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmevan.base.BaseApplication;
import com.zenmevan.base.BaseRequestHandler;
import com.zenmevan.entity.UserInfoToWeb;
import com.zenmevan.util.LoginHelper;
import com.zenmevan.util.PrefUtils;
import com.ixbevan.student.MyApplication;
import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;
import com.ixbevan.student.commons.BizInterface;
import com.ixbevan.student.commons.Constants;
import com.ixbevan.student.entity.login.AccountResponse;
import com.ixbevan.student.ui.MainActivity;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class LoginActivity extends BaseActionBarActivity {

    @Bind(R.id.et_phone_num) EditText et_phoneNum;
    @Bind(R.id.et_pass_num)
    EditText et_password;

    private View mRootView;
    public static final String PORTRAIT_URL ="portrait_url";

    private String getPhoneNum() {
        return String.valueOf(et_phoneNum.getText());
    }

    private String getPassword() {
        return String.valueOf(et_password.getText());
    }

    @Override
    protected View setMyContentView() {
        mRootView = getLayoutInflater().inflate(R.layout.activity_login, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initView() {
        super.initView();
        // The stored phone number is read twice. The field is filled only when a non-empty value
        // is stored; otherwise the input keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(PrefUtils.getString(BaseApplication.getInstance(), "phone_num"))) {
            et_phoneNum.setText(PrefUtils.getString(BaseApplication.getInstance(), "phone_num"));
        }
        hideActionBar();
    }

    @OnClick(R.id.bt_login)
    void clickLogin() {
        // Phone emptiness is tested with TextUtils and the password is compared with "". Both
        // reject only empty text, so whitespace-only input passes.
        if (TextUtils.isEmpty(getPhoneNum())) {
            showToast("帐号不能为空");
        } else if (getPassword().equals("")) {
            showToast("请输入密码");
        } else {
            submitData();
        }
    }

    private void submitData() {
        RequestParams params = new RequestParams();
        params.put("username", et_phoneNum.getText().toString());
        params.put("password", et_password.getText().toString());
        // Sends the device token that SplashActivity stores from the push agent, or an empty
        // string when none was saved.
        params.put("device_id", PrefUtils.getString(BaseApplication.getInstance(), "umeng_device_token", ""));
        params.put("app_type", Constants.APP_TYPE);

        httpPost(BizInterface.LOGIN_URL, params, new BaseRequestHandler<AccountResponse>(AccountResponse.class) {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // "true".equals keeps a null success value from throwing. A success reply whose
                // account is null does nothing beyond closing the loading indicator.
                if ("true".equals(getResponse().getSuccess())) {
                    if (getResponse().getAttributes().getAccount() != null) {
                        PrefUtils.putString(BaseApplication.getInstance(), "portrait_path", getResponse().getAttributes().getAccount().getPortraitPath());
                        LoginHelper.AddLoginInfo(et_phoneNum.getText().toString(), et_password.getText().toString(), getResponse().getAttributes().getAccount().getId());
                        // Builds the web user info from the account id, the student id, the
                        // organization and tenant ids, and the fixed role type, then hands it to
                        // LoginHelper with the application instance.
                        UserInfoToWeb userInfoToWeb = new UserInfoToWeb(getResponse().getAttributes().getAccount().getId(), getResponse().getAttributes().getAccount().getStudentid(),
                                 getResponse().getAttributes().getAccount().getOrganization().getId(), getResponse().getAttributes().getAccount().getTenant().getId(), Constants.ROLE_TYPE);
                        LoginHelper.setWebUserInfo(MyApplication.getInstance(), userInfoToWeb);

                        Intent intent = new Intent();
                        intent.setClass(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Finishing removes the login screen, so pressing back from MainActivity
                        // does not return here.
                        LoginActivity.this.finish();
                    }
                } else {
                    // Any reply other than "true" opens this dialog; its message blames wrong
                    // credentials or an account meant for the other client. The positive button
                    // opens a download page in the browser through ACTION_VIEW; the negative
                    // button only dismisses.
                    new AlertDialog.Builder(LoginActivity.this).setTitle("错误提示")
                            .setMessage("1.账号密码错误。\n"
                                    + "2.有可能您使用的账号和客户端不匹配。")
                            .setPositiveButton("下载家长端",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,int which) {
                                            Uri uri = Uri.parse("http://www.vendor.example/app/cj.html");
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                        }
                                    }).setNegativeButton("重新输入", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });
    }

    @OnClick(R.id.tv_register)
    void clickRegister() {
        // Register and forgot-password screens start on top of this one without finishing it, so
        // back returns to login.
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, StudentRegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_forget_account)
    void clickForget() {
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, ForgetPasswordActivity.class);
        startActivity(intent);
    }



}

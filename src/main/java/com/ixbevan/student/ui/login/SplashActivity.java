/*
 * Decides where the app goes at launch. onCreate registers the push agent and stores its device
 * token, then jumpNextActivity picks a route. A logged-in user with network gets an automatic
 * login after a one-second delay; other users go to the guide on first launch, or to LoginActivity
 * after the same delay. Routing runs through uiHandler messages. autoLogin ends in MainActivity on
 * success and in LoginActivity on any failure, finishing the splash either way.
 */
package com.ixbevan.student.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenmevan.base.BaseApplication;
import com.zenmevan.base.BaseRequestHandler;
import com.zenmevan.entity.UserInfoToWeb;
import com.zenmevan.util.LoginHelper;
import com.zenmevan.util.NetworkUtil;
import com.zenmevan.util.PrefUtils;
import com.ixbevan.student.MyApplication;
import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;
import com.ixbevan.student.commons.BizInterface;
import com.ixbevan.student.commons.Constants;
import com.ixbevan.student.entity.login.AccountResponse;
import com.ixbevan.student.ui.MainActivity;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.apache.http.Header;

public class SplashActivity extends BaseActionBarActivity {
    /**
     * 延时时间
     */
    private static final int DEFAULT_DELAY_TIME = 1000;
    /**
     * 登录
     */
    private static final int HANDLE_GOTO_LOGIN = 18;

    /**
     * 自动登录事件
     */
    private static final int HANDLE_AUTO_LOGIN = 19;

    /**
     * 首次进入引导页
     */
    private static final int HANDLE_GOTO_GUIDE = 20;


    /**
     * Kept so the registration callback can read the latest registration id.
     */
    private PushAgent mPushAgent;
    private String mUmengDeviceToken;

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.activity_splash, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        initPush();
        jumpNextActivity();
        // jumpNextActivity only queues messages and runnables, so the app type is stored before
        // any route actually runs.
        PrefUtils.putString(BaseApplication.getInstance(), "sp_app_type", Constants.APP_TYPE);
    }

    public void initPush() {
        AnalyticsConfig.enableEncrypt(true);
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable(mRegisterCallback);
        // The id read right after enable is stored straight away. onRegistered stores it again
        // once registration reports back, so the saved token can change after startup.
        mUmengDeviceToken = mPushAgent.getRegistrationId();
        PrefUtils.putString(BaseApplication.getInstance(), "umeng_device_token", mUmengDeviceToken);
    }

    /**
     * Field initializers run before onCreate, so this handler and mRegisterCallback already exist
     * when initPush passes the callback to enable.
     */
    public Handler handler = new Handler();

    public IUmengRegisterCallback mRegisterCallback = new IUmengRegisterCallback() {
        @Override
        public void onRegistered(String registrationId) {
            // Posting through handler moves the preference write onto the thread that built the
            // activity, not the thread that delivers the callback.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mUmengDeviceToken = mPushAgent.getRegistrationId();
                    PrefUtils.putString(BaseApplication.getInstance(), "umeng_device_token", mUmengDeviceToken);
                }
            });
        }
    };

    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_GOTO_LOGIN:
                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case HANDLE_AUTO_LOGIN:
                    autoLogin();
                    break;
                case HANDLE_GOTO_GUIDE:
                    startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                    // The guide flag defaults to true when absent and is cleared here, so only the
                    // first launch without a login shows the guide.
                    PrefUtils.putBoolean(BaseApplication.getInstance(), "is_first_guide", false);
                    finish();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing uiHandler drops the delayed route runnables, so leaving the splash within the
        // one-second delay does not start another activity later.
        uiHandler.removeCallbacksAndMessages(null);
    }

    private void jumpNextActivity() {
        // Routes: logged in and online means auto login after 1 s; logged in but offline means a
        // toast and login after 1 s; not logged in on first launch means the guide at once;
        // otherwise login after 1 s.
        boolean isLogin = LoginHelper.isLogin();
        if (isLogin) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Connectivity is tested when the delay ends, not at launch.
                    if (!NetworkUtil.isNetWorkAvailable(SplashActivity.this)) {
                        showToast("没有连接网络");
                        uiHandler.sendEmptyMessage(HANDLE_GOTO_LOGIN);
                    } else {
                        uiHandler.sendEmptyMessage(HANDLE_AUTO_LOGIN);
                    }
                }
            }, DEFAULT_DELAY_TIME);
        } else {
            if (PrefUtils.getBoolean(BaseApplication.getInstance(), "is_first_guide", true)) {
                uiHandler.sendEmptyMessage(HANDLE_GOTO_GUIDE);
            } else {
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        uiHandler.sendEmptyMessage(HANDLE_GOTO_LOGIN);
                    }
                }, DEFAULT_DELAY_TIME);
            }
        }
    }

    private void autoLogin() {
        String phone = PrefUtils.getString(BaseApplication.getInstance(), "phone_num");
        // Credentials come from the "phone_num" and "password" preferences. ForgetPasswordActivity
        // overwrites the password key after a reset.
        String password = PrefUtils.getString(BaseApplication.getInstance(), "password");
        RequestParams params = new RequestParams();
        params.put("username", phone);
        params.put("password", password);
        params.put("device_id", PrefUtils.getString(BaseApplication.getInstance(), "umeng_device_token", ""));
        params.put("app_type", Constants.APP_TYPE);
        httpPost(BizInterface.LOGIN_URL, params, new BaseRequestHandler<AccountResponse>(AccountResponse.class, this) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // A null parsed response is passed to onFailure by hand with no throwable, so an
                // unreadable reply leads to the login screen just as a network failure does.
                if (getResponse() != null) {
                    if ("true".equals(getResponse().getSuccess())) {
                        // Unlike LoginActivity, this path stores no portrait path and does not
                        // call AddLoginInfo; it only refreshes the web user info before opening
                        // MainActivity.
                        UserInfoToWeb userInfoToWeb = new UserInfoToWeb(getResponse().getAttributes().getAccount().getId(), getResponse().getAttributes().getAccount().getStudentid(),
                                getResponse().getAttributes().getAccount().getOrganization().getId(), getResponse().getAttributes().getAccount().getTenant().getId(), Constants.ROLE_TYPE);
                        LoginHelper.setWebUserInfo(MyApplication.getInstance(), userInfoToWeb);
                        Intent intent = new Intent();
                        intent.setClass(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(SplashActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    // Both reply branches finish the splash, so it is removed whichever screen
                    // opens.
                    SplashActivity.this.finish();
                } else {
                    onFailure(statusCode, headers, responseBody, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBody, throwable);
                Intent intent = new Intent();
                intent.setClass(SplashActivity.this, LoginActivity.class);
                startActivity(intent);
                SplashActivity.this.finish();
            }
        });
    }
}

/*
 * Base class for activities that starts push handling, reports each resume and pause to Umeng
 * analytics, and runs two setup hooks during onCreate. It also keeps one reusable Toast and guards
 * POST requests with a network check. Subclasses override initParam and initView and call the
 * protected helpers.
 */
package com.zenmevan.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.zenmevan.util.HttpUtil;
import com.zenmevan.util.NetworkUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class BaseActivity extends FragmentActivity {

    protected AsyncHttpClient mClient;
    private Toast toast;
    private boolean isWifi;// 网络是否是wifi
    private boolean isConnected;// 手机是否连接网络

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        // Both hooks run inside super.onCreate, so in a subclass that calls setContentView after
        // super.onCreate, as PlayVideoActivity does, initView runs before that layout exists and
        // findViewById there returns null.
        initParam();// 初始化参数，优先于initView
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause must stay paired so the analytics session for this activity both
        // opens and closes.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化参数，优先于initView
     */
    protected void initParam() {

    }

    /**
     * 初始化View
     */
    protected void initView() {
    }

    protected void showToast(CharSequence message, int duration) {
        getToast().setText(message);
        getToast().setDuration(duration);
        getToast().show();
    }

    protected void showToast(CharSequence message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * Created lazily and then reused, so successive showToast calls retarget the same Toast
     * instead of creating a new one per message.
     */
    public Toast getToast() {
        if (toast == null) {
            toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        }
        return toast;
    }

    /**
     * 发起post请求
     *
     * @param url
     * @param params
     * @param responseHandler
     */
    protected void httpPost(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // When offline the request is never sent and the handler receives no callbacks, so a
        // BaseRequestHandler's loading dialog never appears.
        if (!NetworkUtil.isNetWorkAvailable(BaseActivity.this)) {
            showToast("请打开网络连接后重试");
        } else {
            HttpUtil.getInstance(BaseActivity.this).post(url, params, responseHandler);
        }
    }

    /**
     * 发起post请求,cookie不持久化存储
     *
     * @param url
     * @param params
     * @param responseHandler
     */
    protected void httpPostNotPersistentCookie(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        if (!NetworkUtil.isNetWorkAvailable(BaseActivity.this)) {
            showToast("请打开网络连接后重试");
        } else {
            HttpUtil.getInstance(BaseActivity.this, false).post(url, params, responseHandler);
        }
    }
}

/*
 * Base class for fragments, mirroring BaseActivity: two setup hooks run from onCreate, one Toast
 * is reused, and the POST helpers are network-checked. It also keeps a loading dialog in
 * mLoadingDialog. Each showLoading variant replaces the stored dialog, and hideLoading dismisses
 * whichever one is stored. Every helper depends on getActivity(), so it is meant for use while the
 * fragment is attached.
 */
package com.zenmevan.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenmevan.util.HttpUtil;
import com.zenmevan.util.NetworkUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.belmeria.common.R;

public class BaseFragment extends Fragment {


    private Toast toast;

    /**
     * 标志位，标志已经初始化完成
     */
    protected boolean mIsPrepared;

    private Dialog mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike BaseActivity, the view hook runs before the parameter hook. Both run in onCreate,
        // before onCreateView, so no fragment view exists yet.
        initFragmentView();
        initFragmentParam();// 初始化参数
    }

    /**
     * 初始化参数
     */
    protected void initFragmentParam() {

    }

    /**
     * 初始化View
     */
    protected void initFragmentView() {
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
     * Created lazily from the host activity and then reused, so later messages update the same
     * Toast.
     */
    public Toast getToast() {
        if (toast == null) {
            toast = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        }
        return toast;
    }


    /**
     * 显示loading对话框
     */
    public void showLoading() {

        // Only this overload checks for a host activity; the two ProgressDialog overloads pass
        // getActivity() straight through.
        if (getActivity() != null) {


            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View v = inflater.inflate(R.layout.view_loading, null);// 得到加载view
            mLoadingDialog = new Dialog(getActivity(), R.style.loading_dialog);// 创建自定义样式dialog
            // This dialog can be dismissed with back, as can the titled ProgressDialog; the
            // content-only overload below cannot.
            mLoadingDialog.setCancelable(true);
            mLoadingDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
            mLoadingDialog.show();
        }
    }

    /**
     * 显示loading对话框
     *
     * @param title
     * @param content
     */
    public void showLoading(String title, String content) {
        // The final true makes the progress indicator indeterminate.
        mLoadingDialog = ProgressDialog.show(getActivity(), title, content, true);
        mLoadingDialog.setCancelable(true);
    }

    /**
     * 显示loading对话框
     *
     * @param content
     */
    public void showLoading(String content) {
        mLoadingDialog = ProgressDialog.show(getActivity(), "请稍候", content, true);
        // Not cancelable, so only hideLoading closes this dialog.
        mLoadingDialog.setCancelable(false);
    }

    /**
     * 隐藏loading对话框
     */
    public void hideLoading() {
        // The isShowing check lets callers invoke this freely, even when nothing was shown or the
        // user already cancelled the dialog.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    /**
     * 发起post请求
     *
     * @param url
     * @param params
     * @param responseHandler
     */
    protected void httpPost(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // When offline the request is not sent and the handler gets no callback at all.
        if (!NetworkUtil.isNetWorkAvailable(getActivity())) {
            showToast("请打开网络连接后重试");
        } else {
            HttpUtil.getInstance(getActivity()).post(url, params, responseHandler);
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
        if (!NetworkUtil.isNetWorkAvailable(getActivity())) {
            showToast("请打开网络连接后重试");
        } else {
            HttpUtil.getInstance(getActivity(), false).post(url, params, responseHandler);
        }
    }
}

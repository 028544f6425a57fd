/*
 * Response handler for the async HTTP client that decodes the body as UTF-8, parses it with Gson
 * into the given type, and keeps the result for getResponse. With a Context it also shows a
 * non-cancelable loading dialog from onStart to onFinish and toasts errors; without one it stays
 * silent. On success it toasts the server message when the parsed success field is not the string
 * "true".
 */
package com.zenmevan.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenmevan.params.BaseResponseParams;
import com.zenmevan.util.StringUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.orhanobut.logger.Logger;
import com.belmeria.common.R;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import org.apache.http.Header;

public class BaseRequestHandler<T extends BaseResponseParams> extends AsyncHttpResponseHandler {
    private T response;
    private Dialog loadingDialog;
    private boolean isShowLoading;
    private Type type;
    private Context context;

    /**
     * The Context turns on the dialog and the toasts, so pass one that can host a Dialog, such as
     * an Activity.
     */
    public BaseRequestHandler(Type type, Context context) {
        this.type = type;
        this.context = context;
    }

    @Override
    public boolean getUseSynchronousMode() {
        return false;
    }

    /**
     * Without a Context there is no dialog and no toast; only logging and parsing happen.
     */
    public BaseRequestHandler(Type type) {
        this.type = type;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Gson gson = new Gson();
        String json = null;
        try {
            // Every Java platform must support UTF-8, so the catch below is not expected to run.
            json = new String(responseBody, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.d("JSON响应:\n" + type + json);
        // Garbled text is not parsed. response then keeps its previous value, which is null on a
        // fresh handler.
        if (!StringUtil.isMessyCode(json)) {
            try {
                // A parse failure is only printed, leaving response unchanged.
                response = gson.fromJson(json, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Example: success "false" with msg "Token expired" toasts that msg. Success "true", a
        // null response, or either of the two listed messages shows nothing.
        if (response != null && !"true".equals(response.getSuccess()) && context != null &&
                !"查询班级信息失败：该学生没有班级信息！".equals(response.getMsg()) && !"查询科目失败：该学生没有班级信息！".equals(response.getMsg()))
            Toast.makeText(context, getResponse().getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (context != null)
            showLoadingView();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (context != null)
            hideLoadingView();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Logger.d("请求失败！！！！！！！" + type);
        if (context != null)
            Toast.makeText(context, "网络出错，请重试", Toast.LENGTH_SHORT).show();
    }

    public T getResponse() {

        return response;
    }

    /**
     * Not cancelable, so the user cannot dismiss it while the request is running.
     */
    private void showLoadingView() {
        if (context != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.view_loading, null);// 得到加载view
            loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
            loadingDialog.setCancelable(false);
            loadingDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
            loadingDialog.show();
        }
    }


    private void hideLoadingView() {

        if (context != null && loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }
}

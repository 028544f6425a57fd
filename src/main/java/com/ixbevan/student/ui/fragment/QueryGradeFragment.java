/*
 * Shows the student grade pages in a WebView and links them to native screens. When the fragment
 * becomes visible, setUserVisibleHint loads either a URL handed in through setUrl or a home URL
 * built from the logged-in user's info, or shows the error text when offline. Each link the page
 * follows goes through shouldOverrideUrlLoading, which opens a matching native activity, redirects
 * to the home page, or loads the allowed site; onPageStarted stops any other page. Screens opened
 * for a result make the page reload on success, except the video player.
 */
package com.ixbevan.student.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenmevan.CommonConstants;
import com.zenmevan.activity.ImagePreviewActivity;
import com.zenmevan.activity.PlayVideoActivity;
import com.zenmevan.base.BaseFragment;
import com.zenmevan.util.NetworkUtil;
import com.zenmevan.util.UrlParamsParser;
import com.ixbevan.student.MyApplication;
import com.ixbevan.student.R;
import com.ixbevan.student.ui.me.GradeCommentListActivity;
import com.ixbevan.student.ui.workbook.ExamAnalysisActivity;
import com.ixbevan.student.ui.workbook.IParseActivity;
import com.ixbevan.student.ui.workbook.InviteParsingActivity;
import com.orhanobut.logger.Logger;
import com.pedant.SafeWebViewBridge.InjectedChromeClient;

/**
 * 成绩查询
 *
 */
public class QueryGradeFragment extends BaseFragment {
    /**
     * Request code for the video player; onActivityResult skips the reload for this code, while
     * the question parse screen uses code 0 and does reload.
     */
    public static final int REQ_VIDEO = 1;
    /**
     * Holds the fragment most recently made by newInstance, so getInstance returns that one, or
     * null before any was created.
     */
    private static QueryGradeFragment instance;
    private View mRootView;

    @Bind(R.id.wv_query_grade)
    WebView mWebView;
    @Bind(R.id.tv_error)
    TextView tv_error;
    /**
     * One-shot URL for the next visible load: setUserVisibleHint loads it and then sets it to
     * null, and hiding sets it to empty, so a value set while the fragment is visible is lost when
     * it is next hidden.
     */
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public static QueryGradeFragment newInstance() {
        instance = new QueryGradeFragment();
        return instance;
    }

    public static QueryGradeFragment getInstance() {
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Until this flag is set, setUserVisibleHint ignores visibility changes, since the views
        // it touches do not exist yet.
        mIsPrepared = true;
        mRootView = inflater.inflate(R.layout.fragment_query_grade, null);
        ButterKnife.bind(this, mRootView);
        init();
        return mRootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload, and LOAD_NO_CACHE makes that reload fetch the page
        // again from the network.
        if (resultCode == Activity.RESULT_OK) {
            // returning from the video player needs no reload
            if (requestCode != REQ_VIDEO) {
                mWebView.reload();
            }
        }

    }

    @SuppressLint("JavascriptInterface")
    private void init() {
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setAppCacheEnabled(true);
        ws.setSupportZoom(false);
        ws.setUseWideViewPort(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setDomStorageEnabled(true);
        // The name handler must match window.handler in the script that onPageFinished runs.
        mWebView.addJavascriptInterface(new Handler(), "handler");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.d(url);
                if (url.startsWith(CommonConstants.WEB_GO_TO_EXAM_ANALYSIS_URL)) {
                    Intent intent = new Intent(getActivity(), ExamAnalysisActivity.class);
                    // The link is parsed once for each parameter; the value UrlParamsParser
                    // returns for each key is passed on as an extra.
                    intent.putExtra("exam_id", UrlParamsParser.ParamsParser(url).get("exam_id"));
                    intent.putExtra("course_id", UrlParamsParser.ParamsParser(url).get("course_id"));
                    startActivity(intent);
                } else if (url.startsWith(CommonConstants.WEB_GO_TO_PERFORMANCE_REVIEW_URL)) {
                    Intent intent = new Intent(getActivity(), GradeCommentListActivity.class);
                    startActivity(intent);
                } else if (url.startsWith(CommonConstants.WEB_GO_TO_IPARSE_ACTIVITY_URL)) {
                    Intent intent = new Intent(getActivity(), IParseActivity.class);
                    intent.putExtra("arg_question_id", UrlParamsParser.ParamsParser(url).get("quesid"));
                    // Request code 0 differs from REQ_VIDEO, so a RESULT_OK return from this
                    // screen reloads the page.
                    startActivityForResult(intent, 0);
                } else if (url.startsWith(CommonConstants.WEB_PLAY_VIDEO__URL)) {
                    Intent intent = new Intent(getActivity(), PlayVideoActivity.class);
                    intent.putExtra("video_url", UrlParamsParser.ParamsParser(url).get("fileurl"));
                    startActivityForResult(intent, REQ_VIDEO);
                }else if (url.contains("bigimage.html")) {
                    Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                    intent.putExtra("image_path", UrlParamsParser.ParamsParser(url).get("imgurl"));
                    intent.putExtra("isfromweb", true);
                    startActivity(intent);
                } else if (url.contains("teaindex.html")) {
                    // A link to the teacher index is replaced by the student home URL, built with
                    // the same five user parameters as in setUserVisibleHint.
                    String listUrl = CommonConstants.WEB_STUDENT_HOME_URL + "?id=" + MyApplication.getInstance().getUserInfoToWeb().getId() +
                            "&studentid=" + MyApplication.getInstance().getUserInfoToWeb().getStudentid() +"&orgid="+ MyApplication.getInstance().getUserInfoToWeb().getOrgid()+
                            "&tenantid="+ MyApplication.getInstance().getUserInfoToWeb().getTenantid()+"&roletype="+ MyApplication.getInstance().getUserInfoToWeb().getRoletype();
                    mWebView.loadUrl(listUrl);
                } else if (url.startsWith(CommonConstants.WEB_GO_TO_INVITE_ACTIVITY_URL)) {
                    Intent intent = new Intent(getActivity(), InviteParsingActivity.class);
                    intent.putExtra("question_id", UrlParamsParser.ParamsParser(url).get("quesid"));
                    intent.putExtra("subject_id", UrlParamsParser.ParamsParser(url).get("subjectid"));
                    startActivity(intent);
                }  else if (url.startsWith("http://share.portal.example/rolesapp/")) {
                    // Allowed-site links must be loaded here, because returning true cancels the
                    // default navigation.
                    view.loadUrl(url);
                }else {
                    showToast("当前访问页面有误");
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // loadUrl calls do not pass through shouldOverrideUrlLoading, so this prefix check
                // is what stops them when the URL lies outside the allowed site.
                if (!url.startsWith("http://share.portal.example/rolesapp/")) {
                    // block pages outside the allowed site
                    view.stopLoading();
                    Toast.makeText(getActivity(), "当前访问页面有误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hands the finished page's body HTML to the handler bridge registered in init.
                view.loadUrl("javascript:window.handler.show(document.body.innerHTML);");
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Bridge object exposed to page script; show receives the body HTML after each page finishes
     * and only logs it.
     */
    class Handler {
        @JavascriptInterface
        public void show(String data) {
            Logger.d(data);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mWebView is also checked for null before use.
        if (mIsPrepared) {
            if (getUserVisibleHint()) {
                if (mWebView != null) {
                    if (NetworkUtil.isNetWorkAvailable(getActivity())) {
                        // Both the null left by the previous load and the empty string set on hide
                        // lead here, so the home URL is rebuilt from the current user info as
                        // ?id=&studentid=&orgid=&tenantid=&roletype=.
                        if (TextUtils.isEmpty(url)) {
                            url = CommonConstants.WEB_STUDENT_HOME_URL + "?id=" + MyApplication.getInstance().getUserInfoToWeb().getId() +
                                    "&studentid=" + MyApplication.getInstance().getUserInfoToWeb().getStudentid() +"&orgid="+ MyApplication.getInstance().getUserInfoToWeb().getOrgid()+
                                      "&tenantid="+ MyApplication.getInstance().getUserInfoToWeb().getTenantid()+
                                    "&roletype="+ MyApplication.getInstance().getUserInfoToWeb().getRoletype();
                        }
                        mWebView.loadUrl(url);
                        url = null;
                        tv_error.setVisibility(View.GONE);
                        mWebView.setVisibility(View.VISIBLE);
                    } else {
                        // Offline: the error text replaces the web view and nothing is loaded.
                        tv_error.setVisibility(View.VISIBLE);
                        mWebView.setVisibility(View.GONE);

                    }
                }

            } else {
                // Hiding discards any pending URL and stops a load in progress.
                url = "";
                if (mWebView != null) {
                    mWebView.stopLoading();
                }
            }
        }
    }

    public class CustomChromeClient extends InjectedChromeClient {
        public CustomChromeClient(String injectedName, Class injectedCls) {
            super(injectedName, injectedCls);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }
}

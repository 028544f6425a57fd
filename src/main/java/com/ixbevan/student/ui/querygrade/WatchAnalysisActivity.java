/*
 * Shows a question's analysis page in a WebView, using the question id passed in the intent. Link
 * routing, the video player and the image preview are left to a plain CustomWebViewClient.
 * initView finds the WebView and calls init, which checks the id, configures the WebView and loads
 * the page once. This screen does not reload on resume. mIsRefreshWeb is read only in init and is
 * cleared when the video player returns OK.
 */
package com.ixbevan.student.ui.querygrade;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenmevan.CommonConstants;
import com.zenmevan.util.NetworkUtil;
import com.ixbevan.student.MyApplication;
import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;

public class WatchAnalysisActivity extends BaseActionBarActivity {

	/**
	 * Intent extra key; a missing or empty value shows a toast and finishes the activity.
	 */
	public final static String ARG_QUESTION_ID = "arg_question_id";// 试题id

	/** 是否刷新webview */
	private boolean mIsRefreshWeb = true;
	private WebView mWebView;

	@Override
	protected View setMyContentView() {
		return getLayoutInflater().inflate(
				R.layout.acticity_watch_analysis, null);
	}

	@Override
	protected void initView() {
		super.initView();
		setMyActionBarTitle("查看解析");
		mWebView = (WebView) findViewById(R.id.webview);
		init();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CustomWebViewClient.REQ_VIDEO
				&& resultCode == Activity.RESULT_OK) {
			// Records a successful return from the video player that CustomWebViewClient started
			// with REQ_VIDEO.
			mIsRefreshWeb = false;
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getMyRootView().removeAllViews();
		// Detaches views from the root before destroying the WebView.
		mWebView.destroy();
	}

	private void init() {
		if (TextUtils.isEmpty(getIntent().getStringExtra(ARG_QUESTION_ID))) {
			showToast("作业id为空");
			finish();
		} else {
			WebSettings settings = mWebView.getSettings();
			// No cache, so the analysis is fetched fresh from the server on each load.
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			settings.setAppCacheEnabled(true);
			settings.setJavaScriptEnabled(true);
			settings.setSupportZoom(false);
			settings.setJavaScriptCanOpenWindowsAutomatically(true);
			settings.setDomStorageEnabled(true);
			mWebView.setWebChromeClient(new CustomChromeClient());
			// The unmodified client applies the parent's routing, including the prefix check that
			// blocks pages outside the share site.
			mWebView.setWebViewClient(new CustomWebViewClient(this));
			// The flag starts true, so the first call to init loads the page.
			if (mIsRefreshWeb) {
				if (NetworkUtil.isNetWorkAvailable(this) && mWebView != null) {
					// Example: account 7, question 12 and role type 2 append
					// "?accountId=7&quesid=12&roletype=2&isteacher=0" to the analysis URL.
					mWebView.loadUrl(CommonConstants.WEB_WATCH_ANALYSIS_URL
							+ "?accountId="
							+ MyApplication.getInstance().getUserInfoToWeb()
									.getId() + "&quesid="
							+ getIntent().getStringExtra(ARG_QUESTION_ID)
							+ "&roletype="
							+ MyApplication.getInstance().getUserInfoToWeb()
									.getRoletype() + "&isteacher=0");
				} else {
					showToast("没有连接互联网");
				}
			}
		}
	}

	/**
	 * Adds nothing beyond the default progress handling.
	 */
	public class CustomChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

	}
}

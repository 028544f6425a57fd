/*
 * Shows one question analysis in a WebView, built from the question and analysis ids passed in the
 * intent, and shares it through the action bar's right icon. initView finds the WebView and then
 * calls init. init checks the extras, configures the WebView and installs a subclass of
 * CustomWebViewClient that handles analysis and big-image URLs before handing all others to the
 * parent. It then builds the share URL and loads the page. mIsRefreshWeb links the image preview
 * and video result to onResume: the page reloads on each resume except the one right after
 * returning from those screens. Sharing works only once init has set shareUrl.
 */
package com.ixbevan.student.ui.querygrade;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.zenmevan.CommonConstants;
import com.zenmevan.activity.ImagePreviewActivity;
import com.zenmevan.util.NetworkUtil;
import com.zenmevan.util.UrlParamsParser;
import com.ixbevan.student.MyApplication;
import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 我的试题解析详情
 */
public class MyAnalysisDetailActivity extends BaseActionBarActivity {
	/**
	 * Intent extra keys; init requires both values to be non-empty, or it shows a toast and
	 * finishes.
	 */
	public final static String ARG_QUESTION_ID = "arg_question_id";
	public final static String ARG_ANALYSIS_ID = "arg_analysis_id";

	/** 是否刷新webview */
	private boolean mIsRefreshWeb = true;
	private WebView mWebView;

	/**
	 * Stays empty until init finds a network connection; clickMyRightImageView2 treats an empty
	 * value as "not ready yet".
	 */
	private String shareUrl = "";

	/**
	 * Share SDK callback: toasts on success or failure; a cancelled share stays silent.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA share_media) {
			Toast.makeText(MyAnalysisDetailActivity.this, "分享成功",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			Toast.makeText(MyAnalysisDetailActivity.this, "分享失败",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {
		}
	};

	@Override
	protected View setMyContentView() {
		return getLayoutInflater().inflate(
				R.layout.activity_my_analysis_detail, null);
	}

	@Override
	protected void initView() {
		super.initView();
		setMyActionBarTitle("解析详情");
		setMyRightImageView2(R.mipmap.icon_share);
		mWebView = (WebView) findViewById(R.id.webview);
		// Must run after findViewById, since init configures and loads mWebView.
		init();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CustomWebViewClient.REQ_VIDEO
				&& resultCode == Activity.RESULT_OK) {
			mIsRefreshWeb = false;
		}

		// Every result is forwarded to the share SDK so its share flows can complete, not just
		// results that clear the refresh flag.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	};

	@Override
	protected void onResume() {
		super.onResume();
		// One-shot skip. After the image preview sets the flag false, this resume skips the reload
		// and resets the flag to true, so the next resume reloads as usual.
		if (mIsRefreshWeb == false) {
			mIsRefreshWeb = true;
		} else {
			mWebView.reload();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Views are detached from the root before destroy, so the WebView is out of the hierarchy
		// when it is torn down.
		getMyRootView().removeAllViews();
		mWebView.destroy();
	}

	private void init() {
		if (getIntent() != null) {
			if (!TextUtils.isEmpty(getIntent().getStringExtra(ARG_ANALYSIS_ID))
					&& !TextUtils.isEmpty(getIntent()
							.getStringExtra(ARG_QUESTION_ID))) {
				WebSettings settings = mWebView.getSettings();
				// No cache, so each load and reload fetches the current analysis from the server.
				settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
				settings.setAppCacheEnabled(true);
				settings.setJavaScriptEnabled(true);
				settings.setSupportZoom(false);
				settings.setJavaScriptCanOpenWindowsAutomatically(true);
				settings.setDomStorageEnabled(true);
				mWebView.setWebChromeClient(new CustomChromeClient());
				// Analysis URLs load in place with the action bar hidden. Big-image links are
				// handled here rather than in the parent so that mIsRefreshWeb can be cleared.
				// Every other URL falls through to the parent's routing.
				mWebView.setWebViewClient(new CustomWebViewClient(this) {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						// 解析页面url
						if (url.startsWith(CommonConstants.WEB_ANALYSIS_URL)) {
							hideActionBar();
							return false;
						}else if(url.contains("bigimage.html")){
							Intent it = new Intent(MyAnalysisDetailActivity.this, ImagePreviewActivity.class);
							it.putExtra("image_path", UrlParamsParser.ParamsParser(url).get("imgurl"));
							it.putExtra("isfromweb", true);
							startActivity(it);
							mIsRefreshWeb = false;
							return true;
						}
						return super.shouldOverrideUrlLoading(view, url);
					}

				});
				if (NetworkUtil.isNetWorkAvailable(this)) {
					// The share URL and the page URL use the same query, and the page adds
					// roletype. For example, account 7, question 12 and analysis 3 append
					// "?accountId=7&quesid=12&analysisid=3".
					shareUrl = CommonConstants.WEB_MY_SHARE_ANALYSIS_URL + "?accountId="+MyApplication.getInstance().getUserInfoToWeb().getId()+"&quesid="+ getIntent().getStringExtra(ARG_QUESTION_ID)+"&analysisid="+getIntent().getStringExtra(ARG_ANALYSIS_ID);
					mWebView.loadUrl(CommonConstants.WEB_MY_ANALYSIS_DETAIL_URL + "?accountId="+MyApplication.getInstance().getUserInfoToWeb().getId()+"&quesid="+ getIntent().getStringExtra(ARG_QUESTION_ID)+"&analysisid="+getIntent().getStringExtra(ARG_ANALYSIS_ID)+"&roletype="+MyApplication.getInstance().getUserInfoToWeb().getRoletype());
				} else {
					// Without a connection shareUrl stays empty, so tapping share only shows the
					// "please wait" toast.
					showToast("没有连接互联网");
				}
			} else {
				showToast("参数错误");
				finish();
			}
		} else {
			// A missing intent is treated like missing ids.
			showToast("参数错误");
			finish();
		}

	}

	public class CustomChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

	}
	
	
	@Override
	public void clickMyRightImageView2() {
		UMImage image = new UMImage(this, BitmapFactory.decodeResource(
				getResources(), R.drawable.share_icon));

		// shareUrl is set only by init on a connected start, so this guards taps made before or
		// without that.
		if(!TextUtils.isEmpty(shareUrl)){
			SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] { SHARE_MEDIA.WEIXIN,
					SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
					SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA };

			new ShareAction(this).setDisplayList(displaylist)
					.withText("试题解析分享-1+N").withTitle("试题解析分享-1+N")
					.withTargetUrl(shareUrl)
					.withMedia(image).setListenerList(umShareListener)
					.open();
		}else{
			showToast("初始化分享中，请稍后...");
		}
	};
}

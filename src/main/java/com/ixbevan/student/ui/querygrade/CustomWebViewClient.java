/*
 * Routes link clicks and page loads inside a WebView hosted by a BaseActionBarActivity. In
 * shouldOverrideUrlLoading, a lost connection hides the view and blocks the load. Otherwise URLs
 * that match known prefixes open native screens, with their query parameters pulled out by
 * UrlParamsParser, and comment-page URLs load in place with the action bar hidden. Any other URL
 * loads only if it starts with the fixed share prefix. onPageStarted repeats that prefix check for
 * loads that reach the page stage. Host activities compare REQ_VIDEO in onActivityResult to spot a
 * return from the video player.
 */
package com.ixbevan.student.ui.querygrade;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zenmevan.CommonConstants;
import com.zenmevan.activity.ImagePreviewActivity;
import com.zenmevan.activity.PlayVideoActivity;
import com.zenmevan.util.NetworkUtil;
import com.zenmevan.util.UrlParamsParser;
import com.ixbevan.student.base.BaseActionBarActivity;
import com.ixbevan.student.ui.me.GradeCommentListActivity;
import com.ixbevan.student.ui.workbook.IParseActivity;
import com.ixbevan.student.ui.workbook.InviteParsingActivity;
import com.ixbevan.student.ui.workbook.WorkAnalysisActivity;

/**          
 * 打开web连接拦截类  
 */
public class CustomWebViewClient extends WebViewClient {
	/** 跳转播放视频页面 */
	public final static int REQ_VIDEO = 1;
	/**
	 * Host activity, used as the Context for toasts and intents and to show or hide its action
	 * bar; held for the life of this client.
	 */
	private BaseActionBarActivity activity;
	
	public CustomWebViewClient(BaseActionBarActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 如果网络断开
		if (!NetworkUtil.isNetWorkAvailable(activity)) {
			// Connectivity is tested before any URL matching, so with no network every link is
			// blocked. The prefix tests below are first-match, so a URL fitting two prefixes goes
			// to the earlier branch.
			Toast.makeText(activity, "没有连接互联网", Toast.LENGTH_SHORT).show();
			view.setVisibility(View.GONE);
			return true;
		}
		// 考试分析页面url
		else if (url.startsWith(CommonConstants.WEB_GO_TO_EXAM_ANALYSIS_URL)) {
			Intent intent = new Intent(activity, WorkAnalysisActivity.class);
			intent.putExtra("arg_assignment_id", UrlParamsParser.ParamsParser(url).get("base_course_id"));
			activity.startActivity(intent);
			return true;
		}
		
		// 成绩点评列表页面url
		else if (url.startsWith(CommonConstants.WEB_GO_TO_PERFORMANCE_REVIEW_URL)) {
			Intent intent = new Intent(activity, GradeCommentListActivity.class);
			activity.startActivity(intent);
			return true;
		}
		
		// 试题解析页面url
		else if (url.startsWith(CommonConstants.WEB_GO_TO_IPARSE_ACTIVITY_URL)) {
			Intent intent = new Intent(activity, IParseActivity.class);
			intent.putExtra("arg_question_id", UrlParamsParser.ParamsParser(url).get("quesid"));
			activity.startActivity(intent);
			return true;
		}
		
		// 邀您解析列表页面url
		else if (url.startsWith(CommonConstants.WEB_GO_TO_INVITE_ACTIVITY_URL)) {
			Intent intent = new Intent(activity, InviteParsingActivity.class);
			intent.putExtra("question_id", UrlParamsParser.ParamsParser(url).get("quesid"));
			intent.putExtra("subject_id", UrlParamsParser.ParamsParser(url).get("subjectid"));
			activity.startActivity(intent);
			return true;
		}
		
		// 留言页面url
		else if (url.startsWith(CommonConstants.WEB_COMMENT_URL)) {
			activity.hideActionBar();
			// Returning false lets the WebView load the comment page itself instead of opening a
			// native screen.
			return false;
		}
		
		// 播放视频url
		else if (url.startsWith(CommonConstants.WEB_PLAY_VIDEO__URL)) {
			Intent intent = new Intent(activity, PlayVideoActivity.class);
			intent.putExtra("video_url", UrlParamsParser.ParamsParser(url).get("fileurl"));
			// Started for a result with REQ_VIDEO so the host can recognise the return from the
			// player and skip its reload.
			activity.startActivityForResult(intent, REQ_VIDEO);
			return true;
		}
		
		// 查看大图url
		else if(url.contains("bigimage.html")){
			
			// Matched with contains, so "bigimage.html" anywhere in the URL, including the query,
			// sends it to the native image preview.
			Intent it = new Intent(activity, ImagePreviewActivity.class);
			it.putExtra("image_path", UrlParamsParser.ParamsParser(url).get("imgurl"));
			it.putExtra("isfromweb", true);
			activity.startActivity(it);
			return true;
		}
		
		//其余情况都由此处理，不交给WebView默认加载
		else{
			
			//只加载试学平台的连接
			if(url.startsWith("http://share.example/rolesapp/")){
				// Loads the page explicitly and returns true, then shows the action bar again
				// after a comment page may have hidden it.
				view.loadUrl(url);
				activity.showActionBar();
			}else{
				// Any URL outside the prefix is dropped: a toast is shown and true is still
				// returned, so nothing loads.
				Toast.makeText(activity, "当前访问页面有误", Toast.LENGTH_SHORT).show();
			}
			
			return true;
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling aborts the load on any certificate error, so the page is never shown over a
		// failed TLS check.
		handler.cancel();// 证书有误时不加载
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		//只加载试学平台的连接
		if(!url.startsWith("http://share.example/rolesapp/")){
			// This runs for main-frame loads that never pass through shouldOverrideUrlLoading,
			// such as a host's own loadUrl or a branch above that returned false. Any page outside
			// the prefix is therefore stopped as it starts.
			view.stopLoading();
			Toast.makeText(activity, "当前访问页面有误", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

}

/*
 * Wraps each screen in one shared layout: initView() sets the base layout, looks up the header
 * bar's views, points its three click areas at overridable hooks and finally adds the subclass
 * view to the content container at full size. The title, right-side and bar-visibility setters use
 * fields that initView() assigns, so calling them earlier dereferences null. One loading dialog is
 * tracked at a time: showLoading() closes any open one before making a new one, and hideLoading()
 * closes it.
 */
package com.ixbevan.student.base;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevan.student.R;
import com.zenmevan.base.BaseActivity;

/**
 * An activity under the app's own action bar: back on the left, the title, and a text or an image
 * on the right. Subclasses give their content in setMyContentView(); initView() puts it under the
 * bar, so a subclass calls super.initView() before it touches its views.
 */
public abstract class BaseActionBarActivity extends BaseActivity {

    /**
     * The whole header bar; hideActionBar() and showActionBar() toggle it between GONE and
     * VISIBLE.
     */
    private View mActionBar;
    private TextView mTitle;
    private TextView mRightText;
    private ImageView mRightImage2;
    /**
     * The container that receives the view from setMyContentView(); subclasses can reach it
     * through getMyRootView().
     */
    private ViewGroup mMyRootView;
    /**
     * The dialog from the latest showLoading() call, or null before the first call.
     */
    private Dialog mLoadingDialog;

    /**
     * Called once, from initView() after the base layout is set. The returned view is added to a
     * container, so it must not already have a parent; the subclasses here inflate with a null
     * root for that reason.
     */
    protected abstract View setMyContentView();

    @Override
    protected void initView() {
        super.initView();
        // The base layout has to be set before the findViewById calls below, because the bar and
        // the container are looked up in it.
        setContentView(R.layout.activity_base_action_bar);
        mActionBar = findViewById(R.id.head_bar_title_view);
        mTitle = (TextView) findViewById(R.id.textView_title);
        mRightText = (TextView) findViewById(R.id.text_right);
        mRightImage2 = (ImageView) findViewById(R.id.image_right2);
        mMyRootView = (ViewGroup) findViewById(R.id.viewGroup);
        // The left area calls clickMyLeftView(), which closes the activity unless a subclass
        // overrides it.
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickMyLeftView();
            }
        });
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickMyRightTextView();
            }
        });
        mRightImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickMyRightImageView2();
            }
        });
        // Added last, after the container lookup; MATCH_PARENT in both directions makes the
        // subclass view fill it.
        mMyRootView.addView(setMyContentView(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public ViewGroup getMyRootView() {
        return mMyRootView;
    }

    public void hideActionBar() {
        mActionBar.setVisibility(View.GONE);
    }

    public void showActionBar() {
        mActionBar.setVisibility(View.VISIBLE);
    }

    public void setMyActionBarTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * The text is set and made visible together; nothing in this class hides it again.
     */
    public void setMyRightTextView(String text) {
        mRightText.setText(text);
        mRightText.setVisibility(View.VISIBLE);
    }

    public void setMyRightImageView2(int resId) {
        mRightImage2.setImageResource(resId);
        mRightImage2.setVisibility(View.VISIBLE);
    }

    /**
     * Default for the left area: finish() closes this screen and returns to the one below.
     */
    public void clickMyLeftView() {
        finish();
    }

    /**
     * Empty hook; subclasses that show a right text override it to react to taps.
     */
    public void clickMyRightTextView() {
    }

    /**
     * Empty hook for taps on the right image set by setMyRightImageView2().
     */
    public void clickMyRightImageView2() {
    }

    public void showLoading() {
        // Closing the previous dialog first keeps a second call from leaving an older dialog on
        // screen that no field refers to any more.
        hideLoading();
        mLoadingDialog = new Dialog(this, R.style.loading_dialog);
        // Cancelable, so the back key can close it; the field still holds it afterwards, and
        // hideLoading() then skips it because isShowing() is false.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setContentView(R.layout.view_loading);
        mLoadingDialog.show();
    }

    public void hideLoading() {
        // The null check covers calls made before showLoading() has ever run.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}

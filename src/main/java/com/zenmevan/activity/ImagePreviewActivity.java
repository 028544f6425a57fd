/*
 * Shows one image full screen with pinch-zoom, taking its path from the launching Intent, and
 * closes when the back icon or the photo itself is tapped. gotoImagePreviewActivity builds that
 * Intent. init reads the path and the web flag, then hands the image to the shared ImageLoader. A
 * path not marked as web goes through ImageLoaderUtil.getServerImagePath first.
 */
package com.zenmevan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenmevan.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belmeria.common.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewActivity extends Activity {

    /**
     * Intent extra key for the image path; an empty or missing value makes the activity toast and
     * close.
     */
    public static final String ARG_IMAGE_PATH = "image_path";
    /**
     * Intent extra key; true means the path is already a full address and is loaded exactly as
     * given.
     */
    public static final String IMG_FROM_WEB = "isfromweb";

    private PhotoView mPhotoView;
    private ImageView mBack;
    private String mPath;
    private boolean isfromweb = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activty_image_preview);

        init();
    }

    /**
     * Puts only the path in the Intent, so IMG_FROM_WEB stays false and the path is always
     * resolved through getServerImagePath.
     */
    public static void gotoImagePreviewActivity(Context activity, String imagePath) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra(ARG_IMAGE_PATH, imagePath);
        activity.startActivity(intent);
    }

    private void init() {
        mPhotoView = (PhotoView) findViewById(R.id.pv_image);
        mBack = (ImageView)findViewById(R.id.iv_back);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPath = getIntent().getStringExtra(ARG_IMAGE_PATH);
        isfromweb = getIntent().getBooleanExtra(IMG_FROM_WEB, false);
        // finish() does not return from init; the else branch is what keeps an empty path away
        // from the image loader.
        if (TextUtils.isEmpty(mPath)) {
            Toast.makeText(this, "图片路径错误！", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
            // When picture loading is switched off in ImageLoaderUtil, nothing is displayed, but
            // the activity stays open until the user leaves.
            if (ImageLoaderUtil.getIsLoadPicture()) {
                if (isfromweb) {
                    ImageLoader.getInstance().displayImage(mPath, mPhotoView, ImageLoaderUtil.getDefaultImageOptions());
                } else {
                    ImageLoader.getInstance().displayImage(ImageLoaderUtil.getServerImagePath(mPath), mPhotoView, ImageLoaderUtil.getDefaultImageOptions());
                }
            }
        }

    }
}

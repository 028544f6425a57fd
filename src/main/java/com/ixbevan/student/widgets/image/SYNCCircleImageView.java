package com.ixbevan.student.widgets.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmevan.util.ImageLoaderUtil;

/**
 * A round picture, such as the portrait, loaded from an address.
 */
public class SYNCCircleImageView extends ImageView {

    private final Path mClip = new Path();

    public SYNCCircleImageView(Context context) {
        super(context);
    }

    public SYNCCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the picture, unless the address is empty or the user turned picture loading off.
     */
    public void loadImageFromURL(String url) {
        if (!TextUtils.isEmpty(url) && ImageLoaderUtil.getIsLoadPicture()) {
            ImageLoader.getInstance().displayImage(url, this, ImageLoaderUtil.getDefaultImageOptions());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClip.reset();
        mClip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}

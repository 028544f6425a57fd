/*
 * Builds a vertical tab from styled attributes: a FrameLayout stacking a normal and a selected
 * icon, with a text below. setTabView applies one share to both parts. The icons' alphas always
 * sum to 1, and the text colour is interpolated channel by channel between the two configured
 * colours. The constructor starts the tab at share 0.
 */
package com.ixbevan.student.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevan.student.R;

/**
 * A tab of the main screen: an icon over a word. Its normal and selected looks cross-fade by a
 * share from 0 (normal) to 1 (selected).
 */
public class ShadeTabView extends LinearLayout {

    private final ImageView mNormalImage;
    /**
     * Added after the normal icon, so it is drawn on top; at share 0 it is fully transparent.
     */
    private final ImageView mSelectImage;
    private final TextView mText;
    private final int mNormalTextColor;
    private final int mSelectTextColor;

    public ShadeTabView(Context context) {
        this(context, null);
    }

    public ShadeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadeTabView);
        // Gray and blue are used when these attributes are not set in the layout.
        mNormalTextColor = a.getColor(R.styleable.ShadeTabView_normalTextColor, Color.GRAY);
        mSelectTextColor = a.getColor(R.styleable.ShadeTabView_selectTextColor, Color.BLUE);
        FrameLayout icons = new FrameLayout(context);
        mNormalImage = new ImageView(context);
        mNormalImage.setImageDrawable(a.getDrawable(R.styleable.ShadeTabView_normalDrawableSrc));
        mSelectImage = new ImageView(context);
        mSelectImage.setImageDrawable(a.getDrawable(R.styleable.ShadeTabView_selectDrawableSrc));
        icons.addView(mNormalImage);
        icons.addView(mSelectImage);
        addView(icons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mText = new TextView(context);
        mText.setText(a.getString(R.styleable.ShadeTabView_text));
        // getDimension returns pixels, so the size is set in px units; the TextView's own default
        // size is the fallback.
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.ShadeTabView_textSize, mText.getTextSize()));
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Recycled only after every attribute has been read.
        a.recycle();
        setTabView(0);
    }

    public void setTabView(float alpha) {
        setImageView(alpha);
        setTextView(alpha);
    }

    public void setImageView(float alpha) {
        mSelectImage.setAlpha(alpha);
        mNormalImage.setAlpha(1 - alpha);
    }

    public void setTextView(float alpha) {
        mText.setTextColor(blend(mNormalTextColor, mSelectTextColor, alpha));
    }

    /**
     * Each channel moves linearly from from to to and is rounded. Example: a share of 0.5 from red
     * 100 to red 255 gives 100 + 155 × 0.5 = 177.5, which rounds to 178.
     */
    private static int blend(int from, int to, float share) {
        return Color.argb(
                Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * share),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * share),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * share),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * share));
    }
}

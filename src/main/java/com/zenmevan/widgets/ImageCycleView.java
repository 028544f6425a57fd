/*
 * Shows the URLs in a ViewPager that it builds itself, and leaves loading each picture and
 * reacting to a tap to the listener given with the URLs. A runnable on the main looper advances
 * the pager every CYCLE_DELAY milliseconds and then reposts itself. setImageResources restarts
 * that loop, and detaching from the window stops it.
 */
package com.zenmevan.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Banner carousel: one page a picture, turning to the next every few seconds while shown; a tap
 * reports the picture's position.
 */
public class ImageCycleView extends FrameLayout {

    private static final long CYCLE_DELAY = 3000;

    private final ViewPager mPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ArrayList<String> mImageUrls = new ArrayList<>();
    private ImageCycleViewListener mListener;

    /**
     * Wraps from the last page to the first: with 3 pictures, page 2 goes to (2 + 1) % 3 = 0. With
     * one picture or none, the runnable only reposts itself.
     */
    private final Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            if (mImageUrls.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImageUrls.size(), true);
            }
            mHandler.postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageResources(ArrayList<String> imageUrls, ImageCycleViewListener listener) {
        mImageUrls = imageUrls;
        mListener = listener;
        mPager.setAdapter(new CycleAdapter());
        // Removing the pending run first keeps a second call from starting a second loop, which
        // would turn pages twice as often.
        mHandler.removeCallbacks(mCycle);
        mHandler.postDelayed(mCycle, CYCLE_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop, so the main looper no longer holds the runnable and, through it, this
        // view.
        mHandler.removeCallbacks(mCycle);
        super.onDetachedFromWindow();
    }

    private class CycleAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is a new ImageView that is added to the container and returned as its own
            // key, which isViewFromObject compares by identity. The position is captured so that a
            // tap reports the index in the URL list.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onImageClick(position, v);
                }
            });
            container.addView(imageView);
            mListener.displayImage(mImageUrls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);
    }
}

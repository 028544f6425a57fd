/*
 * Subclasses ViewPager so that a flag decides whether touches reach its paging logic;
 * setCurrentItem still turns pages while the pager is locked.
 */
package com.zenmevan.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager that, while locked, turns pages only when told to, not by swipes.
 */
public class LockViewPager extends ViewPager {

    private boolean mLocked;

    public LockViewPager(Context context) {
        super(context);
    }

    public LockViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked, returning false here and in onTouchEvent means the pager neither takes
        // touches from its children nor drags on them.
        return !mLocked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mLocked && super.onTouchEvent(ev);
    }
}

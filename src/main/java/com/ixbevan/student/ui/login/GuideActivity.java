/*
 * Shows the first-launch guide with the shared bar hidden. A ViewPager shows one inflated layout
 * per PAGES entry, and the done view starts LoginActivity and closes this screen. mRootView, set
 * in setMyContentView(), is where the pager and the done view are looked up.
 */
package com.ixbevan.student.ui.login;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;

/**
 * The guide of the first launch: two pages, then the log in.
 */
public class GuideActivity extends BaseActionBarActivity {

    /**
     * The pages in display order; adding a layout here adds a page, since getCount() reads the
     * array length.
     */
    private static final int[] PAGES = {R.layout.guide_view_1, R.layout.guide_view_2};

    private View mRootView;

    @Override
    protected View setMyContentView() {
        // Kept in a field so initView() can look up the pager and the done view inside it.
        mRootView = getLayoutInflater().inflate(R.layout.activity_guide, null);
        return mRootView;
    }

    @Override
    protected void initView() {
        super.initView();
        hideActionBar();
        ViewPager pager = (ViewPager) mRootView.findViewById(R.id.splash_layout_gradient_viewpager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem() returns the page view itself, so an identity comparison is
                // enough to match them.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = getLayoutInflater().inflate(PAGES[position], container, false);
                // The page must be added to the container here, because the pager itself does not
                // add what instantiateItem() returns.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page the pager drops, so pages it no longer keeps leave the
                // container.
                container.removeView((View) object);
            }
        });
        mRootView.findViewById(R.id.splash_layout_done_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                // Finishing means the back key on the log in screen does not return to the guide.
                finish();
            }
        });
    }
}

/*
 * Runs the app's main screen: a LockViewPager whose pages are selected through four ShadeTabView
 * indicators held in mTabIndicator, where each list index equals a pager position. Tab clicks,
 * pager scrolls and HomeFragment's calls through the two getters all change the selection the same
 * way: they pass 1.0f to one indicator and set the pager item. onPause saves the current page
 * under the "goto" preference, and onRestart restores it and then resets the stored value to 0.
 * initParam also starts an update check, and back must be pressed twice within two seconds to
 * exit.
 */
package com.ixbevan.student.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zenmevan.oss.OSSHelper;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.widgets.LockViewPager;
import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;
import com.ixbevan.student.widgets.ShadeTabView;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActionBarActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private LockViewPager mViewPager;
    private MainPagerAdapter mAdapter;
    private ShadeTabView home;
    private ShadeTabView message;
    private ShadeTabView guide;
    private ShadeTabView user;
    /**
     * Filled in pager order by initTabIndicator: index 0 home, 1 message, 2 guide, 3 user.
     * onClick, onPageScrolled and HomeFragment all address tabs by these indices.
     */
    private List<ShadeTabView> mTabIndicator = new ArrayList<ShadeTabView>();
    /**
     * Time in milliseconds of the back press that showed the exit prompt. It starts at 0, so the
     * first press always prompts.
     */
    private long mExitTime = 0;
    private static final String MAIN_ACTIVITY = "main_activity";

    /**
     * Exposed so HomeFragment can switch pages; callers must update both the indicator and the
     * pager themselves.
     */
    public LockViewPager getmViewPager() {
        return mViewPager;
    }

    public List<ShadeTabView> getmTabIndicator() {
        return mTabIndicator;
    }

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.activity_main, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initParam() {
        super.initParam();
        new OSSHelper(getApplicationContext());
        // Checks for updates on any network and asks for the full package rather than a delta
        // before update(this) starts the check.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setDeltaUpdate(false);
        UmengUpdateAgent.update(this);
        UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {
            @Override
            public void onClick(int status) {
                switch (status) {
                    default:
                        break;
                }
            }

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved so onRestart can return to the same page after the activity was stopped.
        int number = mViewPager.getCurrentItem();
        PrefUtils.putInt(this, "goto", number);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        hideActionBar();
        // mAdapter is set in initView, so this branch builds the pager only when that has not run
        // for this instance.
        if (mAdapter == null) {
            mAdapter = new MainPagerAdapter(getSupportFragmentManager());
            initTabIndicator();
            mViewPager = (LockViewPager) findViewById(R.id.id_viewpager);
            mViewPager.setLocked(true);
            mViewPager.setAdapter(mAdapter);
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setOnPageChangeListener(this);
        }
        // Restores the saved page, then clears the key to 0 so a later restart without a fresh
        // onPause lands on the first tab.
        int num = PrefUtils.getInt(this, "goto");
        mTabIndicator.get(num).setTabView(1.0f);
        mViewPager.setCurrentItem(num, false);
        PrefUtils.putInt(this, "goto", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        hideActionBar();
        mAdapter = new MainPagerAdapter(getSupportFragmentManager());
        initTabIndicator();
        mViewPager = (LockViewPager) findViewById(R.id.id_viewpager);
        mViewPager.setLocked(true);
        mViewPager.setAdapter(mAdapter);
        // Keeps up to three pages on each side of the current one attached; with four tabs that
        // covers every other page.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(this);
    }

    /**
     * Appends the four indicators without clearing the list first, then marks tab 0 to match the
     * pager's initial page.
     */
    private void initTabIndicator() {
        home = (ShadeTabView) findViewById(R.id.id_indicator_home);
        message = (ShadeTabView) findViewById(R.id.id_indicator_message);
        guide = (ShadeTabView) findViewById(R.id.id_indicator_guide);
        user = (ShadeTabView) findViewById(R.id.id_indicator_user);
        mTabIndicator.add(home);
        mTabIndicator.add(message);
        mTabIndicator.add(guide);
        mTabIndicator.add(user);
        home.setOnClickListener(this);
        message.setOnClickListener(this);
        guide.setOnClickListener(this);
        user.setOnClickListener(this);
        mTabIndicator.get(0).setTabView(1.0f);
    }

    /**
     * onClick calls this before marking the new tab, so only one indicator is left at 1.0f.
     */
    private void resetOtherTabs() {
        for (int i = 0; i < mTabIndicator.size(); i++) {
            mTabIndicator.get(i).setTabView(0.0f);
        }
    }

    @Override
    public void onClick(View view) {
        resetOtherTabs();
        switch (view.getId()) {
            case R.id.id_indicator_home:
                mTabIndicator.get(0).setTabView(1.0f);
                mViewPager.setCurrentItem(0, false);
                break;
            case R.id.id_indicator_message:
                mTabIndicator.get(1).setTabView(1.0f);
                mViewPager.setCurrentItem(1, false);
                break;
            case R.id.id_indicator_guide:
                mTabIndicator.get(2).setTabView(1.0f);
                mViewPager.setCurrentItem(2, false);
                break;
            case R.id.id_indicator_user:
                mTabIndicator.get(3).setTabView(1.0f);
                mViewPager.setCurrentItem(3, false);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A positive offset means the pager sits between position and position + 1, so both
        // indices exist. The left tab gets 1 - offset and the right tab gets offset; for example,
        // offset 0.3 gives 0.7 and 0.3.
        if (positionOffset > 0) {
            ShadeTabView left = mTabIndicator.get(position);
            ShadeTabView right = mTabIndicator.get(position + 1);
            left.setImageView(1 - positionOffset);
            left.setTextView(1 - positionOffset);
            right.setImageView(positionOffset);
            right.setTextView(positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // 隐藏键盘
        if (position != 2) {
            // Any page other than index 2 hides an open soft keyboard. home's window token serves
            // here because every tab lives in this activity's window.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean isOpen = imm.isActive();
            if (isOpen) {
                imm.hideSoftInputFromWindow(home.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        // A press more than 2000 ms after the last prompt prompts again and restarts the window.
        // For example, presses at 10000 and 11500 ms exit, while presses at 10000 and 12500 ms
        // only prompt twice.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            // System.exit ends the whole process, not just this activity.
            System.exit(0);
        }
    }
}

/*
 * Supplies the four fragments of the main pager, choosing each by its position. The count is fixed
 * at four, so the pager never asks for a position above 3.
 */
package com.ixbevan.student.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixbevan.student.ui.fragment.HomeFragment;
import com.ixbevan.student.ui.fragment.MeFragment;
import com.ixbevan.student.ui.fragment.PreviewFragment;
import com.ixbevan.student.ui.fragment.QueryGradeFragment;

/**
 * The four pages of the main screen, in the order of its tabs: home, previews, grades, me.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return PreviewFragment.newInstance();
            case 2:
                return QueryGradeFragment.newInstance();
            // Every position other than 0, 1 and 2 lands here, so position 3 gets MeFragment.
            default:
                return MeFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        // Must match the switch: raising it without adding a case would make each extra page a
        // MeFragment.
        return 4;
    }
}

/*
 * Butter Knife binder that assigns the resource list view to its field when
 * StuParticipateDetailFirstFragment binds and clears it on unbind.
 */
package com.ixbevan.student.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixbevan.student.R;

public class StuParticipateDetailFirstFragment$$ViewBinder<T extends StuParticipateDetailFirstFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Throws if the inflated layout has no view with this id.
        view = finder.findRequiredView(source, R.id.lv_stu_participate_detail_first, "field 'lv_stu_participate_detail_first'");
        target.lv_stu_participate_detail_first = finder.castView(view, R.id.lv_stu_participate_detail_first, "field 'lv_stu_participate_detail_first'");
    }

    @Override
    public void unbind(T target) {
        target.lv_stu_participate_detail_first = null;
    }
}

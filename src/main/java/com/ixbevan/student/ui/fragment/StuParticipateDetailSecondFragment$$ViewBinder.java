/*
 * Binds the fragment's pull-to-refresh list field to its view in the inflated layout, failing when
 * that id is missing or has the wrong type, and releases it on unbind.
 */
package com.ixbevan.student.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.ixbevan.student.R;

public class StuParticipateDetailSecondFragment$$ViewBinder<T extends StuParticipateDetailSecondFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_stu_participate_detail_second, "field 'lv_stu_participate_detail_second'");
    target.lv_stu_participate_detail_second = (PullToRefreshListView) finder.castView(view, R.id.lv_stu_participate_detail_second, "field 'lv_stu_participate_detail_second'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the reference lets the fragment drop the list view once its view hierarchy is gone.
    target.lv_stu_participate_detail_second = null;
  }
}

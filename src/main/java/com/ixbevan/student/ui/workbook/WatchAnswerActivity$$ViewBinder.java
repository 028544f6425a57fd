/*
 * Binds and unbinds the activity's list view: bind looks up the view with id lv_work_analysis in
 * the source, failing if it is absent, casts it and stores it in mListView, and unbind clears that
 * field.
 */
package com.ixbevan.student.ui.workbook;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.ixbevan.student.R;

public class WatchAnswerActivity$$ViewBinder<T extends com.ixbevan.student.ui.workbook.WatchAnswerActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_work_analysis, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_work_analysis, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}

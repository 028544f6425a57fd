/*
 * Binds the required view with id lv_work_analysis from the source into the target activity's
 * mListView; unbind sets that field back to null so the view is not held after unbinding.
 */
package com.ixbevan.student.ui.workbook;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.ixbevan.student.R;

public class ExamAnalysisActivity$$ViewBinder<T extends ExamAnalysisActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_work_analysis, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_work_analysis, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}

/*
 * Binds the fragment's three annotated view fields to views in the inflated source, and clears
 * them again on unbind.
 */
package com.ixbevan.student.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmevan.widgets.nicespinner.NiceSpinnerBlack;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.ixbevan.student.R;

public class PreviewFragment$$ViewBinder<T extends PreviewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is first found with findRequiredView and then cast with castView. The description
   * string names the field in the error raised if the id is missing or the view has the wrong
   * type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_work_book, "field 'lv_work_book'");
    target.lv_work_book = (PullToRefreshListView) finder.castView(view, R.id.lv_work_book, "field 'lv_work_book'");
    view = finder.findRequiredView(source, R.id.csp_subject, "field 'csp_subject'");
    target.csp_subject = (NiceSpinnerBlack) finder.castView(view, R.id.csp_subject, "field 'csp_subject'");
    view = finder.findRequiredView(source, R.id.csp_status, "field 'csp_status'");
    target.csp_status = (NiceSpinnerBlack) finder.castView(view, R.id.csp_status, "field 'csp_status'");
  }

  /**
   * Nulls every bound field so the fragment holds no views after they are released.
   */
  @Override
  public void unbind(T target) {
    target.lv_work_book = null;
    target.csp_subject = null;
    target.csp_status = null;
  }
}

/*
 * Connects HomeFragment to its inflated layout: bind looks up each view by id, fills the
 * mNewPublishLV and mBanner fields, and routes clicks on four layout views to the fragment's click
 * methods. unbind nulls the two fields.
 */
package com.ixbevan.student.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenmevan.widgets.ImageCycleView;
import com.ixbevan.student.R;

public class HomeFragment$$ViewBinder<T extends com.ixbevan.student.ui.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field or method label, when the id is absent from
    // the layout, so every id here must exist there.
    view = finder.findRequiredView(source, R.id.lv_the_lastest, "field 'mNewPublishLV'");
    target.mNewPublishLV = finder.castView(view, R.id.lv_the_lastest, "field 'mNewPublishLV'");
    view = finder.findRequiredView(source, R.id.discover_banner_image, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.discover_banner_image, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.ll_workbook, "method 'clickWorkBook'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap calls clickWorkBook once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickWorkBook();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_challenge_parsing, "method 'clickChallengeParsing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickChallengeParsing();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_query_grade, "method 'clickQueryGrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickQueryGrade();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_true_query, "method 'clickTrueQuery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickTrueQuery();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views and still reference the
    // fragment.
    target.mNewPublishLV = null;
    target.mBanner = null;
  }
}

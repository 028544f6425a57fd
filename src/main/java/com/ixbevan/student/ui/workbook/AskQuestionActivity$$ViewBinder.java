/*
 * Wires AskQuestionActivity to its inflated layout. bind looks up each required view by id, casts
 * four of them into the activity's fields, and attaches debounced click listeners to three buttons
 * that call the activity's add, re-add and delete handlers. unbind clears the four fields again,
 * so bind must run before those fields are read.
 */
package com.ixbevan.student.ui.workbook;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixbevan.student.R;

public class AskQuestionActivity$$ViewBinder<T extends AskQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every listed id must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.et_question, "field 'et_question'");
    target.et_question = finder.castView(view, R.id.et_question, "field 'et_question'");
    view = finder.findRequiredView(source, R.id.linearLayout_add_pic, "field 'addPicture'");
    target.addPicture = finder.castView(view, R.id.linearLayout_add_pic, "field 'addPicture'");
    view = finder.findRequiredView(source, R.id.linearLayout_readd_pic, "field 'reAddPicture'");
    target.reAddPicture = finder.castView(view, R.id.linearLayout_readd_pic, "field 'reAddPicture'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'picture'");
    target.picture = finder.castView(view, R.id.iv_pic, "field 'picture'");
    view = finder.findRequiredView(source, R.id.bt_add, "method 'clickAddPicture'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // opens the picker dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickAddPicture();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_readd, "method 'clickReAddPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickReAddPicture();
      }
    });
    view = finder.findRequiredView(source, R.id.im_delete, "method 'clickDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickDelete();
      }
    });
  }

  /**
   * Only the view fields are nulled; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.et_question = null;
    target.addPicture = null;
    target.reAddPicture = null;
    target.picture = null;
  }
}

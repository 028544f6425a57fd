/*
 * Binds StudentRegisterActivity's fields and click methods to views found under the given source.
 * Six views are cast into the activity's package-private fields, and the validation-code view, the
 * left icon and the submit button get listeners that call clickGetValidate(), clickLeft() and
 * clickSubmit(). findRequiredView throws when an id is missing, and the quoted text names the
 * field or method involved. unbind() clears only the six fields; the listeners stay on their
 * views.
 */
package com.ixbevan.student.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixbevan.student.R;

public class StudentRegisterActivity$$ViewBinder<T extends StudentRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'account'");
    target.account = finder.castView(view, R.id.et_account, "field 'account'");
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phone_num, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.valide_num, "field 'valideNum'");
    target.valideNum = finder.castView(view, R.id.valide_num, "field 'valideNum'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'password'");
    target.password = finder.castView(view, R.id.et_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.secondNum, "field 'secondNum'");
    target.secondNum = finder.castView(view, R.id.secondNum, "field 'secondNum'");
    // The same view is both the getValidate field and a click target, so it is looked up once and
    // serves both.
    view = finder.findRequiredView(source, R.id.tv_getValidate, "field 'getValidate' and method 'clickGetValidate'");
    target.getValidate = finder.castView(view, R.id.tv_getValidate, "field 'getValidate'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickGetValidate();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left, "method 'clickLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'clickSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSubmit();
      }
    });
  }

  /**
   * Clearing the fields drops the activity's references to the views; the click listeners set in
   * bind() stay in place.
   */
  @Override public void unbind(T target) {
    target.account = null;
    target.phoneNum = null;
    target.valideNum = null;
    target.password = null;
    target.secondNum = null;
    target.getValidate = null;
  }
}

/*
 * Connects LoginActivity to its layout. The phone and password inputs go into fields, and the
 * login, register and forgot-account views get debounced listeners that call clickLogin,
 * clickRegister and clickForget. unbind nulls the two fields.
 */
package com.ixbevan.student.ui.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixbevan.student.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so every id
    // used here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'et_phoneNum'");
    target.et_phoneNum = finder.castView(view, R.id.et_phone_num, "field 'et_phoneNum'");
    view = finder.findRequiredView(source, R.id.et_pass_num, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_pass_num, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.bt_login, "method 'clickLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'clickRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_account, "method 'clickForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickForget();
      }
    });
  }

  /**
   * The three buttons have no fields, so only the two inputs are cleared.
   */
  @Override public void unbind(T target) {
    target.et_phoneNum = null;
    target.et_password = null;
  }
}

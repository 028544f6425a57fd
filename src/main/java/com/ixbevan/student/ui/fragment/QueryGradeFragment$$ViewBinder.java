/*
 * Butter Knife binder for QueryGradeFragment: bind finds the web view and the error text by id in
 * the inflated layout and stores them in the fragment's fields, and unbind clears both references.
 */
package com.ixbevan.student.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixbevan.student.R;

public class QueryGradeFragment$$ViewBinder<T extends QueryGradeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field if the layout lacks this id, so a
        // renamed id fails at bind time instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.wv_query_grade, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.wv_query_grade, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
        target.tv_error = finder.castView(view, R.id.tv_error, "field 'tv_error'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
        target.tv_error = null;
    }
}

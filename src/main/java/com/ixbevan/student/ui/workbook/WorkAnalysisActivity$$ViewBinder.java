/*
 * Links WorkAnalysisActivity to its layout. bind finds the pull-to-refresh list by id, failing if
 * it is missing, and stores it in mListView; unbind sets the field back to null.
 */
package com.ixbevan.student.ui.workbook;

import android.view.View;

import butterknife.ButterKnife;

import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;
import com.ixbevan.student.R;

public class WorkAnalysisActivity$$ViewBinder<T extends WorkAnalysisActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_work_analysis, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_work_analysis, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}

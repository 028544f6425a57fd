/*
 * Connects StuParticipateDetailActivity to its layout. bind looks up five views by id and stores
 * them in the activity's fields, then attaches click handlers to the two tab containers that call
 * back into the activity. unbind clears the view fields again.
 */
package com.ixbevan.student.ui.workbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixbevan.student.R;
import com.ixbevan.student.widgets.image.HackyViewPager;

public class StuParticipateDetailActivity$$ViewBinder<T extends StuParticipateDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that quotes the description string if the id is
        // absent from source, so each of these layout ids must exist. castView then casts the view
        // to the field's declared type.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.ic_guide_prepare, "field 'ic_guide_prepare'");
        target.ic_guide_prepare = finder.castView(view, R.id.ic_guide_prepare, "field 'ic_guide_prepare'");
        view = finder.findRequiredView(source, R.id.tv_guide_prepare, "field 'tv_guide_prepare'");
        target.tv_guide_prepare = finder.castView(view, R.id.tv_guide_prepare, "field 'tv_guide_prepare'");
        view = finder.findRequiredView(source, R.id.ic_guide_question, "field 'ic_guide_question'");
        target.ic_guide_question = finder.castView(view, R.id.ic_guide_question, "field 'ic_guide_question'");
        view = finder.findRequiredView(source, R.id.tv_guide_question, "field 'tv_guide_question'");
        target.tv_guide_question = finder.castView(view, R.id.tv_guide_question, "field 'tv_guide_question'");
        view = finder.findRequiredView(source, R.id.ll_guide_prepare, "method 'click_ll_guide_prepare'");
        // DebouncingOnClickListener ignores clicks that arrive before the next frame after a
        // handled one, so a fast double tap switches the page only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_ll_guide_prepare();
            }
        });
        // The question tab's click id is ll_ll_guide_question, while its image and text use
        // ic_guide_question and tv_guide_question.
        view = finder.findRequiredView(source, R.id.ll_ll_guide_question, "method 'click_ll_guide_question'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click_ll_guide_question();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the five view fields are cleared; the click listeners set in bind stay attached to
        // their views.
        target.viewpager = null;
        target.ic_guide_prepare = null;
        target.tv_guide_prepare = null;
        target.ic_guide_question = null;
        target.tv_guide_question = null;
    }
}

/*
 * Connects MeFragment's fields and click methods to the views of its inflated layout. bind looks
 * up each view by id in source, casts it into the matching target field, then gives six clickable
 * views listeners that forward to the fragment's package-private click methods. unbind clears the
 * eight view fields again. MeFragment.onCreateView runs bind through ButterKnife.bind before init,
 * so the fields are filled before any request callback writes to them.
 */
package com.ixbevan.student.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixbevan.student.R;
import com.ixbevan.student.widgets.image.SYNCCircleImageView;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from source, and the quoted description
        // names the field in that error, so every id here must exist in the personal-center
        // layout.
        view = finder.findRequiredView(source, R.id.iv_head_portrait, "field 'headPortrait'");
        // castView casts to the field's declared type: SYNCCircleImageView for headPortrait and
        // TextView for the other seven fields.
        target.headPortrait = finder.castView(view, R.id.iv_head_portrait, "field 'headPortrait'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
        target.name = finder.castView(view, R.id.tv_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.tv_id, "field 'id'");
        target.id = finder.castView(view, R.id.tv_id, "field 'id'");
        view = finder.findRequiredView(source, R.id.tv_analysis_count, "field 'analysisCount'");
        target.analysisCount = finder.castView(view, R.id.tv_analysis_count, "field 'analysisCount'");
        view = finder.findRequiredView(source, R.id.tv_agree_count, "field 'agreeCount'");
        target.agreeCount = finder.castView(view, R.id.tv_agree_count, "field 'agreeCount'");
        view = finder.findRequiredView(source, R.id.tv_message_count, "field 'messageCount'");
        target.messageCount = finder.castView(view, R.id.tv_message_count, "field 'messageCount'");
        view = finder.findRequiredView(source, R.id.tv_school_name, "field 'schoolName'");
        target.schoolName = finder.castView(view, R.id.tv_school_name, "field 'schoolName'");
        view = finder.findRequiredView(source, R.id.tv_class_name, "field 'className'");
        target.className = finder.castView(view, R.id.tv_class_name, "field 'className'");
        // Click-only views are looked up but not stored, because the fragment has no field for
        // them and only needs the callback.
        view = finder.findRequiredView(source, R.id.linearLayout_my_answer, "method 'analysisClick'");
        // DebouncingOnClickListener ignores a second click that arrives before the first one's
        // re-enable step has run, so a quick double tap opens the target screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.analysisClick();
            }
        });
        view = finder.findRequiredView(source, R.id.linearLayout_comment, "method 'clickComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickComment();
            }
        });
        view = finder.findRequiredView(source, R.id.linearLayout_collection, "method 'clickCollection'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCollection();
            }
        });
        // This row and linearLayout_my_answer call different methods, but in MeFragment both
        // methods open the same analysis screen.
        view = finder.findRequiredView(source, R.id.linearLayout_analysis, "method 'clickAnalysis'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAnalysis();
            }
        });
        view = finder.findRequiredView(source, R.id.linearLayout_questions, "method 'clickQuestions'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickQuestions();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_setting, "method 'clickSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSetting();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the eight view fields are reset, and the listeners set in bind stay attached to
        // their views.
        target.headPortrait = null;
        target.name = null;
        target.id = null;
        target.analysisCount = null;
        target.agreeCount = null;
        target.messageCount = null;
        target.schoolName = null;
        target.className = null;
    }
}

/*
 * Confirmation dialog with an optional title, an optional message and two optional buttons, built
 * through newInstance. The texts travel in the arguments Bundle, are read in onCreate, are
 * overridden by saved state on recreation, and are applied to the inflated layout in
 * onViewCreated. Each part is set up only when its text is non-empty. Click listeners live only in
 * fields, so they must be set before the view is created, and they are not saved with the instance
 * state.
 */
package com.zenmevan.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmeria.common.R;

public class PromptDialogFragment extends DialogFragment {

    /**
     * These keys serve both the arguments Bundle and the saved instance state.
     */
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_MESSAGE = "arg_message";
    private static final String ARG_POSITIVE = "arg_positive";
    private static final String ARG_NEGATIVE = "arg_negative";
    private static final String POSITIVE_VALUE = "确认";
    private static final String NEGATIVE_VALUE = "取消";
    private String title;
    private String message;
    private String positive;
    private String negative;

    private LinearLayout mPromptDialogContent;
    private Button mPromptDialogNegativeButton;
    private Button mPromptDialogPositiveButton;
    private TextView mPromptDialogTitle;
    /**
     * Filled through the setters; a shown button whose listener is still null here gets no click
     * listener from this class.
     */
    private View.OnClickListener mOnPositiveClickListener;
    private View.OnClickListener mOnNegativeClickListener;

    /**
     * Passing null or "" for a text leaves that part unset. For example, newInstance("Delete",
     * "Remove it?", "OK", null) sets up and shows a title, a message and only the positive button.
     */
    public static PromptDialogFragment newInstance(String title, String message, String positive, String negative) {
        PromptDialogFragment promptDialogFragment = new PromptDialogFragment();
        // Provide arguments to bundle
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        bundle.putString(ARG_MESSAGE, message);
        bundle.putString(ARG_POSITIVE, positive);
        bundle.putString(ARG_NEGATIVE, negative);
        promptDialogFragment.setArguments(bundle);

        return promptDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getString with a default turns absent or null values into "", so after this block every
        // text is non-null.
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE, "");
            message = getArguments().getString(ARG_MESSAGE, "");
            positive = getArguments().getString(ARG_POSITIVE, "");
            negative = getArguments().getString(ARG_NEGATIVE, "");
        }

        // Saved state wins over the arguments. Because onSaveInstanceState skips empty texts, an
        // empty title or message comes back as null, which the emptiness checks treat the same as
        // "".
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(ARG_TITLE);
            message = savedInstanceState.getString(ARG_MESSAGE);
            positive = savedInstanceState.getString(ARG_POSITIVE, "");
            negative = savedInstanceState.getString(ARG_NEGATIVE, "");
        }

        // Removes the window's own title bar, leaving the layout's title view as the only title.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The views are only looked up here; texts and listeners are applied in onViewCreated.
        View v = inflater.inflate(R.layout.dialog_prompt, container, false);
        mPromptDialogTitle = (TextView) v.findViewById(R.id.prompt_dialog_title);
        mPromptDialogContent = (LinearLayout) v.findViewById(R.id.prompt_dialog_content);
        mPromptDialogNegativeButton = (Button) v.findViewById(R.id.prompt_dialog_negative_button);
        mPromptDialogPositiveButton = (Button) v.findViewById(R.id.prompt_dialog_positive_button);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Nothing here hides a part, so an empty text leaves that view in whatever state the
        // layout gives it.
        if (!TextUtils.isEmpty(title)) {
            mPromptDialogTitle.setVisibility(View.VISIBLE);
            mPromptDialogTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            // The message goes into a new TextView added to the content container, so the
            // container decides where it sits.
            TextView tv = new TextView(getActivity());
            tv.setText(message);
            mPromptDialogContent.addView(tv);
        }
        if (!TextUtils.isEmpty(positive)) {
            mPromptDialogPositiveButton.setVisibility(View.VISIBLE);
            mPromptDialogPositiveButton.setText(positive);
            // The listener is read at view creation; a setter called after this point does not
            // reach the button.
            if (mOnPositiveClickListener != null) {
                mPromptDialogPositiveButton.setOnClickListener(mOnPositiveClickListener);
            }
        }
        if (!TextUtils.isEmpty(negative)) {
            mPromptDialogNegativeButton.setVisibility(View.VISIBLE);
            mPromptDialogNegativeButton.setText(negative);
            // Nothing in this class dismisses the dialog on a click, so a shown button without a
            // listener does nothing when pressed.
            if (mOnNegativeClickListener != null){
                mPromptDialogNegativeButton.setOnClickListener(mOnNegativeClickListener);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empty texts are left out of the saved state.
        if (!TextUtils.isEmpty(title))
            outState.putString(ARG_TITLE, title);
        if (!TextUtils.isEmpty(message))
            outState.putString(ARG_MESSAGE, message);
        if (!TextUtils.isEmpty(positive))
            outState.putString(ARG_POSITIVE, positive);
        if (!TextUtils.isEmpty(negative))
            outState.putString(ARG_NEGATIVE, negative);
    }

    /**
     * Call before the dialog is shown; the listener is attached only if the positive text is
     * non-empty.
     */
    public void setOnPositiveClickListener(View.OnClickListener onClickListener){
        mOnPositiveClickListener = onClickListener;
    }

    public void setOnNegativeClickListener(View.OnClickListener onClickListener){
        mOnNegativeClickListener = onClickListener;
    }
}

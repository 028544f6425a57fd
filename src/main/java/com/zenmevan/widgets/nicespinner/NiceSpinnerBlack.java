/*
 * Pairs a TextView with a ListPopupWindow anchored to it that shows the same adapter. setAdapter
 * shows entry 0 without telling the listener. A pick in the popup closes it, updates the text
 * through setSelectedIndex and then calls the listener. Changes to the adapter's data refresh the
 * shown text.
 */
package com.zenmevan.widgets.nicespinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.belmeria.common.R;

/**
 * A spinner drawn as a text with an arrow: a tap opens the list, a pick shows its text and tells
 * the listener. Nothing is reported for the first entry shown at the start.
 */
public class NiceSpinnerBlack extends TextView {

    private ListAdapter mAdapter;
    private AdapterView.OnItemSelectedListener mListener;
    private int mSelectedIndex;
    private final ListPopupWindow mPopup;

    public NiceSpinnerBlack(Context context) {
        this(context, null);
    }

    public NiceSpinnerBlack(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPopup = new ListPopupWindow(context);
        mPopup.setAnchorView(this);
        mPopup.setModal(true);
        mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopup.dismiss();
                setSelectedIndex(position);
                if (mListener != null) {
                    mListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NiceSpinnerBlack);
        boolean hideArrow = a.getBoolean(R.styleable.NiceSpinnerBlack_hideArrow, false);
        // A tint of 0 is treated as no tint, so a fully transparent colour cannot be used as the
        // tint.
        int arrowTint = a.getColor(R.styleable.NiceSpinnerBlack_arrowTint, 0);
        a.recycle();
        if (!hideArrow) {
            // mutate gives this view its own drawable state, so the colour filter does not tint
            // other uses of the same resource.
            Drawable arrow = getResources().getDrawable(R.drawable.spinner_arrow_black).mutate();
            if (arrowTint != 0) {
                arrow.setColorFilter(arrowTint, PorterDuff.Mode.SRC_IN);
            }
            setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no adapter, or an adapter with no entries, a tap opens nothing.
                if (mAdapter != null && mAdapter.getCount() > 0) {
                    mPopup.show();
                }
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        mPopup.setAdapter(adapter);
        // Each call registers a new observer. On a change, the observer shows the stored index
        // again, so an edited entry shows its new text.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                setSelectedIndex(mSelectedIndex);
            }
        });
        setSelectedIndex(0);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setSelectedIndex(int position) {
        // An index at or past the adapter's count is ignored, leaving the text and the index as
        // they were. The text comes from String.valueOf of the item, so an entry shows its
        // toString.
        if (mAdapter != null && position < mAdapter.getCount()) {
            mSelectedIndex = position;
            setText(String.valueOf(mAdapter.getItem(position)));
        }
    }

    public ListPopupWindow getPopup() {
        return mPopup;
    }
}

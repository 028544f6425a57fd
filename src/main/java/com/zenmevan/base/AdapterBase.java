/*
 * Supplies count, items and ids from a caller's list, and gives subclasses an inflater and a
 * cached view lookup for use in getView.
 */
package com.zenmevan.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a list that the caller keeps; rows keep the views they looked up in a holder
 * on their tag.
 */
public abstract class AdapterBase<T> extends BaseAdapter {

    /**
     * Kept by reference: the activities add to their own list and call notifyDataSetChanged, and
     * the adapter sees the change at once.
     */
    private final List<T> mDataList;
    private final LayoutInflater mInflater;

    protected AdapterBase(List<T> dataList, Context context) {
        mDataList = dataList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V obtainViewFromViewHolder(View convertView, int id) {
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(holder);
        }
        View view = holder.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            holder.put(id, view);
        }
        return (V) view;
    }
}

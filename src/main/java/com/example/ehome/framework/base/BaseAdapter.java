package com.example.ehome.framework.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter over one row layout: each row view is inflated once, keeps its holder as its tag,
 * and is handed to convert again when it is reused.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends android.widget.BaseAdapter {
    private final Context context;
    private final int layout;
    private final List<T> data;

    /**
     * The list is held, not copied. Callers add to it and then call notifyDataSetChanged.
     */
    public BaseAdapter(Context context, int layout, List<T> data) {
        this.context = context;
        this.layout = layout;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled. convert runs for every position and must set every view state it
        // touches, such as text and visibility, or a reused row keeps the previous item's state.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
            convertView.setTag(new BaseViewHolder(convertView));
        }
        convert((VH) convertView.getTag(), getItem(position));
        return convertView;
    }

    protected abstract void convert(VH holder, T item);
}

/*
 * Holds one list row view and looks up a child TextView by id on every call, without caching the
 * result.
 */
package com.example.ehome.framework.base;

import android.view.View;
import android.widget.TextView;

/**
 * Wraps one row view of a BaseAdapter.
 */
public class BaseViewHolder {
    private final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public TextView getTextView(int id) {
        return itemView.findViewById(id);
    }
}

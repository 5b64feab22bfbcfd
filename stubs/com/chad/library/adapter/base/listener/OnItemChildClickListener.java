package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's child click listener.
 */
public interface OnItemChildClickListener {
    /**
     * The adapter's type arguments are fixed here, unlike the library's listener.
     */
    void onItemChildClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position);
}

package g.a.a.a.a.c;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's child click listener (minified name).
 */
public interface b {
    void a(g.a.a.a.a.a<Object, BaseViewHolder> adapter, View view, int position);
}

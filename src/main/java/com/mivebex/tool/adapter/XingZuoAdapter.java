package com.mivebex.tool.adapter;

import com.mivebex.tool.R;
import com.mivebex.tool.entity.XingZuoModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import g.a.a.a.a.a;

import java.util.List;

/**
 * Binds the three title fields of each model to their text views in xingzuo_cell.
 */
public class XingZuoAdapter extends a<XingZuoModel, BaseViewHolder> {

    public XingZuoAdapter(List<XingZuoModel> list) {
        super(R.layout.xingzuo_cell, list);
    }

    @Override
    protected void j(BaseViewHolder helper, XingZuoModel item) {
        helper.setText(R.id.title1, item.title1);
        helper.setText(R.id.title2, item.title2);
        helper.setText(R.id.title3, item.title3);
    }
}

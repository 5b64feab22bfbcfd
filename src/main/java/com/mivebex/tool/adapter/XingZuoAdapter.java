/*
 * Binds each XingZuoModel's three title fields directly into the three text views of a
 * xingzuo_cell row. It holds no state beyond the list passed to the constructor.
 */
package com.mivebex.tool.adapter;

import com.mivebex.tool.R;
import com.mivebex.tool.entity.XingZuoModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class XingZuoAdapter extends BaseQuickAdapter<XingZuoModel, BaseViewHolder> {

    public XingZuoAdapter(List<XingZuoModel> list) {
        super(R.layout.xingzuo_cell, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, XingZuoModel item) {
        helper.setText(R.id.title1, item.title1);
        helper.setText(R.id.title2, item.title2);
        helper.setText(R.id.title3, item.title3);
    }
}

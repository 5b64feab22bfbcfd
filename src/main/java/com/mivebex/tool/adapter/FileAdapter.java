/*
 * Binds each FileBean into an item_wj row showing icon, name, size and file time, and marks at
 * most one row as selected by comparing the row's adapter position to a stored index.
 * setSelectedPosition stores a new index and rebinds every row, so the old selection clears in the
 * same pass.
 */
package com.mivebex.tool.adapter;

import android.widget.ImageView;

import com.mivebex.tool.R;
import com.mivebex.tool.entity.FileBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {
    private int selectedPosition;

    public FileAdapter(List<FileBean> list) {
        super(R.layout.item_wj, list);
        new ArrayList<>();
        // -1 matches no adapter position, so no row starts out selected.
        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        helper.setImageResource(R.id.iv_icon, item.getIconId())
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_size, item.getSize())
                .setText(R.id.tv_time, MediaUtils.getFileTime(item.getPath()));
        ImageView check = helper.getView(R.id.iv_item_home_file_check);
        // The selected row gets check level 2 and a visible edit view; every other row gets level
        // 1 and a hidden edit view, which also resets recycled views.
        if (helper.getAdapterPosition() == selectedPosition) {
            check.setImageLevel(2);
            helper.setGone(R.id.edit, false);
        } else {
            check.setImageLevel(1);
            helper.setGone(R.id.edit, true);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full rebind is used because both the previously selected row and the new one must
        // redraw.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}

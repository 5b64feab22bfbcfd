/*
 * Binds MediaModel rows into item_yp with one icon for every row, chosen by mediaType, and tracks
 * a single selected row by adapter position. setMediaType and setSelectedPosition each store their
 * value and rebind all rows so the change shows at once.
 */
package com.mivebex.tool.adapter;

import android.widget.ImageView;

import com.mivebex.tool.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    private int selectedPosition;
    private int mediaType;

    public MediaAdapter(List<MediaModel> list) {
        super(R.layout.item_yp, list);
        new ArrayList<>();
        selectedPosition = -1;
        // Type 1 is the default and shows ic_pic; 2 shows ic_sp and 3 shows ic_yp. Any other value
        // leaves whatever icon the layout or a recycled view already had.
        mediaType = 1;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        switch (mediaType) {
            case 1:
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_pic);
                break;
            case 2:
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_sp);
                break;
            case 3:
                helper.setImageResource(R.id.iv_icon, R.mipmap.ic_yp);
                break;
        }
        // The tv_size view receives the item's duration text.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_size, item.getDuration())
                .setText(R.id.tv_time, MediaUtils.getFileTime(item.getPath()));
        ImageView check = helper.getView(R.id.iv_item_home_file_check);
        // The selected row shows check level 2 with the edit view visible; other rows show level 1
        // with edit hidden.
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
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
        notifyDataSetChanged();
    }
}

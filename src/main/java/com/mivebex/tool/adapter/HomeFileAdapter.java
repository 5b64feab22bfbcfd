/*
 * Binds HomeFileModel rows into item_home_file, keeps a list of checked items, and forwards row
 * clicks and long clicks to a HomeFileListener. Each bind sets the check icon's level from
 * membership in selectedFiles: 2 if present, 1 if not. What a tap on the check icon does depends
 * on selectMode. In select mode it replaces the list with the tapped item and rebinds all rows.
 * Otherwise, when a listener is set, it toggles only that item and its icon. getSelectedFiles
 * hands out the live list itself.
 */
package com.mivebex.tool.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivebex.tool.R;
import com.mivebex.tool.entity.HomeFileModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeFileAdapter extends BaseQuickAdapter<HomeFileModel, BaseViewHolder> {

    /**
     * Membership is tested with contains and remove, so HomeFileModel equality decides which rows
     * appear checked.
     */
    private final ArrayList<HomeFileModel> selectedFiles = new ArrayList<>();
    private HomeFileListener listener;
    private boolean selectMode = false;

    public HomeFileAdapter(List<HomeFileModel> list) {
        super(R.layout.item_home_file, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFileModel item) {
        helper.setText(R.id.tv_item_home_file_name, item.getFileName())
                .setText(R.id.tv_item_home_file_time, item.getTime());

        ImageView ivCover = helper.getView(R.id.iv_item_home_file);
        // Flag 9 loads item.getFile() through Glide, center-cropped, with default_bg as the
        // placeholder; every other flag shows the item's icon resource.
        if (item.getFlag() != 9) {
            ivCover.setImageResource(item.getIcon());
        } else {
            Glide.with(getContext())
                    .load(item.getFile())
                    .placeholder(R.color.default_bg)
                    .apply(new RequestOptions().centerCrop())
                    .into(ivCover);
        }

        TextView tvDes = helper.getView(R.id.tv_item_home_file_des);
        // A null or empty count hides the description. Visibility is set in both branches because
        // row views are recycled.
        if (TextUtils.isEmpty(item.getCount())) {
            tvDes.setVisibility(View.GONE);
        } else {
            tvDes.setVisibility(View.VISIBLE);
            tvDes.setText(item.getCount());
        }

        ImageView checkBox = helper.getView(R.id.iv_item_home_file_check);
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setImageLevel(selectedFiles.contains(item) ? 2 : 1);

        // Click handlers are reattached on every bind, so a recycled view always acts on the item
        // it currently shows.
        helper.getView(R.id.ll_item_home_file).setOnClickListener(v -> dispatchClick(item, v));

        helper.getView(R.id.iv_item_home_file_check).setOnClickListener(v -> onCheckClick(item, checkBox, v));
        helper.getView(R.id.ll_item_home_file).setOnLongClickListener(v -> dispatchLongClick(item, v));
    }

    /**
     * In single-select mode a tap clears the list, adds this item, and redraws every row. In the
     * other mode the new level comes from the drawable's current level: 1 becomes 2 and the item
     * is added, anything else becomes 1 and the item is removed, with no notify. With no listener
     * set, the tap does nothing.
     */
    private void onCheckClick(HomeFileModel item, ImageView iv, View v) {
        if (selectMode) {
            selectedFiles.clear();
            selectedFiles.add(item);
            notifyDataSetChanged();
        } else {
            if (listener != null) {
                int level = iv.getDrawable().getLevel();
                int newLevel = level == 1 ? 2 : 1;
                iv.setImageLevel(newLevel);
                if (newLevel == 2) selectedFiles.add(item);
                else selectedFiles.remove(item);
            }
        }
    }

    /**
     * Returning false leaves the long click unconsumed.
     */
    private boolean dispatchLongClick(HomeFileModel item, View v) {
        if (listener != null) listener.onItemLongClick(item, getItemPosition(item));
        return false;
    }

    private void dispatchClick(HomeFileModel item, View v) {
        if (listener != null) listener.onItemClick(item, getItemPosition(item));
    }

    /**
     * Callers get the adapter's own list, so changes they make show in the check marks on the next
     * bind.
     */
    public ArrayList<HomeFileModel> getSelectedFiles() {
        return selectedFiles;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setListener(HomeFileListener listener) {
        this.listener = listener;
    }

    /**
     * Positions passed to the listener come from getItemPosition(item), looked up at the moment of the click.
     */
    public interface HomeFileListener {

        void onItemClick(HomeFileModel item, int position);

        void onItemLongClick(HomeFileModel item, int position);
    }
}

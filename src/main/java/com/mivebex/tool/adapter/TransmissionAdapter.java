/*
 * Shows transfer state for each media entry. For each row it loads the cover, then looks up a
 * TransmissionStatusModel in AppConstants.transmissionStatus by the item's current position. A
 * null status means not started: title transmission1, zero progress and 0kb. Otherwise the status
 * type picks the title, and its progress fills the bar and the formatted size text. A duration
 * label appears only for type 2 items.
 */
package com.mivebex.tool.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivebex.tool.R;
import com.mivebex.tool.config.AppConstants;
import com.mivebex.tool.entity.TransmissionStatusModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Uses the shared AppConstants.mediaModels as its data, so changes to that list show up here after a
 * notify.
 */
public class TransmissionAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public TransmissionAdapter() {
        super(R.layout.item_transmission_media, AppConstants.mediaModels);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        QMUIRadiusImageView2 ivCover = helper.getView(R.id.qiv2_item);
        Glide.with(getContext()).load(item.getPath()).into(ivCover);

        ProgressBar progressBar = helper.getView(R.id.pb_item);
        // The bar's max is the item size narrowed to int, so a SUCCESS row is drawn full by
        // setting progress to this max.
        progressBar.setMax((int) item.getSize());
        TextView tvTitle = helper.getView(R.id.tv_item1);
        TextView tvSize = helper.getView(R.id.tv_item2);
        // Status is keyed by list position, not by item, so it stays aligned only while positions
        // in mediaModels don't shift.
        TransmissionStatusModel model = AppConstants.transmissionStatus.get(getItemPosition(item));
        if (model != null) {
            switch (model.getType()) {
                // SENDING and PROGRESS share the in-progress display. SUCCESS fills the bar and
                // shows the full size text. Any other type shows transmission4 with the last
                // reported progress.
                case SENDING:
                case PROGRESS:
                    tvTitle.setText(R.string.transmission2);
                    progressBar.setProgress(model.getProgress());
                    tvSize.setText(MediaUtils.formatSize(model.getProgress()));
                    break;
                case SUCCESS:
                    tvTitle.setText(R.string.transmission3);
                    progressBar.setProgress(progressBar.getMax());
                    tvSize.setText(item.getSizeText());
                    break;
                default:
                    tvTitle.setText(R.string.transmission4);
                    progressBar.setProgress(model.getProgress());
                    tvSize.setText(MediaUtils.formatSize(model.getProgress()));
                    break;
            }
        } else {
            tvTitle.setText(R.string.transmission1);
            progressBar.setProgress(0);
            tvSize.setText(R.string._0kb);
        }

        // This label always shows the item's total size, whatever the transfer state.
        TextView tvSize2 = helper.getView(R.id.tv_item3);
        tvSize2.setText(item.getSizeText());

        TextView tvDuration = helper.getView(R.id.tv_item4);
        // Only type 2 items show a duration; the label is hidden otherwise, which also resets
        // recycled rows.
        if (item.getType() == 2) {
            tvDuration.setVisibility(View.VISIBLE);
            tvDuration.setText(item.getDuration());
        } else tvDuration.setVisibility(View.GONE);

    }

}

/*
 * Fills each activity_list_play_item row from a VideoEntity, reading only its bar and photo
 * fields. The title, duration text and number come from the row position instead. The photo file
 * name is resolved inside the app's assets video folder and handed to GlideUtil.filletPhoto.
 */
package com.yc.growtaller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.base.CommonRecyclerAdapter;
import com.yc.basis.base.RecyclerViewHolder;
import com.yc.basis.utils.GlideUtil;
import com.yc.basis.widget.CircularProgressView;
import com.yc.growtaller.R;
import com.yc.growtaller.entity.VideoEntity;

import java.util.List;

public class ListPlayAdapter extends CommonRecyclerAdapter<VideoEntity> {


    public ListPlayAdapter(Context context, List<VideoEntity> data) {
        super(context, data, R.layout.activity_list_play_item);
    }

    @Override
    public void convert(RecyclerViewHolder holder, VideoEntity item, int position) {
        ImageView item_photo = (ImageView) holder.getView(R.id.iv_two_item_photo);
        TextView item_name = (TextView) holder.getView(R.id.tv_two_item_name);
        TextView item_time = (TextView) holder.getView(R.id.tv_two_item_time);
        TextView number = (TextView) holder.getView(R.id.tv_plan_item_number);
        CircularProgressView bar = (CircularProgressView) holder.getView(R.id.bar_plan_item);
        View fl = holder.getView(R.id.fl_two_item);
        View item_vip = holder.getView(R.id.iv_two_item_vip);
        item_vip.setVisibility(View.GONE);
        bar.setProgress(item.bar);
        // Positions are zero-based, so row 0 shows group 1 and the number 1. The duration label is
        // the same fixed 00:30 for every row.
        item_name.setText("第" + (position + 1) + "组");
        item_time.setText("00:30");
        number.setText((position + 1) + "");
        fl.setVisibility(View.VISIBLE);
        GlideUtil.filletPhoto("file:///android_asset/video/" + item.photo, item_photo, 5);
    }

}

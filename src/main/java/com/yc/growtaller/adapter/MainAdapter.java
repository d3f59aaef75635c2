/*
 * Renders MainEntity items into activity_main_item rows. Each row shows the name, the pro value as
 * a percentage label and a progress bar, and a day status. The last row swaps which of two views
 * is visible, so it looks different from the rest.
 */
package com.yc.growtaller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yc.basis.base.CommonRecyclerAdapter;
import com.yc.basis.base.RecyclerViewHolder;
import com.yc.growtaller.R;
import com.yc.growtaller.entity.MainEntity;

import java.util.List;

public class MainAdapter extends CommonRecyclerAdapter<MainEntity> {


    public MainAdapter(Context context, List<MainEntity> data) {
        super(context, data, R.layout.activity_main_item);
    }

    @Override
    public void convert(RecyclerViewHolder holder, MainEntity item, int position) {
        FrameLayout fl_main_item = (FrameLayout) holder.getView(R.id.fl_main_item_type1);
        TextView tv_main_item_name = (TextView) holder.getView(R.id.tv_main_item_name);
        TextView tv_main_item_pro = (TextView) holder.getView(R.id.tv_main_item_pro);
        TextView tv_main_item_day = (TextView) holder.getView(R.id.tv_main_item_day);
        ProgressBar pb_main_item_pro = (ProgressBar) holder.getView(R.id.pb_main_item_pro);
        TextView iv_main_item_ysjy = (TextView) holder.getView(R.id.iv_main_item_ysjy);
        tv_main_item_name.setText(item.name);
        tv_main_item_pro.setText(item.pro + "%");
        pb_main_item_pro.setProgress(item.pro);
        // Order matters: a pro of 0 or less reads as not started even when day is 0. Otherwise day
        // 0 means finished, and day 3, for example, gives the remaining-days text with 3.
        if (item.pro <= 0) {
            tv_main_item_day.setText("未开始");
        } else if (item.day == 0) {
            tv_main_item_day.setText("已完成");
        } else {
            tv_main_item_day.setText("还剩" + item.day + "天");
        }
        // Both visibilities are set in each branch because rows are recycled, so a view reused
        // from the last position must be reset.
        if (mDatas.size() - 1 == position) {
            fl_main_item.setVisibility(View.GONE);
            iv_main_item_ysjy.setVisibility(View.VISIBLE);
        } else {
            fl_main_item.setVisibility(View.VISIBLE);
            iv_main_item_ysjy.setVisibility(View.GONE);
        }

    }

}

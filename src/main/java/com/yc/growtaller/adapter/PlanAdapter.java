/*
 * Shows a flat list of MainEntity items as a mix of header rows and progress rows, and each item's
 * group field picks its view type. Header rows show only the name. Other rows show the name, a
 * percentage, a progress bar and a VIP marker, and send clicks to the listener set through
 * setItemClick. The list is kept by reference, so later changes to it show after a notify call.
 */
package com.yc.growtaller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.RecyclerViewHolder;
import com.yc.growtaller.R;
import com.yc.growtaller.entity.MainEntity;

import java.util.List;

public class PlanAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private List<MainEntity> mData;
    private Context context;

    public PlanAdapter(Context context, List<MainEntity> data) {
        this.context = context;
        this.mData = data;
    }


    /**
     * The group value is the view type: 1 means a header, and any other value, such as the default
     * 0, means a progress row.
     */
    @Override
    public int getItemViewType(int position) {
        return mData.get(position).group;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.activity_grow_taller_group_item, parent, false);
            return new GroupHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.activity_grow_taller_item, parent, false);
            return new SonHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        MainEntity item = mData.get(position);
        if (holder instanceof GroupHolder) {
            ((GroupHolder) holder).name.setText(item.name);
        } else if (holder instanceof SonHolder) {
            ((SonHolder) holder).name.setText(item.name);
            ((SonHolder) holder).number.setText(item.pro + "%");
            ((SonHolder) holder).bar.setProgress(item.pro);
            ((SonHolder) holder).vip.setVisibility(item.isVip ? View.VISIBLE : View.GONE);
            ((SonHolder) holder).layout.setOnClickListener(v -> itemClick.click(item));
        }
    }

    /**
     * Holder for group 1 rows; it looks up the title view once when created.
     */
    class GroupHolder extends RecyclerViewHolder {
        TextView name;

        public GroupHolder(View itemView) {
            super(itemView);
            name = (TextView) getView(R.id.tv_grow_taller);
        }
    }

    /**
     * Looks up the five views of a progress row once, so binding does no further lookups.
     */
    class SonHolder extends RecyclerViewHolder {
        TextView name;
        TextView number;
        ProgressBar bar;
        View layout;
        View vip;

        public SonHolder(View itemView) {
            super(itemView);
            name = (TextView) getView(R.id.tv_grow_taller_item_day);
            number = (TextView) getView(R.id.tv_grow_taller_item_pro);
            bar = (ProgressBar) getView(R.id.pb_grow_taller_item_pro);
            layout = getView(R.id.fl_grow_taller_item);
            vip = getView(R.id.iv_grow_taller_item_vip);
        }
    }


    private onItemClick itemClick;

    public void setItemClick(onItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface onItemClick {
        void click(MainEntity entity);
    }

}

/*
 * Binds each DietEntity to an activity_diet_item row. Glide loads the icon address into the image
 * view, and the name and description go into two text views. One RequestOptions object, built once
 * per adapter, supplies the placeholder and error drawables for every row.
 */
package com.yc.growtaller.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yc.basis.base.CommonRecyclerAdapter;
import com.yc.basis.base.RecyclerViewHolder;
import com.yc.growtaller.R;
import com.yc.growtaller.entity.DietEntity;

import java.util.List;

public class DietAdapter extends CommonRecyclerAdapter<DietEntity> {

    /**
     * Shared by all rows; dontAnimate stops Glide from fading in the image when a recycled row
     * swaps pictures.
     */
    RequestOptions options = RequestOptions
            .errorOf(R.drawable.error_img)
            .placeholder(R.drawable.zwt)
            .dontAnimate();

    public DietAdapter(Context context, List<DietEntity> data) {
        super(context, data, R.layout.activity_diet_item);
    }

    @Override
    public void convert(RecyclerViewHolder holder, DietEntity item, int position) {
        ImageView iv_diet_item_icon = (ImageView) holder.getView(R.id.iv_diet_item_icon);
        TextView tv_diet_item_name = (TextView) holder.getView(R.id.tv_diet_item_name);
        TextView tv_diet_item_desc = (TextView) holder.getView(R.id.tv_diet_item_desc);
        // thumbnail(0.5f) first shows a half-size load of the same image while the full one
        // arrives.
        Glide.with(mContext).load(item.icon).thumbnail(0.5f).apply(options).into(iv_diet_item_icon);
        tv_diet_item_name.setText(item.name);
        tv_diet_item_desc.setText(item.desc);
    }

}

/*
 * Adapter for MainEntity items whose row layout is chosen by the caller; convert sets no views, so
 * each row shows its layout as inflated.
 */
package com.yc.growtaller.adapter;

import android.content.Context;

import com.yc.basis.base.CommonRecyclerAdapter;
import com.yc.basis.base.RecyclerViewHolder;
import com.yc.growtaller.entity.MainEntity;

import java.util.List;

public class GrowTallerAdapter extends CommonRecyclerAdapter<MainEntity> {

    public GrowTallerAdapter(Context context, List<MainEntity> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, MainEntity item, int position) {

    }
}

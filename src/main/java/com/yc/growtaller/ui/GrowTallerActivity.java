/*
 * Shows three height goals as swipeable progress cards above a day-by-day plan list for the
 * selected goal, and opens that day's video list on tap. onResume rebuilds the three goal entries
 * from RecordUtils, rebinds the pager at the current position and calls load. load fills mData
 * with a week header every seven days, each followed by day rows whose progress comes from
 * RecordUtils. The position field ties these together: it starts from the intent extra, changes on
 * page swipes and indexes both mainEntities and JsonUtils.jsonEntities. Taps on a day check login
 * and VIP status unless BuildConfigUtils.isHuaWei() returns true.
 */
package com.yc.growtaller.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.widget.ViewPagerFixed;
import com.yc.growtaller.R;
import com.yc.growtaller.adapter.PlanAdapter;
import com.yc.growtaller.dialog.LoginDialog;
import com.yc.growtaller.entity.MainEntity;
import com.yc.growtaller.entity.WeekEntity;
import com.yc.growtaller.util.BuildConfigUtils;
import com.yc.growtaller.util.JsonUtils;
import com.yc.growtaller.util.RecordUtils;

import java.util.ArrayList;
import java.util.List;

public class GrowTallerActivity extends BasisBaseActivity {

    private ViewPagerFixed vp;
    /**
     * Index of the selected goal; it indexes mainEntities and JsonUtils.jsonEntities and is passed
     * to ListPlayActivity as the type extra.
     */
    private int position;
    private PagerAdapter pagerAdapter;
    //计划
    private RecyclerView rlv;
    private PlanAdapter adapter;
    /**
     * The three goal cards shown by the pager, rebuilt on each onResume.
     */
    private List<MainEntity> mainEntities=new ArrayList<>();
    /**
     * Rows handed to PlanAdapter: week headers, each followed by its day entries.
     */
    private List<MainEntity> mData = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_grow_taller);

        vp = findViewById(R.id.vp_grow_taller);
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // The count follows mainEntities, which is empty until onResume fills it.
                return mainEntities.size();
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {

                View itemView = LayoutInflater.from(GrowTallerActivity.this).inflate(R.layout.activity_grow_taller_vp_item, container, false);

                TextView tvName = itemView.findViewById(R.id.tv_main_item_name);
                TextView tvPro = itemView.findViewById(R.id.tv_main_item_pro);
                TextView tvDay = itemView.findViewById(R.id.tv_main_item_day);
                ProgressBar pb = itemView.findViewById(R.id.pb_main_item_pro);
                MainEntity mainEntity=mainEntities.get(position);
                tvName.setText(mainEntity.name);
                tvPro.setText(mainEntity.pro + "%");
                pb.setProgress(mainEntity.pro);

                // A progress of zero or less reads as not started; otherwise day 0 reads as
                // finished and any other day shows the days remaining, e.g. day 4 shows 还剩4天.
                if (mainEntity.pro <= 0) {
                    tvDay.setText("未开始");
                } else {
                    if (mainEntity.day == 0) {
                        tvDay.setText("已完成");
                    } else {
                        tvDay.setText("还剩" + mainEntity.day + "天");
                    }
                }

                // The pager shows the view only once it is added here; destroyItem removes the
                // same view, and isViewFromObject matches by identity because the view itself is
                // returned as the key.
                container.addView(itemView);
                return itemView;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

                container.removeView((View) object);
            }


        };
        vp.setAdapter(pagerAdapter);


        // Starting goal index, or 0 if the extra is missing; onResume moves the pager to it.
        position = getIntent().getIntExtra("position", 0);


        rlv = findViewById(R.id.rlv_grow_taller);

        rlv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlanAdapter(this, mData);
        rlv.setAdapter(adapter);



    }

    @Override
    protected void initData() {
        // The plan reloads only when the page actually changes, so a selection of the current
        // page, e.g. after setCurrentItem in onResume, does not rebuild the list a second time.
        vp.addOnPageChangeListener(new ViewPagerFixed.pageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                if(position!=index){
                    position = index;
                    load();
                }
            }
        });

        // The tapped day's 1-based number goes to ListPlayActivity as day and the goal index as
        // type; RecordUtils.type is set to the goal name before the activity starts.
        adapter.setItemClick(mainEntity-> {


                // When isHuaWei is true, no login or VIP check is made.
                if (BuildConfigUtils.isHuaWei()) {
                    Intent intent = new Intent(getApplicationContext(), ListPlayActivity.class);
                    RecordUtils.type = mainEntities.get(position).name;
                    intent.putExtra("type", position);
                    intent.putExtra("day", mainEntity.day);
                    startActivity(intent);


                } else {
                    // A VIP day needs a login first and then VIP status; if either is missing, a
                    // dialog is shown and the method returns without opening the list.
                    if (mainEntity.isVip) {
                        if (!SPUtils.isLogin()) {
                            new LoginDialog(this).myShow();
                            return;
                        }
                        boolean isVip = SPUtils.isVip();
                        if (!isVip) {
                            CommonDialog commonDialog = new CommonDialog(this);
                            commonDialog.setDesc("开通vip解锁所有功能和资源哦！么么哒~");
                            commonDialog.setOk("前往开通");
                            commonDialog.setBaseDialogListener(new BaseDialogListener() {
                                @Override
                                public void ok(Object msg) {
                                    Intent intent = new Intent(getApplicationContext(), VipActivity.class);
                                    startActivity(intent);
                                }
                            });

                            commonDialog.myShow();
                            return;
                        }
                    }

                    Intent intent = new Intent(getApplicationContext(), ListPlayActivity.class);
                    RecordUtils.type = mainEntities.get(position).name;
                    intent.putExtra("type", position);
                    intent.putExtra("day", mainEntity.day);
                    startActivity(intent);

                }

        });

    }

    @Override
    public void baseClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The goal entries are rebuilt here so progress recorded elsewhere shows on return; the
        // same position indexes this list and JsonUtils.jsonEntities.
        mainEntities.clear();
        mainEntities.add(RecordUtils.getTypeAllPro("长高3cm"));
        mainEntities.add(RecordUtils.getTypeAllPro("长高5cm"));
        mainEntities.add(RecordUtils.getTypeAllPro("长高7cm"));
        // Setting the adapter again discards the existing card views; notifyDataSetChanged alone
        // would keep them, since getItemPosition is not overridden.
        vp.setAdapter(pagerAdapter);
        vp.setCurrentItem(position);


        pagerAdapter.notifyDataSetChanged();
        load();
    }


    /**
     * Rebuilds the plan rows for the current goal from its day list in JsonUtils.jsonEntities,
     * then scrolls back to the top.
     */
    private  void load(){
        mData.clear();

        WeekEntity weekEntity=JsonUtils.jsonEntities.get(position);
        for(int i=0;i<weekEntity.days.size();i++){
            MainEntity mainEntity = new MainEntity();
            // A header row comes before days 1, 8, 15 and so on: for i = 7 the header reads 第2周
            // and the day row reads 第8天.
            if (i % 7 == 0) {
                mData.add(new MainEntity("第" + (i / 7 + 1) + "周", 0, 0,1));
            }
            mainEntity.name = "第" + (i + 1) + "天";
            // Day progress is looked up by goal name and 1-based day number.
            mainEntity.pro = RecordUtils.getDayAllPro(mainEntities.get(position).name, i + 1);
            mainEntity.day = i + 1;
            if(BuildConfigUtils.isHuaWei()){
                mainEntity.isVip=false;
            }else{
                // Only the first day of the first goal is free; every other day is marked VIP.
                mainEntity.isVip=!(position == 0 && i == 0);
            }

            mData.add(mainEntity);

        }
        adapter.notifyDataSetChanged();
        rlv.scrollToPosition(0);

    }
}

/*
 * Lists the videos of one day of one goal, marking some as complete, and opens PlayActivity at a
 * chosen index. initData reads type and day from the intent, and onResume then calls setData.
 * setData takes the day's video entries from JsonUtils.jsonEntities and resolves each one through
 * JsonUtils.allData. It sets bar to 100 for positions listed in RecordUtils.getDayData.
 */
package com.yc.growtaller.ui;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.growtaller.R;
import com.yc.growtaller.adapter.ListPlayAdapter;
import com.yc.growtaller.entity.VideoEntity;
import com.yc.growtaller.util.JsonUtils;
import com.yc.growtaller.util.RecordUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ListPlayActivity extends BasisBaseActivity {

    private RecyclerView rlv;
    private ArrayList<VideoEntity> mData = new ArrayList<>();
    private int type;
    private int day;
    private ListPlayAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_list_play);
        rlv = findViewById(R.id.rlv_list_play);

        rlv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListPlayAdapter(this, mData);
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        // day is 1-based and defaults to 1; setData subtracts one to index the day list.
        day = getIntent().getIntExtra("day", 1);
        adapter.setRecyclerOnIntemClickListener((v,position)->{
            startPlayActivity(position);
        });

    }

    @Override
    public void baseClick(View v) {
        if (v.getId() == R.id.tv_list_play) {
            if (mData.size() > 0) {
                // The button starts from the first video and does nothing when the list is empty.
                startPlayActivity(0);
            }
        }
    }




    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt on each resume, so newly recorded positions show on return.
        setData();

    }

    private void setData() {
        mData.clear();
        // Each entry of act is an index into JsonUtils.allData for one video.
        List<Integer> act = JsonUtils.jsonEntities.get(type).days.get(day - 1);

        JSONArray jsonArray = RecordUtils.getDayData(day);

        for (int i = 0; i < act.size(); i++) {
            VideoEntity videoEntity = new VideoEntity();
            videoEntity.url = JsonUtils.allData.get(act.get(i)).video;
            videoEntity.photo = JsonUtils.allData.get(act.get(i)).photo;

            for (int j = 0; j < jsonArray.length(); j++) {
                try {
                    // The saved array holds positions within this day's list, not video indices: a
                    // saved 2 marks the third video as complete.
                    if (i == jsonArray.getInt(j)) {
                        videoEntity.bar = 100;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            mData.add(videoEntity);

        }

        adapter.notifyDataSetChanged();

    }


    /**
     * PlayActivity receives the same type and day, plus the tapped position as index.
     */
    private void startPlayActivity(int position) {
        Intent intent = new Intent(getApplicationContext(), PlayActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("day", day);
        intent.putExtra("index", position);
        startActivity(intent);
    }
}

/*
 * Shows one suggested food per nutrition group, each with an asset image and the nutrients it
 * supplies. On first use, load picks one random index per row of datas and saves the index array
 * through RecordUtils, so later visits show the same foods. It then maps each index to a food
 * name, looks up that food's nutrients in nutritionJson and fills mData. initView then attaches
 * the adapter.
 */
package com.yc.growtaller.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.growtaller.R;
import com.yc.growtaller.adapter.DietAdapter;
import com.yc.growtaller.entity.DietEntity;
import com.yc.growtaller.util.RecordUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DietActivity extends BasisBaseActivity {

    private RecyclerView rlv;
    private List<DietEntity> mData = new ArrayList<>();
    private  DietAdapter adapter;
    /**
     * Maps each food name to its nutrient list; every name in datas has a key here, so the lookup
     * in load finds it.
     */
    private  String  nutritionJson="{\"花菜\": \"蛋白质，维他命B6，维他命C\",\"胡萝卜\": \"蛋白质\",\"鲜牛奶\": \"蛋白质，钙，维他命A，维他命D\",\"杏仁\": \"蛋白质，钙\",\"葡萄干\": \"蛋白质，维他命B6\",\"肉\": \"蛋白质，维他命A，维他命D\",\"玉米\": \"蛋白质\",\"酸奶\": \"蛋白质，钙\",\"菠菜\": \"蛋白质\",\"西红柿\": \"蛋白质\",\"小米\": \"蛋白质\",\"南瓜子\": \"蛋白质\",\"燕麦\": \"蛋白质\",\"豆腐\": \"蛋白质\",\"黄豆\": \"蛋白质\",\"鸡肉\": \"蛋白质\",\"核桃\": \"蛋白质\",\"曲奇饼干\": \"钙，维他命D\",\"奶酪\": \"蛋白质，钙\",\"海带\": \"蛋白质，钙\",\"鱼\": \"蛋白质\",\"谷物\": \"钙，维他命A，维他命D\",\"花生\": \"钙，维他命B6\",\"黑豆\": \"钙\",\"蜂蜜\": \"钙\",\"乳制品\": \"钙\",\"排骨\": \"钙\",\"红薯\": \"维他命A，维他命B6\",\"西瓜\": \"维他命A，维他命C\",\"哈密瓜\": \"维他命A，维他命C\",\"豌豆\": \"维他命A，维他命B6，维他命C\",\"瓜子\": \"维他命A\",\"橙子\": \"维他命A，维他命C\",\"香蕉\": \"维他命B6，维他命C\",\"蚕豆\": \"维他命B6，维他命C\",\"牛油果\": \"维他命B6，维他命C\",\"土豆\": \"维他命B6，维他命C\",\"蓝莓\": \"维他命C\",\"草莓\": \"维他命C\",\"葡萄\": \"维他命C\",\"木瓜\": \"维他命C\",\"绿豆\": \"维他命C\",\"秋葵\": \"维他命C\",\"火龙果\": \"维他命C\"}";
    /**
     * Six groups of food names; load takes one name from each row, and the row order fixes the
     * order of the list.
     */
    private String[][] datas = {{"玉米", "菠菜", "西红柿", "小米", "南瓜子", "燕麦", "豆腐", "黄豆", "鸡肉", "核桃", "胡萝卜", "鱼"}, {"杏仁", "酸奶", "黑豆", "蜂蜜", "乳制品", "奶酪", "海带", "排骨"},
            {"红薯", "西瓜", "哈密瓜", "豌豆", "瓜子", "橙子"}, {"鲜牛奶", "谷物", "肉", "曲奇饼干"}, {"香蕉", "花菜", "蚕豆", "葡萄干", "花生", "牛油果", "土豆"},
            {"蓝莓", "草莓", "葡萄", "木瓜", "绿豆", "秋葵", "火龙果"}};
    @Override
    protected void initView() {
        // load runs before the adapter is created, so mData is already filled when the list first
        // draws.
        setContentView(R.layout.activity_diet);
        load();
        rlv = findViewById(R.id.rlv_diet);

          rlv.setLayoutManager(new LinearLayoutManager(this));
        adapter=new DietAdapter(this,mData);
        rlv.setAdapter(adapter);

    }

    @Override
    protected void initData() {

    }

    private  void load(){

        // A null result means no pick has been saved yet; a new one is drawn and saved so the same
        // foods show next time.
        JSONArray arrays = RecordUtils.getDiet();
        if(arrays==null){
            arrays=new JSONArray();
            Random random=new Random();
            for(int i=0;i<datas.length;i++){
                // nextInt(length) gives an index from 0 to length-1, e.g. 0 to 11 for the
                // twelve-name first row.
                arrays.put(random.nextInt(datas[i].length));
            }
            RecordUtils.saveDiet(arrays);
        }


        // Entry i of the saved array is an index into row i of datas.
        for(int i=0;i<arrays.length();i++){
            DietEntity dietEntity=new DietEntity();
            // The try sits inside the loop, so a failed parse or missing key drops only that food.
            try {
                JSONObject object = new JSONObject(nutritionJson);
                dietEntity.name=datas[i][arrays.getInt(i)];
                // The image path is the food name plus .png under the assets photo folder.
                dietEntity.icon="file:///android_asset/photo/"+dietEntity.name+".png";
                // For 黑豆 the text becomes 补充 followed by 钙.
                dietEntity.desc="补充"+object.getString(dietEntity.name);
                mData.add(dietEntity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void baseClick(View v) {

    }
}

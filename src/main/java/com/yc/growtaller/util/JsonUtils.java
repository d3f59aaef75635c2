/*
 * Builds two shared in-memory catalogs once, in a static initializer that runs on first use of the
 * class. allData pairs each bundled exercise video resource with its file names. jsonEntities
 * holds the weekly plan parsed from the data.json asset. MyApp.context must already be set by
 * then; otherwise the asset read fails into the catch and jsonEntities stays empty. Both lists are
 * public and mutable, and callers read them directly.
 */
package com.yc.growtaller.util;

import com.yc.basis.utils.MyLog;
import com.yc.growtaller.MyApp;
import com.yc.growtaller.R;
import com.yc.growtaller.entity.DataEntity;
import com.yc.growtaller.entity.WeekEntity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class JsonUtils {
    public static List<DataEntity> allData = new ArrayList<>();
    public static List<WeekEntity> jsonEntities = new ArrayList<>();

    /**
     * Order matters: position i becomes entry i+1 in allData, so exe1 sits at index 0.
     */
    private static int[] ids = new int[]{R.raw.exe1, R.raw.exe2, R.raw.exe3, R.raw.exe4, R.raw.exe5,
            R.raw.exe6, R.raw.exe7, R.raw.exe8, R.raw.exe9, R.raw.exe10, R.raw.exe11, R.raw.exe12, R.raw.exe13,
            R.raw.exe14, R.raw.exe15, R.raw.exe16, R.raw.exe17, R.raw.exe18, R.raw.exe19, R.raw.exe20, R.raw.exe21,
            R.raw.exe22, R.raw.exe23, R.raw.exe24, R.raw.exe25, R.raw.exe26, R.raw.exe27, R.raw.exe28, R.raw.exe29,
            R.raw.exe30, R.raw.exe31, R.raw.exe32, R.raw.exe33, R.raw.exe34, R.raw.exe35, R.raw.exe36, R.raw.exe37,
            R.raw.exe38, R.raw.exe39, R.raw.exe40, R.raw.exe41, R.raw.exe42, R.raw.exe43, R.raw.exe44, R.raw.exe45,
            R.raw.exe46, R.raw.exe47, R.raw.exe48, R.raw.exe49, R.raw.exe50, R.raw.exe51, R.raw.exe52, R.raw.exe53,
            R.raw.exe54, R.raw.exe55, R.raw.exe56, R.raw.exe57, R.raw.exe58, R.raw.exe59, R.raw.exe60, R.raw.exe61, R.raw.exe62};

    static {
        allData.clear();
        for (int i = 0; i < ids.length; i++) {
            // Names are derived from the position: index 0 gives exe1.m4v and exeimg1.png with
            // R.raw.exe1, and with 62 ids the last is exe62.
            allData.add(new DataEntity("exe" + (i + 1) + ".m4v", "exeimg" + (i + 1) + ".png", ids[i]));
        }
        jsonEntities.clear();
        StringBuilder json = new StringBuilder();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(MyApp.context.getAssets().open("data.json")));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined without separators, which is harmless for JSON, where line
                // breaks are only whitespace.
                json.append(line);
            }
            bufferedReader.close();
            // Expected shape is an array of weeks, each an array of days, each an array of
            // integers; e.g. [[[1,2],[3]]] gives one week whose days are [1,2] and [3].
            JSONArray array = new JSONArray(json.toString());
            for (int i = 0; i < array.length(); i++) {
                JSONArray jsonArray = array.getJSONArray(i);
                WeekEntity entity = new WeekEntity();
                for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                    List<Integer> list = new ArrayList<>();
                    JSONArray array1 = jsonArray.getJSONArray(i1);
                    for (int i2 = 0; i2 < array1.length(); i2++) {
                        list.add(array1.getInt(i2));
                    }
                    entity.days.add(list);
                }
                jsonEntities.add(entity);
            }
        } catch (Exception e) {
            // Any read or parse error lands here and is only logged, so jsonEntities keeps
            // whatever weeks were added before the failure, possibly none.
            MyLog.e("初始化json错误");
        }
    }

}

/*
 * Records workout progress, workout days, a run counter and today's diet in the private "record"
 * SharedPreferences, using one shared editor for every write. For each workout type the stored
 * value is a JSON array of {"day": n, "index": [...]} objects; save() adds to it, and the progress
 * getters read it back and turn it into percentages. Each save() also adds today's date to a
 * "dayNumber" array, which getDayNumber() counts. Diet data is kept with the date it was saved and
 * is only returned on that same date.
 */
package com.yc.growtaller.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.yc.basis.entrance.MyApplication;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.MyLog;
import com.yc.growtaller.entity.MainEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordUtils {
    /**
     * Built once when the class loads, so MyApplication.context must already be set before any
     * method here is first called.
     */
    private static SharedPreferences sp = MyApplication.context.getSharedPreferences("record", Context.MODE_PRIVATE);
    private static SharedPreferences.Editor editor = sp.edit();

    /**
     * Static and mutable, so every caller shares it; save() and getDayData() use it as the
     * preferences key, while the other getters take the type as a parameter.
     */
    public static String type = "长高3cm";

    /**
     * Adds one finished index for a day to the current type's record. For example, with
     * [{"day":1,"index":[0,2]}] stored, save(1,3) gives index [0,2,3]; save(1,2) leaves it as it
     * is but still writes it; save(2,0) appends {"day":2,"index":[0]}.
     */
    public static void save(int day, int index) {
        // Runs before the record is read, so the date is counted even if the record update below
        // fails.
        saveDayNumber();//保存运动天数
        String dayIndex = getTypeAll(type);//拿到当前运动的所有已完成的数据
        JSONArray array = null;
        if (DataUtils.isEmpty(dayIndex))
            array = new JSONArray();
        else
            try {
                array = new JSONArray(dayIndex);
            } catch (JSONException e) {
                MyLog.e("获取类型的历史记录错误");
                e.printStackTrace();
            }
        try {
            boolean b = false;//防止重复保存
            for (int i = 0; i < array.length(); i++) {//历史数据和要保存的数据中的天数是否有相同的
                JSONObject object = array.getJSONObject(i);
                if (object.getInt("day") == day) {
                    JSONArray index1 = object.getJSONArray("index");

                    boolean has = false;//防止数组中有相同的index
                    for (int j = 0; j < index1.length(); j++) {
                        if (index == index1.getInt(j)) {
                            has = true;
                            break;
                        }
                    }

                    // 保存相同天中的不同的几个动作下标完成情况
                    if (!has) {
                        index1.put(index);
                        object.put("index", index1);
                    }
                    b = true;
                    break;
                }
            }
            if (!b) {
                // 历史记录中没有这一天的数据,添加新数据
                JSONObject object = new JSONObject();
                object.put("day", day);

                JSONArray array1 = new JSONArray();
                array1.put(index);

                object.put("index", array1);
                array.put(object);
            }

            // Written with commit(), which is synchronous, while the other writers here use
            // apply().
            editor.putString(type, array.toString());
            editor.commit();
        } catch (Exception e) {
            MyLog.e("保存历史记录错误");
            e.printStackTrace();
        }
    }


    //*获取某个运动类型的所有记录
    public static String getTypeAll(String type) {
        return sp.getString(type, "");
    }

    //*获取某个运动类型的总的完成百分比
    public static MainEntity getTypeAllPro(String type) {
        String all = getTypeAll(type);
        if (DataUtils.isEmpty(all)) return new MainEntity(type, 0, 28);
        else
            try {
                MainEntity re = new MainEntity(type, 0, 28);

                JSONArray array = new JSONArray(all);
                int index1 = 0;
                JSONArray array1 = null;
                for (int i = 0; i < array.length(); i++) {
                    array1 = array.getJSONObject(i).getJSONArray("index");
                    if (array1.length() == 7)
                        re.day--;

                    for (int j = 0; j < array1.length(); j++) {
                        index1++;
                    }
                }
                // A non-zero total that rounds down to 0% is shown as 1%. For example, 1 index
                // gives 100/196 = 0, so pro becomes 1, while 20 indexes give 2000/196 = 10.
                if (index1 > 0 && index1 * 100 / 196 < 1)
                    re.pro = 1;
                else
                    re.pro = index1 * 100 / 196;
                return re;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        return new MainEntity(type, 0, 28);
    }

    //*获取某天某个运动的完成情况
    public static int getDayAllPro(String type, int d) {
        String all = getTypeAll(type);
        if (DataUtils.isEmpty(all)) return 0;
        else
            try {
                JSONArray array = new JSONArray(all);
                int index = 0;
                JSONArray tmp = null;//代表某天的运动的已运动了的下标
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    if (object.getInt("day") == d) {
                        tmp = object.getJSONArray("index");
                        // Adds up to tmp.length(), so three indexes give 300/7 = 42.
                        for (int j = 0; j < tmp.length(); j++) {
                            index++;
                        }
                        break;
                    }
                }
                if (index > 0 && index * 100 / 7 < 1)
                    return 1;
                return index * 100 / 7;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        return 0;
    }

    //*某天的某个运动的已经完成的下标
    public static JSONArray getDayData(int day) {
        String dayIndex = getTypeAll(type);
        if (DataUtils.isEmpty(dayIndex)) return new JSONArray();
        else
            try {
                JSONArray array = new JSONArray(dayIndex);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    if (object.getInt("day") == day)
                        return object.getJSONArray("index");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        return new JSONArray();
    }

    //*保存运动过的日期,用来统计运动天数
    private static void saveDayNumber() {
        // The date is built without zero padding, so the stored string always has the same format
        // as the ones in getDiet() and saveDiet().
        String today = DataUtils.getYear() + "/" + DataUtils.getMonth() + "/" + DataUtils.getDay();

        JSONArray array = null;
        String d = getDayNumberJson();
        if (DataUtils.isEmpty(d)) {//第一次保存
            array = new JSONArray();
            array.put(today);
        } else
            try {
                array = new JSONArray(d);
                //    开始寻找是否一样的日期,如果有,就不重复保存了
                for (int i = 0; i < array.length(); i++) {
                    // Returns early so the same date is never stored twice, which keeps
                    // getDayNumber() equal to the number of distinct dates.
                    if (today.equals(array.get(i))) return;
                }
                //    没有相同的
                array.put(today);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        try {
            editor.putString("dayNumber", array.toString());
            editor.apply();
        } catch (Exception e) {
            MyLog.e("保存运动天数错误");
            e.printStackTrace();
        }
    }

    private static String getDayNumberJson() {
        return sp.getString("dayNumber", "");
    }

    /**
     * Returns the count of distinct workout dates as a string, with "0" when there is nothing
     * stored or the JSON cannot be parsed.
     */
    public static String getDayNumber() {
        String d = getDayNumberJson();
        if (DataUtils.isEmpty(d)) return "0";
        else
            try {
                JSONArray array = new JSONArray(d);
                return array.length() + "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        return "0";
    }


    /**
     * Reads the stored count, adds one and writes it back.
     */
    public static void saveAllCount() {
        int allCount = getAllCount() + 1;
        editor.putInt("allCount", allCount);//保存次数
        editor.apply();
    }

    public static int getAllCount() {
        return sp.getInt("allCount", 0);
    }

    //保存今天的饮食数据及其日期
    public static void saveDiet(JSONArray array) {
        String today = DataUtils.getYear() + "/" + DataUtils.getMonth() + "/" + DataUtils.getDay();
        editor.putString("dietDay", today);
        editor.putString("diet", array.toString());
        editor.apply();
    }

    //只返回今天保存的饮食数据,否则返回null
    public static JSONArray getDiet() {
        String today = DataUtils.getYear() + "/" + DataUtils.getMonth() + "/" + DataUtils.getDay();
        // Data saved on any other date is ignored. If today's JSON cannot be parsed, null is
        // returned as well.
        if (today.equals(sp.getString("dietDay", ""))) {
            String diet = sp.getString("diet", "");
            try {
                return new JSONArray(diet);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}

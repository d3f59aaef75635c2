/*
 * Opens DietActivity and reads its six rows, checking that each description starts with 补充 and
 * each name has a PNG under photo/ in the assets; open returns the names joined by spaces. Two
 * openings after a reset must match, and saving indices 0 to 5 with RecordUtils.saveDiet fixes the
 * list to a known order.
 */
package com.yc.growtaller;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.growtaller.ui.DietActivity;
import com.yc.growtaller.util.RecordUtils;

import org.json.JSONArray;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DietActivityTest {

    private static String open() throws Exception {
        RecyclerView rlv = Robolectric.buildActivity(DietActivity.class).setup().get().findViewById(R.id.rlv_diet);
        ShadowLooper.idleMainLooper();
        assertEquals(6, rlv.getAdapter().getItemCount());
        String names = "";
        for (int i = 0; i < 6; i++) {
            // findViewHolderForAdapterPosition gives null for rows that aren't laid out, so the
            // 1600dp-tall screen qualifier keeps all six rows on screen.
            View row = rlv.findViewHolderForAdapterPosition(i).itemView;
            String name = ((TextView) row.findViewById(R.id.tv_diet_item_name)).getText().toString();
            assertTrue(((TextView) row.findViewById(R.id.tv_diet_item_desc)).getText().toString().matches("补充.+"));
            // AssetManager.open throws if the file is missing, which fails the test; close
            // releases the stream.
            RuntimeEnvironment.getApplication().getAssets().open("photo/" + name + ".png").close();
            names += name + " ";
        }
        return names.trim();
    }

    @Test
    public void sixFoodsKeptAllDay() throws Exception {
        TestSupport.reset();
        assertEquals(open(), open());
        RecordUtils.saveDiet(new JSONArray("[0,1,2,3,4,5]"));
        assertEquals("玉米 酸奶 哈密瓜 曲奇饼干 花生 秋葵", open());
    }
}

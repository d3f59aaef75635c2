/*
 * Opens ListPlayActivity for type 0, day 1 with group index 2 recorded. It checks that the seven
 * rows read 第1组 to 第7组 and that only the third row's ring reads 100. A row tap and the play button
 * each start PlayActivity with type, day and index extras.
 */
package com.yc.growtaller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.widget.CircularProgressView;
import com.yc.growtaller.ui.ListPlayActivity;
import com.yc.growtaller.util.RecordUtils;

import java.lang.reflect.Field;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ListPlayActivityTest {

    @Test
    public void groupsDoneMarksAndPlay() throws Exception {
        TestSupport.reset();
        RecordUtils.save(1, 2);
        Activity a = Robolectric.buildActivity(ListPlayActivity.class,
                new Intent().putExtra("type", 0).putExtra("day", 1)).setup().get();
        // Drains posted work so the list is filled before it is counted.
        ShadowLooper.idleMainLooper();
        RecyclerView rlv = a.findViewById(R.id.rlv_list_play);
        assertEquals(7, rlv.getAdapter().getItemCount());
        Field progress = CircularProgressView.class.getDeclaredField("progress"); // no getter
        progress.setAccessible(true);
        for (int i = 0; i < 7; i++) {
            View row = rlv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals("第" + (i + 1) + "组", ((TextView) row.findViewById(R.id.tv_two_item_name)).getText());
            assertEquals(i == 2 ? 100 : 0, progress.getInt(row.findViewById(R.id.bar_plan_item)));
        }
        // The row at position 3 asks for index 3 and the play button for index 0; the loop reads
        // the button's intent first, then the row's.
        rlv.findViewHolderForAdapterPosition(3).itemView.performClick();
        a.findViewById(R.id.tv_list_play).performClick();
        for (int index : new int[] {0, 3}) {
            Intent n = shadowOf(a).getNextStartedActivity();
            assertEquals(".ui.PlayActivity01" + index, n.getComponent().getShortClassName()
                    + n.getIntExtra("type", -1) + n.getIntExtra("day", -1) + n.getIntExtra("index", -1));
        }
    }
}

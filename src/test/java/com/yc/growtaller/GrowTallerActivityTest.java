/*
 * Drives GrowTallerActivity at position 0: a week header tops the day list, each day row shows its
 * completion percent, and tapping a day opens ListPlayActivity only when the login state allows
 * it. row drains the main looper before fetching a laid-out row. tap clicks a row, or only reads
 * when given a negative index, and encodes the next started activity as short class name plus type
 * and day extras, or null if none started.
 */
package com.yc.growtaller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.utils.SPUtils;
import com.yc.growtaller.dialog.LoginDialog;
import com.yc.growtaller.ui.GrowTallerActivity;
import com.yc.growtaller.util.RecordUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GrowTallerActivityTest {
    private Activity a;

    private View row(int i) {
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) a.findViewById(R.id.rlv_grow_taller)).findViewHolderForAdapterPosition(i).itemView;
    }

    private String text(int i) {
        return ((TextView) row(i).findViewById(R.id.tv_grow_taller_item_day)).getText() + " "
                + ((TextView) row(i).findViewById(R.id.tv_grow_taller_item_pro)).getText();
    }

    private String tap(int i) {
        if (i >= 0) row(i).performClick();
        Intent n = shadowOf(a).getNextStartedActivity();
        return n == null ? null : n.getComponent().getShortClassName()
                + n.getIntExtra("type", -1) + n.getIntExtra("day", -1);
    }

    @Test
    public void daysPercentsGatesAndSwipe() throws Exception {
        TestSupport.reset();
        // Day 1 gets two of its seven groups recorded and day 2 gets one, so the rows read 2/7 =
        // 28.6%, shown as 28%, and 1/7 = 14.3%, shown as 14%.
        RecordUtils.save(1, 0);
        RecordUtils.save(2, 0);
        RecordUtils.save(1, 1);
        a = Robolectric.buildActivity(GrowTallerActivity.class, new Intent().putExtra("position", 0)).setup().get();
        assertEquals(32, ((RecyclerView) a.findViewById(R.id.rlv_grow_taller)).getAdapter().getItemCount());
        assertEquals("第1周", ((TextView) row(0)).getText());
        assertEquals("第1天 28%", text(1));
        assertEquals("第2天 14%", text(2));
        String list = ".ui.ListPlayActivity";
        // Day 1 opens without login; day 2 shows a LoginDialog instead and starts nothing.
        assertEquals(list + "01", tap(1));
        assertNull(tap(2));
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog && login.isShowing());
        login.dismiss();
        // After TestSupport.login(false), day 2 shows a CommonDialog whose 前往开通 button opens
        // VipActivity with neither extra set; after login(true), day 2 opens.
        TestSupport.login(false);
        assertNull(tap(2));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof CommonDialog && d.isShowing());
        TextView ok = d.findViewById(R.id.basis_dialog_ok);
        assertEquals("前往开通", ok.getText());
        ok.performClick();
        assertEquals(".ui.VipActivity-1-1", tap(-1));
        TestSupport.login(true);
        assertEquals(list + "02", tap(2));
        ((ViewPager) a.findViewById(R.id.vp_grow_taller)).setCurrentItem(1);
        // The second pager page keeps its own records, so day 1 there shows 0%; after logout even
        // that day 1 asks for login, with a new dialog.
        assertEquals("第1天 0%", text(1));
        SPUtils.exitLogin();
        assertNull(tap(1));
        d = ShadowDialog.getLatestDialog();
        assertTrue(d != login && d instanceof LoginDialog);
    }
}

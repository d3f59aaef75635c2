/*
 * Checks MainActivity's plan list, drawer totals and the drawer's login and membership entries.
 * setUp resets state and builds the activity. v drains the main looper before each lookup, t joins
 * the texts of the given ids with spaces, and next encodes the next started activity as short
 * class name plus position extra, or -1 when that extra is absent.
 */
package com.yc.growtaller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.growtaller.dialog.LoginDialog;
import com.yc.growtaller.ui.MainActivity;
import com.yc.growtaller.util.RecordUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MainActivityTest {
    private ActivityController<MainActivity> c;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        c = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private View v(int id) {
        ShadowLooper.idleMainLooper();
        return c.get().findViewById(id);
    }

    private static String t(View root, int... ids) {
        String s = "";
        for (int id : ids) s += ((TextView) root.findViewById(id)).getText() + " ";
        return s.trim();
    }

    private View row(int i) {
        return ((RecyclerView) v(R.id.rlv_main)).findViewHolderForAdapterPosition(i).itemView;
    }

    private String next() {
        Intent n = shadowOf(c.get()).getNextStartedActivity();
        return n.getComponent().getShortClassName() + n.getIntExtra("position", -1);
    }

    // Robolectric draws no frames: end the drawer's slide as they would.
    private boolean drawerShown() {
        DrawerLayout dl = (DrawerLayout) v(R.id.dl_main);
        // Each step advances the clock a second and calls computeScroll to move the drawer's
        // settle along; three steps let an open or a close reach its end.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            dl.computeScroll();
        }
        return dl.isDrawerVisible(v(R.id.fl_main_left));
    }

    @Test
    public void plansTotalsAndRows() {
        int[] ids = {R.id.tv_main_item_name, R.id.tv_main_item_pro, R.id.tv_main_item_day};
        // Rows 0 to 2 are the plans 长高3cm, 长高5cm and 长高7cm (3 + 2i), all at 0% and not started.
        for (int i = 0; i < 3; i++) assertEquals("长高" + (3 + 2 * i) + "cm 0% 未开始", t(row(i), ids));
        // Completing all seven groups of day 1 in the default plan gives 1 of 28 days: 3.6%, shown
        // as 3%, with 27 days left.
        for (int i = 0; i < 7; i++) RecordUtils.save(1, i);
        RecordUtils.type = "长高7cm";
        // After RecordUtils.type switches to the 7cm plan, 196 saves fill 28 days of 7 groups each
        // (day i/7+1, group i%7), so that plan reads 100% 已完成.
        for (int i = 0; i < 196; i++) RecordUtils.save(i / 7 + 1, i % 7);
        for (int i = 0; i < 7; i++) RecordUtils.saveAllCount();
        // The rows and totals are read after a pause and resume so that the activity shows the new
        // records.
        c.pause().resume();
        assertEquals("长高3cm 3% 还剩27天", t(row(0), ids));
        assertEquals("长高5cm 0% 未开始", t(row(1), ids));
        assertEquals("长高7cm 100% 已完成", t(row(2), ids));
        assertEquals("7 3 43 1", t(v(R.id.dl_main), R.id.tv_main_count, R.id.tv_main_total,
                R.id.tv_main_consume, R.id.tv_main_day));
        row(1).performClick();
        assertEquals(".ui.GrowTallerActivity1", next());
        // The row at position 3 opens DietActivity with no position extra.
        row(3).performClick();
        assertEquals(".ui.DietActivity-1", next());
    }

    @Test
    public void drawerLoginAndVip() {
        View me = v(R.id.fl_main_left);
        int[] ids = {R.id.basis_me_name, R.id.basis_me_login, R.id.basis_me_vip};
        v(R.id.iv_main_wd).performClick();
        assertTrue(drawerShown());
        assertEquals("未登录 登录 会员中心", t(me, ids));
        // Login from the drawer closes the drawer and shows a LoginDialog. Once the user is logged
        // in, the same button logs out at once without opening another dialog.
        v(R.id.basis_me_login).performClick();
        assertFalse(drawerShown());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof LoginDialog && d.isShowing());
        d.dismiss();
        TestSupport.login(false);
        c.pause().resume();
        assertEquals("138****0000 退出登录 会员中心", t(me, ids));
        v(R.id.basis_me_login).performClick();
        assertEquals("未登录 登录 会员中心", t(me, ids));
        assertSame(d, ShadowDialog.getLatestDialog());
        TestSupport.login(true);
        c.pause().resume();
        // After TestSupport.login(true) the drawer shows an expiry time, and the VIP entry opens
        // VipActivity without a position.
        assertTrue(t(me, ids).contains("到期时间:"));
        v(R.id.basis_me_vip).performClick();
        assertEquals(".ui.VipActivity-1", next());
    }
}

/*
 * Opens VipActivity under Robolectric, with the login state set up by TestSupport, and checks the
 * login prompt, the plan grid, selection, payment failure and a login event. The plan list,
 * payment channels and orders come from the HttpVip stub, which posts its answers to the main
 * looper. That is why each open is followed by idle() before any view is read.
 */
package com.yc.growtaller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.yc.basis.entity.LoginEventEntity;
import com.yc.growtaller.dialog.LoginDialog;
import com.yc.growtaller.ui.VipActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    private VipActivity a;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private GridView open() {
        // setup() takes the activity through create, start and resume. The grid is still empty
        // until idle() runs the stub's posted callbacks.
        a = Robolectric.buildActivity(VipActivity.class).setup().get();
        idle();
        return a.findViewById(R.id.gv_vip);
    }

    @Test
    public void loggedOutShowsLogin() {
        // After reset nobody is logged in, so opening the activity brings up a LoginDialog that is
        // showing.
        open();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void plansChoiceAndPay() throws Exception {
        TestSupport.login(false);
        GridView gv = open();
        // A logged-in user gets no dialog. The grid shows the stub's three plans, with the second
        // being the quarterly plan at 45 for both channels.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("未开通", text(a.getWindow().getDecorView(), R.id.tv_vip_time));
        assertEquals(3, gv.getChildCount());
        View second = gv.getChildAt(1);
        assertEquals("季度会员", text(second, R.id.tv_vip_item_name));
        assertEquals("¥45", text(second, R.id.tv_vip_item_zfb));
        assertEquals("¥45", text(second, R.id.tv_vip_item_wx));
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_vip_item_wx).getVisibility());
        gv.performItemClick(second, 1, 1);
        idle();
        for (int i = 0; i < 3; i++) {
            // Clicking item 1 selects that plan's row only. Rows 0 and 2 stay unselected.
            assertEquals(i == 1, gv.getChildAt(i).findViewById(R.id.ll_vip_item).isSelected());
        }

        a.findViewById(R.id.tv_vip_zfb).performClick();
        // The Alipay stub answers 6001 (not paid), and the failure toast is awaited by polling.
        // The loop idles the looper and sleeps about 10 ms per round, giving up after 300 rounds.
        for (int i = 0; i < 300 && !"支付失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
            Thread.sleep(10);
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.tv_vip_wx).performClick();
        idle();
        // A WeChat click goes through an order without closing the activity.
        assertFalse(a.isFinishing());

        // Posting a login event shows the success toast. The user stored by login(false) has time
        // 0, so the expiry text stays 未开通.
        EventBus.getDefault().post(new LoginEventEntity("1"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("未开通", text(a.getWindow().getDecorView(), R.id.tv_vip_time));
    }

    @Test
    public void vipUserSeesExpiry() {
        // login(true) stores an expiry a day ahead, so the time text shows 到期时间 with a date. The
        // name shows the first plan, 月度会员.
        TestSupport.login(true);
        open();
        assertTrue(text(a.getWindow().getDecorView(), R.id.tv_vip_time).startsWith("到期时间"));
        assertEquals("月度会员", text(a.getWindow().getDecorView(), R.id.tv_vip_name));
    }
}

/*
 * Collects payment results posted on EventBus as PayEntity messages, along with the thread each
 * one arrived on. WXPayEntryActivity turns failure and cancel into toasts and only success into an
 * event. ZFBPay.startAlipay posts one event on the main thread; it fails by default and succeeds
 * once PayTask.setAnswer("9000") has been called.
 */
package com.yc.growtaller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yc.basis.entity.PayEntity;
import com.yc.growtaller.pay.ZFBPay;
import com.yc.growtaller.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    private final List<String> paid = new ArrayList<>();
    private final List<Thread> threads = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // register needs at least one @Subscribe method, here onPay.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onPay(PayEntity e) {
        paid.add(e.msg);
        threads.add(Thread.currentThread());
    }

    private void weChat(int code, String toast) {
        // Cleared first so that the success case, which shows no toast, reads null rather than an
        // earlier toast.
        ShadowToast.reset();
        WXPayEntryActivity a = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = code;
        a.onResp(resp);
        assertTrue(a.isFinishing());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatResult() {
        weChat(-1, "支付失败");
        weChat(-2, "取消支付");
        assertTrue(paid.isEmpty());
        weChat(0, null);
        assertEquals(List.of("支付成功"), paid);
    }

    private String alipay() throws Exception {
        paid.clear();
        ZFBPay.startAlipay(Robolectric.buildActivity(Activity.class).get(), "order");
        // Polls up to 300 times, 10 ms apart, idling the main looper each round so a result posted
        // to it gets delivered; it stops at the first event or after about three seconds.
        for (int i = 0; i < 300 && paid.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, paid.size());
        assertEquals(Looper.getMainLooper().getThread(), threads.get(threads.size() - 1));
        return paid.get(0);
    }

    @Test
    public void alipayResult() throws Exception {
        assertEquals("支付失败", alipay());
        PayTask.setAnswer("9000");
        assertEquals("支付成功", alipay());
    }
}

/*
 * Exercises login from four sides: the three LoginDialog choices, WeChat answers fed straight into
 * WXEntryActivity, the phone-and-code form on LoginActivity, and that form's send-code countdown
 * and agreement line. The helpers tap a dialog button while checking that the dialog was showing
 * before and closed after, type into the form, and press login and read the latest toast.
 */
package com.yc.growtaller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yc.basis.utils.SPUtils;
import com.yc.growtaller.dialog.LoginDialog;
import com.yc.growtaller.ui.LoginActivity;
import com.yc.growtaller.ui.MainActivity;
import com.yc.growtaller.wxapi.WXEntryActivity;

import java.util.concurrent.TimeUnit;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity a;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * Opens a fresh LoginDialog on host, so each choice is tried on a new dialog.
     */
    private void tap(Activity host, int id) {
        LoginDialog.login(host);
        tap(id);
    }

    private void tap(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(id).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void dialogChoices() {
        Activity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The phone choice starts LoginActivity, the iv_login_qq choice only toasts 未安装QQ here,
        // and cancel starts nothing.
        tap(host, R.id.iv_login_sj);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        tap(host, R.id.iv_login_qq);
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
        tap(host, R.id.iv_dialog_cancel);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    private void weChat(int code, String toast) {
        // onResp is called directly, skipping intent delivery; idling then lets the wxLogin
        // callback post its toast, and the activity is finishing for every code.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = code;
        resp.code = "code";
        wx.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wx.isFinishing());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatLogin() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.basis_me_login).performClick();
        tap(R.id.iv_login_wx);
        // -2 is ERR_USER_CANCEL and -1 falls to the default branch; neither logs the user in,
        // while 0 (ERR_OK) does.
        weChat(-2, "取消登录");
        weChat(-1, "登录失败");
        assertFalse(SPUtils.isLogin());
        weChat(0, "登录成功");
        // After MainActivity is paused and resumed, its drawer shows the stored user as 微信用户 with
        // a 退出登录 button.
        main.pause().resume();
        TextView name = main.get().findViewById(R.id.basis_me_name);
        TextView login = main.get().findViewById(R.id.basis_me_login);
        assertEquals("微信用户 退出登录", name.getText() + " " + login.getText());
    }

    private void open() {
        a = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(String phone, String code) {
        ((EditText) a.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_login_yzm)).setText(code);
    }

    private void login(String toast) {
        a.findViewById(R.id.tv_login_dl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksAndLogin() {
        open();
        // Checks run in order: phone, then code, then agreement. A 10-digit phone fails and 11
        // digits pass; a 5-digit code fails and 6 digits pass; only then is the agreement
        // required.
        login("请输入正确的手机号");
        type("1380000000", "123456");
        login("请输入正确的手机号");
        type("13800000000", "12345");
        login("请输入正确的验证码");
        type("13800000000", "123456");
        login("请先阅读和同意协议");
        assertFalse(SPUtils.isLogin());
        // Tapping the agreement line ticks it. Login then succeeds, finishes the activity and
        // stores the user with the middle four digits masked, so 13800000000 becomes 138****0000.
        a.findViewById(R.id.tv_login_xy).performClick();
        login("登录成功");
        assertTrue(a.isFinishing());
        assertTrue(SPUtils.isLogin());
        assertEquals("138****0000", SPUtils.getUser().name);
    }

    @Test
    public void sendCountdown() {
        open();
        TextView send = a.findViewById(R.id.tv_login_send);
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without a phone the send button keeps 获取; with one it shows 60 or 59 seconds, depending
        // on whether the first tick has already run.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("获取", send.getText().toString());
        type("13800000000", "");
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        int left = secs(send);
        assertTrue(left == 60 || left == 59);
        // One second later the count drops by one and the button stays disabled; after 60 more
        // seconds it returns to 获取 and is enabled again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(left - 1, secs(send));
        assertFalse(send.isEnabled());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("获取", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    private int secs(TextView send) {
        String s = send.getText().toString();
        assertTrue(s.endsWith("S"));
        // Drops the trailing S and parses the rest, so 59S gives 59.
        return Integer.parseInt(s.substring(0, s.length() - 1));
    }

    @Test
    public void agreementLine() {
        SPUtils.setAgree(true);
        open();
        // Opening LoginActivity clears the agreement, even though it was set beforehand.
        assertFalse(SPUtils.getAgree());
        TextView xy = a.findViewById(R.id.tv_login_xy);
        // Each click flips the state, with login_n shown while unticked and login_y while ticked.
        // Three clicks run unticked, ticked, unticked, and leave it ticked.
        for (int i = 0; i < 3; i++) {
            assertEquals(i % 2 == 1, SPUtils.getAgree());
            assertEquals(i % 2 == 1 ? R.drawable.login_y : R.drawable.login_n,
                    shadowOf(xy.getCompoundDrawables()[0]).getCreatedFromResId());
            xy.performClick();
        }

        // The text holds two clickable spans, over 用户协议 and 隐私政策. Each opens an ACTION_VIEW
        // intent, found on the application's shadow, and their URLs differ.
        Spanned text = (Spanned) xy.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        String[] urls = new String[2];
        for (int i = 0; i < 2; i++) {
            assertEquals(i == 0 ? "用户协议" : "隐私政策", text.subSequence(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i])).toString());
            spans[i].onClick(xy);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            urls[i] = intent.getDataString();
        }
        assertNotEquals(urls[0], urls[1]);
    }
}

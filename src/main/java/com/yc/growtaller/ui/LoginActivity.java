/*
 * Phone-number login screen: the user requests an SMS code, enters it, ticks the agreement line
 * and submits, and each step is checked locally before any network call. initView wires the views
 * and builds the agreement sentence, and initData must run after it because it searches that
 * sentence for the two link titles to place clickable, coloured spans. The agreement tick lives in
 * SPUtils rather than in a field, so the toggle and the login check read the same stored flag. A
 * successful SMS request starts a 60-second countdown that locks the send button, and onDestroy
 * cancels it.
 */
package com.yc.growtaller.ui;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.http.response.HttpCommon;
import com.yc.basis.utils.DrawableUtil;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;
import com.yc.growtaller.R;

public class LoginActivity extends BasisBaseActivity {

    private TextView xy,send;
    private EditText phone,yzm;
    private CountDownTimer timer;
    /**
     * value is the agreement sentence; desc and desc2 must appear in it verbatim, because initData
     * finds the span ranges by calling indexOf with these strings.
     */
    private String value,desc = "用户协议",desc2 = "隐私政策";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        phone = findViewById(R.id.et_login_phone);
        yzm = findViewById(R.id.et_login_yzm);
        send = findViewById(R.id.tv_login_send);
        xy = findViewById(R.id.tv_login_xy);

        // The app name sits between the lead-in and desc, so the span offsets depend on its length
        // and are computed from the finished string rather than fixed.
        value = "我已阅读并同意"+getString(R.string.app_name)+desc+"与"+desc2;
        send.setOnClickListener(this);
        xy.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both titles are always found here because value is built from them; a title missing from
        // value would give -1 and an invalid span range.
        final int start = value.indexOf(desc);
        int end = value.indexOf(desc2);

        // Each title gets a ClickableSpan and a ForegroundColorSpan over [index, index + length),
        // e.g. a four-character title found at 10 covers 10 to 13; the exclusive flags keep text
        // inserted at either edge outside the span.
        SpannableString spannableString = new SpannableString(value);
        ClickableSpan xieyi = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // While xy is disabled for the next 200 ms, its own click listener, which toggles
                // the agreement tick, does not run.
                xy.setEnabled(false);
                BasisInfo.startXY();
                xy.postDelayed( ()-> xy.setEnabled(true),200);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去除下划线
            }
        };
        ClickableSpan zhengce = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                xy.setEnabled(false);
                BasisInfo.startZC();
                xy.postDelayed( ()-> xy.setEnabled(true),200);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        //用户协议
        spannableString.setSpan(xieyi, start, desc.length()+start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//setSpan(what,start,end,flags)
        //隐私政策
        spannableString.setSpan(zhengce, end, desc2.length()+end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //用户协议  改变颜色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), start, desc.length()+start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私政策  改变颜色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), end, desc2.length()+end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        xy.setText(spannableString);
        //去除点击效果
        xy.setHighlightColor(getResources().getColor(R.color.color_00000000));
        //启动LinkMovementMethod，点击才会有效果
        xy.setMovementMethod(LinkMovementMethod.getInstance());

        // The stored agreement flag is reset to false every time this screen is built, so the
        // branch below always shows the unticked login_n icon and the user must tick again before
        // logging in.
        SPUtils.setAgree(false);
        if( SPUtils.getAgree() ){
            DrawableUtil.drawableLeft(xy,R.drawable.login_y);
        }else {
            DrawableUtil.drawableLeft(xy,R.drawable.login_n);
        }

    }

    private void time(){
        // Counts down 60 000 ms in 1 000 ms ticks; onTick shows whole seconds left, e.g. 59 999 ms
        // gives 59S, and onFinish re-enables send and resets its label.
        timer = new CountDownTimer(1000*60,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                send.setEnabled(false);
                send.setText(""+millisUntilFinished/1000+"S");
            }

            @Override
            public void onFinish() {
                send.setEnabled(true);
                send.setText("获取");
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // timer stays null until the first successful SMS request; cancelling stops further ticks
        // from updating views of a destroyed activity.
        if( timer != null ){
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void baseClick(View v) {
        switch (v.getId()){
            case R.id.tv_login_dl:
                // Validation is by length only: exactly 11 characters for the phone and 6 for the
                // code, with no check on the characters themselves.
                if( phone.getText().toString().length() != 11 ){
                    Toaster.toast("请输入正确的手机号");
                    return;
                }
                if( yzm.getText().toString().length() != 6 ){
                    Toaster.toast("请输入正确的验证码");
                    return;
                }
                if( SPUtils.getAgree() == false ){
                    Toaster.toast("请先阅读和同意协议");
                    return;
                }
                // The loading overlay is shown before the request and removed in both callbacks; a
                // failed login only hides it and shows no message here.
                showLoadLayout();
                HttpCommon.mobileLogin(phone.getText().toString(), yzm.getText().toString(), new BaseHttpListener() {
                    @Override
                    public void success(Object o) {
                        Toaster.toast("登录成功");
                        finish();
                        removeLoadLayout();
                    }

                    @Override
                    public void error(String msg) {
                        removeLoadLayout();
                    }
                });
                break;
            case R.id.tv_login_send:
                // Sending a code needs only the phone check; the agreement tick is not required
                // for this step.
                if( phone.getText().toString().length() != 11 ){
                    Toaster.toast("请输入正确的手机号");
                    return;
                }
                showLoadLayout();
                HttpCommon.sms(phone.getText().toString(), new BaseHttpListener() {
                    @Override
                    public void success(Object o) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the button usable.
                        time();
                        Toaster.toast("发送成功");
                        removeLoadLayout();
                    }

                    @Override
                    public void error(String msg) {
                        removeLoadLayout();
                    }
                });
                break;
            case R.id.tv_login_xy:
                // Flips the stored flag and swaps the left icon to match it: login_y when agreed,
                // login_n otherwise.
                if( SPUtils.getAgree() ){
                    DrawableUtil.drawableLeft(xy,R.drawable.login_n);
                    SPUtils.setAgree(false);
                }else {
                    DrawableUtil.drawableLeft(xy,R.drawable.login_y);
                    SPUtils.setAgree(true);
                }
                break;
        }

    }

}

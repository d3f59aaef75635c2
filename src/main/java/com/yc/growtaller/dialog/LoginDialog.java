/*
 * Dialog shown at the bottom gravity with three login choices and a cancel button. All four are
 * handled by one onClick switch on the view id. Each choice starts its own flow (LoginActivity,
 * QqUtils login or WeChatPay.weChatLogin) and then dismisses the dialog.
 */
package com.yc.growtaller.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.yc.basis.dialog.BaseDialog;
import com.yc.basis.qq.QqUtils;
import com.yc.growtaller.R;
import com.yc.growtaller.pay.WeChatPay;
import com.yc.growtaller.ui.LoginActivity;

public class LoginDialog extends BaseDialog implements View.OnClickListener {

    public LoginDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // The content view must be set before the findViewById calls, or they would find nothing.
        setContentView(R.layout.dialog_login);
        setWidth();
        setGravity(Gravity.BOTTOM);
        findViewById(R.id.iv_login_qq).setOnClickListener(this);
        findViewById(R.id.iv_login_wx).setOnClickListener(this);
        findViewById(R.id.iv_login_sj).setOnClickListener(this);
        findViewById(R.id.iv_dialog_cancel).setOnClickListener(this);
    }

    /**
     * Builds and shows a new dialog on every call. The context must be an Activity if the QQ
     * option is chosen, because that branch casts it.
     */
    public static void login(Context context) {
        new LoginDialog(context).myShow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dialog_cancel:
                myDismiss();
                break;
            case R.id.iv_login_sj:
                context.startActivity(new Intent(context, LoginActivity.class));
                myDismiss();
                break;
            case R.id.iv_login_qq:
                QqUtils.getInstance().login((Activity) context);
                myDismiss();
                break;
            case R.id.iv_login_wx:
                WeChatPay.weChatLogin(context);
                myDismiss();
                break;
        }
    }

}

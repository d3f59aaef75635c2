/*
 * Fills the inherited profile screen from SPUtils. setUser shows either a guest view or the stored
 * user's photo and name. setVipText shows the membership label, with an expiry date when one is
 * stored, and turns the text in linkTv into tappable links. The login, VIP and click hooks open
 * the login dialog or VipActivity, or call close() on the hosting MainActivity.
 */
package com.yc.growtaller.ui.fragment;

import android.content.Intent;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.yc.basis.entity.User;
import com.yc.basis.ui.fragment.MeBasisFragment;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.GlideUtil;
import com.yc.basis.utils.SPUtils;
import com.yc.growtaller.R;
import com.yc.growtaller.dialog.LoginDialog;
import com.yc.growtaller.ui.MainActivity;
import com.yc.growtaller.ui.VipActivity;

public class MeFragment extends MeBasisFragment {
    @Override
    protected void setUser() {
        vivo();
        // An empty stored token selects the guest view; any non-empty token means a stored User is
        // read and shown.
        if (DataUtils.isEmpty(SPUtils.getToken())) {
            userPhoto.setImageResource(R.drawable.user_default);
            userName.setText("未登录");
            login.setText("登录");
        } else {
            User user = SPUtils.getUser();
            GlideUtil.userPhoto(user.photo, userPhoto);
            userName.setText(user.name);
            login.setText("退出登录");
        }
    }

    @Override
    protected void setVipText() {
        if (SPUtils.isVip()) {
            // The switch mirrors the stored ad setting only for VIP users; non-VIP users always
            // see it off.
            vipKg.setSelected(SPUtils.getAd());
            long time = SPUtils.getUser().time;
            // A stored time of 1000 or less counts as no usable expiry, so only the plain label
            // shows; larger values are formatted as a yyyy-MM-dd date.
            if (time > 1000) {
                vip.setText("会员中心      " + "到期时间:" + DataUtils.timeToData(time, "yyyy-MM-dd"));
            } else {
                vip.setText("会员中心");
            }
        } else {
            vipKg.setSelected(false);
            vip.setText("会员中心");
        }
        TextView linkTv = (TextView) findViewById(R.id.linkTv);
        Linkify.addLinks(linkTv, Linkify.ALL);
    }

    @Override
    protected void login() {
        // Only a logged-out user gets the login dialog; when SPUtils.isLogin() is true the call
        // does nothing.
        if (!SPUtils.isLogin()) {
            new LoginDialog(getActivity()).myShow();
        }
    }

    @Override
    protected void startVipActivity() {
        startActivity(new Intent(getContext(), VipActivity.class));
    }

    @Override
    public void baseClick(View v) {
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // after the base click handling has already run.
        super.baseClick(v);
        ((MainActivity) getActivity()).close();
    }
}

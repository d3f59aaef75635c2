// Stand-in for the maker's base library com.yc.basis (not served anywhere).
package com.yc.basis.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yc.basis.R;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.channel.WalleChannelReader;

public abstract class MeBasisFragment extends Fragment {
    protected ImageView userPhoto;
    protected TextView userName, login, vip;
    protected View vipKg;
    protected TextView linkTv;
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.basis_fragment_me, container, false);
        userPhoto = (ImageView) findViewById(R.id.basis_me_photo);
        userName = (TextView) findViewById(R.id.basis_me_name);
        login = (TextView) findViewById(R.id.basis_me_login);
        vip = (TextView) findViewById(R.id.basis_me_vip);
        vipKg = findViewById(R.id.basis_me_ad);
        linkTv = (TextView) findViewById(R.id.linkTv);
        login.setOnClickListener(this::baseClick);
        vip.setOnClickListener(this::baseClick);
        vipKg.setOnClickListener(this::baseClick);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        setUser();
        setVipText();
    }

    public View findViewById(int id) {
        return root.findViewById(id);
    }

    public void baseClick(View v) {
        if (v == login) {
            if (SPUtils.isLogin()) {
                SPUtils.exitLogin();
                setUser();
                setVipText();
            } else {
                login();
            }
        } else if (v == vip) {
            startVipActivity();
        } else if (v == vipKg) {
            if (SPUtils.isVip()) {
                SPUtils.setAd(!SPUtils.getAd());
                setVipText();
            } else {
                startVipActivity();
            }
        }
    }

    protected void vivo() {
        vipKg.setVisibility("vivo".equals(WalleChannelReader.getChannel(getContext())) ? View.GONE : View.VISIBLE);
    }

    protected abstract void setUser();

    protected abstract void setVipText();

    protected abstract void login();

    protected abstract void startVipActivity();
}

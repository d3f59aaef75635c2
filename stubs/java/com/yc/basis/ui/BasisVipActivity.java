// Stand-in for the maker's base library com.yc.basis (not served anywhere).
package com.yc.basis.ui;

import android.view.View;
import android.widget.TextView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.base.CommonAdapter;
import com.yc.basis.entity.PayEntity;
import com.yc.basis.entity.PayType;
import com.yc.basis.entity.User;
import com.yc.basis.entity.VipEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.response.HttpVip;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public abstract class BasisVipActivity extends BasisBaseActivity {

    protected HttpVip.PayTypeListener typeListener;
    protected TextView zfbZf, wxZf;
    protected View zfbZfLayout, wxZfLayout;
    protected CommonAdapter<VipEntity> adapter;
    protected List<VipEntity> mData = new ArrayList<>();
    protected int index;
    protected PayType payType = new PayType();

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        HttpVip.vipList(new BaseHttpListener() {
            @Override
            public void success(Object o) {
                mData.clear();
                mData.addAll((List<VipEntity>) o);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String msg) {
            }
        });
        HttpVip.payType(new BaseHttpListener() {
            @Override
            public void success(Object o) {
                PayType type = (PayType) o;
                payType.isWxPay = type.isWxPay;
                payType.isZfbPay = type.isZfbPay;
                wxZfLayout.setVisibility(payType.isWxPay ? View.VISIBLE : View.GONE);
                zfbZfLayout.setVisibility(payType.isZfbPay ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String msg) {
            }
        });
        zfbZf.setOnClickListener(v -> pay(false));
        wxZf.setOnClickListener(v -> pay(true));
    }

    private void pay(boolean weChat) {
        if (!SPUtils.isLogin()) {
            login();
            return;
        }
        showLoadLayout();
        HttpVip.order(mData.get(index), weChat, typeListener);
    }

    protected void setIndex(int i) {
        index = i;
        adapter.notifyDataSetChanged();
    }

    protected void setTimeText(User user, TextView tv) {
        if (user == null || user.time <= System.currentTimeMillis()) {
            tv.setText("未开通");
        } else {
            tv.setText("到期时间:" + DataUtils.timeToData(user.time, "yyyy-MM-dd"));
        }
    }

    protected abstract void login();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEntity event) {
        Toaster.toast(event.msg);
        if ("支付成功".equals(event.msg)) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

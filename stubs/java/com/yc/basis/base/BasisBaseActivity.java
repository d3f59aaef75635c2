// Stand-in for the maker's base library com.yc.basis (not served anywhere).
package com.yc.basis.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.yc.basis.R;
import com.yc.basis.widget.TitleLayout;

public abstract class BasisBaseActivity extends FragmentActivity implements View.OnClickListener {
    protected TitleLayout titleLayout;
    private View loadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        titleLayout = findViewById(R.id.title_layout);
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();

    public abstract void baseClick(View v);

    @Override
    public void onClick(View v) {
        baseClick(v);
        if (v.getId() == R.id.ll_title_back && !isFinishing()) {
            onBackPressed();
        }
    }

    protected void showLoadLayout() {
        if (loadLayout != null) return;
        FrameLayout layout = new FrameLayout(this);
        layout.setClickable(true);
        layout.setBackgroundColor(0x33000000);
        layout.addView(new ProgressBar(this), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        ((ViewGroup) findViewById(android.R.id.content)).addView(layout, -1, -1);
        loadLayout = layout;
    }

    protected void removeLoadLayout() {
        if (loadLayout == null) return;
        ((ViewGroup) loadLayout.getParent()).removeView(loadLayout);
        loadLayout = null;
    }
}

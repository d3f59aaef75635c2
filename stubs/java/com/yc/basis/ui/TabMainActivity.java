// Stand-in for the maker's base library com.yc.basis (not served anywhere).
package com.yc.basis.ui;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.yc.basis.base.BasisBaseActivity;

public abstract class TabMainActivity extends BasisBaseActivity {
    protected DrawerLayout drawerLayout;

    @Override
    protected void initData() {
    }

    public void close() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }
}

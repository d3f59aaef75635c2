// Stand-in for the maker's base library com.yc.basis (not served anywhere).
package com.yc.basis.base;

import android.view.View;

public interface RecyclerOnIntemClickListener {
    void onClick(View view, int position);
}

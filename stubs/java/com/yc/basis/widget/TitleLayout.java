// Stand-in for the maker's base library com.yc.basis (not served anywhere).
package com.yc.basis.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yc.basis.R;

public class TitleLayout extends FrameLayout {
    private TextView title;

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.basis_title, this);
        title = findViewById(R.id.tv_title_title);
        if (context instanceof Activity) {
            title.setText(((Activity) context).getTitle());
        }
        if (context instanceof View.OnClickListener) {
            findViewById(R.id.ll_title_back).setOnClickListener((View.OnClickListener) context);
        }
    }

    public void setTitleText(String text) {
        title.setText(text);
    }
}

// Stand-in for the maker's base library com.yc.basis (not served anywhere).
package com.yc.basis.dialog;

import android.content.Context;
import android.widget.TextView;

import com.yc.basis.R;

public class CommonDialog extends BaseDialog {
    private TextView desc, ok;
    private BaseDialogListener listener;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.basis_dialog_common);
        setWidth();
        desc = findViewById(R.id.basis_dialog_desc);
        ok = findViewById(R.id.basis_dialog_ok);
        findViewById(R.id.basis_dialog_cancel).setOnClickListener(v -> myDismiss());
        ok.setOnClickListener(v -> {
            myDismiss();
            if (listener != null) listener.ok(null);
        });
    }

    public void setDesc(String text) {
        desc.setText(text);
    }

    public void setOk(String text) {
        ok.setText(text);
    }

    public void setBaseDialogListener(BaseDialogListener listener) {
        this.listener = listener;
    }
}

/*
 * Centre popup that inflates layout_zfb_red_dialog and wires only its close button: a tap
 * dismisses the popup, then calls exit() on the ClickListener if one is set.
 */
package com.weltario.distanceday.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltario.distanceday.R;

/**
 * 支付宝红包弹窗：关闭时通知 ClickListener.exit()
 */
public class ZFBRedDialogView extends CenterPopupView {

    private ClickListener clickListener;

    public ZFBRedDialogView(@NonNull Context context) {
        super(context);
    }

    /**
     * Takes this file's ClickListener, not View.OnClickListener, so it overloads View's
     * setOnClickListener rather than replacing it; a click on the popup's root is unaffected.
     */
    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_zfb_red_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.layout_zfb_red_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null) {
                    clickListener.exit();
                }
            }
        });
    }

    public interface ClickListener {
        void exit();
    }
}

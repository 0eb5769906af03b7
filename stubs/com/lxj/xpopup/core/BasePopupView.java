// Stands in for XPopup's popup base view (com.lxj.xpopup.core.BasePopupView): a view shown inside an android.app.Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The popup's own layout, inflated into this view on the first show(). */
    protected abstract int getImplLayoutId();

    /** Called once, after the layout is inflated: its views can be looked up here. */
    protected void onCreate() {
    }

    /** Shows the popup in a dialog (back key and taps outside close it). */
    public BasePopupView show() {
        if (dialog == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            // the dialog may be wider than the layout (its theme's minimum width): keep it in the middle
            ((LayoutParams) getChildAt(0).getLayoutParams()).gravity = Gravity.CENTER;
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            onCreate();
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

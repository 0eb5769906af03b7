/*
 * Centre popup that inflates dialog_member_tip and wires its two buttons to a SubmitListener. Each
 * button first dismisses the popup and then calls the matching listener method if one is set; with
 * no listener, the buttons only close it. The listener is read at click time, so it can be set any
 * time before a click.
 */
package com.weltario.distanceday.widget.dialog;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltario.distanceday.R;

/**
 * 会员提示弹窗：今日免费时长已用完，开通会员或退出。两个按钮都会先关闭弹窗再通知监听。
 */
public class MemberTipDialogView extends CenterPopupView {

    private SubmitListener submitListener;

    public MemberTipDialogView(Context context) {
        super(context);
    }

    public void setOnClickSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_member_tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Dismissing before the callback means a callback that opens a screen or ends the process
        // acts with the popup already closed.
        findViewById(R.id.dialog_member_tip_submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickSubmit();
                }
            }
        });
        findViewById(R.id.dialog_member_tip_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (submitListener != null) {
                    submitListener.onClickCancel();
                }
            }
        });
    }

    public interface SubmitListener {
        void onClickSubmit();

        void onClickCancel();
    }
}

/*
 * Takes free-form feedback text and sends it with sendFeedback. On success it thanks the user and
 * closes; on failure it shows the error message and keeps the text for another try. Views are
 * looked up by id in initView without a binding class, and initData loads nothing.
 */
package com.weltario.distanceday.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltario.distanceday.R;
import com.weltario.distanceday.net.EnpcryptionRetrofitWrapper;
import com.weltario.lib.act.AbsActivity;
import com.weltario.lib.utils.ToastUtil;

import io.reactivex.functions.Consumer;

/**
 * 意见反馈
 */
public class FeedbackActivity extends AbsActivity {

    private EditText etContent;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.layout_user_title_text)).setText("意见反馈");
        findViewById(R.id.layout_user_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etContent = findViewById(R.id.act_feedback_et_content);
        findViewById(R.id.act_feedback_btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Empty text is refused before anything is sent.
     */
    private void submit() {
        // Trimmed before the check, so spaces-only input counts as empty. The trimmed text is what
        // gets sent.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showMidleToast("请输入反馈内容");
            return;
        }
        // The request joins mSubscriptions, the base class's container for this screen's
        // subscriptions.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .sendFeedback(content)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean ok) throws Exception {
                        ToastUtil.showMidleToast("感谢您的反馈");
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showMidleToast(throwable.getMessage());
                    }
                }));
    }
}

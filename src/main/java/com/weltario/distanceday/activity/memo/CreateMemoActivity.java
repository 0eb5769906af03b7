/*
 * Edits a memo's title and content and sends it to the server through
 * EnpcryptionRetrofitWrapper.saveMemo. initView reads the "data" extra: an existing UserMemo fills
 * the fields in initData; otherwise the "title" and "content" extras do, as
 * MineQuotationListActivity uses to pass a quote's author and text. Clicks arrive through the
 * ButterKnife binding class. The screen closes on back or after a successful save, and stays open
 * with a toast when validation or the request fails.
 */
package com.weltario.distanceday.activity.memo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltario.distanceday.R;
import com.weltario.distanceday.entity.memo.UserMemo;
import com.weltario.distanceday.net.EnpcryptionRetrofitWrapper;
import com.weltario.distanceday.widget.view.CustomerToast;
import com.weltario.lib.act.AbsActivity;

import io.reactivex.functions.Consumer;

/**
 * 记事编辑：新建（可带标题和内容）或修改一条已有的记事，保存到服务器后关闭。
 */
public class CreateMemoActivity extends AbsActivity {

    @BindView(R.id.act_create_memo_et_title)
    EditText etTitle;
    @BindView(R.id.act_create_memo_et_content)
    EditText etContent;

    /**
     * The memo being edited; null for a new one.
     */
    private UserMemo userMemo;

    /**
     * A new memo with both fields filled from the arguments.
     */
    public static void startActivity(Context context, String title, String content) {
        Intent intent = new Intent(context, CreateMemoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    /**
     * Edits an existing memo; saving updates it on the server.
     */
    public static void startActivity(Context context, UserMemo userMemo) {
        Intent intent = new Intent(context, CreateMemoActivity.class);
        intent.putExtra("data", userMemo);
        context.startActivity(intent);
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_create_memo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Null when the activity was started with the title/content overload, which puts no "data"
        // extra.
        userMemo = (UserMemo) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initData() {
        if (userMemo != null) {
            etTitle.setText(userMemo.title);
            etContent.setText(userMemo.content);
        } else {
            // getStringExtra returns null for a missing key, and TextView.setText(null) shows
            // empty text, so a memo opened without prefill starts blank.
            etTitle.setText(getIntent().getStringExtra("title"));
            etContent.setText(getIntent().getStringExtra("content"));
        }
    }

    @OnClick({R.id.act_create_memo_tv_back, R.id.act_create_memo_tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_create_memo_tv_back:
                finish();
                break;
            case R.id.act_create_memo_tv_save:
                saveMemo();
                break;
            default:
        }
    }

    private void saveMemo() {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // Both fields are trimmed and both are required. Whitespace-only input counts as empty,
        // and no request is made.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            CustomerToast.showToast(mContext, "标题和内容不能为空", false);
            return;
        }
        // noteid stays null for a new memo, so the server adds it; otherwise it updates that memo.
        UserMemo memo = userMemo != null ? userMemo : new UserMemo();
        // In edit mode this changes the loaded object in place, so its noteid and any other fields
        // it carried go to the server with the new text.
        memo.title = title;
        memo.content = content;
        // The memo the server returns is not read; success only shows a toast and closes the
        // screen.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .saveMemo(memo)
                .subscribe(new Consumer<UserMemo>() {
                    @Override
                    public void accept(UserMemo saved) throws Exception {
                        CustomerToast.showToast(mContext, "保存成功", false);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The exception's own message is shown as it is. The screen stays open
                        // with the text intact, so the user can save again.
                        CustomerToast.showToast(mContext, throwable.getMessage(), false);
                    }
                }));
    }
}

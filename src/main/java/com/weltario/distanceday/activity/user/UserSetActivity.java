/*
 * Lets the signed-in user change their nickname. initData fills the field from the cached
 * UserInfo, and the save button sends the trimmed text to the server. Only the UserInfo the server
 * returns is cached and posted, so the local copy changes only when the request succeeds. initData
 * writes into etNickname, which initView looks up, so initView has to run first.
 */
package com.weltario.distanceday.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.weltario.distanceday.R;
import com.weltario.distanceday.common.UserDataCacheManager;
import com.weltario.distanceday.entity.UserInfo;
import com.weltario.distanceday.net.EnpcryptionRetrofitWrapper;
import com.weltario.lib.act.AbsActivity;
import com.weltario.lib.utils.ToastUtil;

import io.reactivex.functions.Consumer;

/**
 * 用户设置：修改昵称
 */
public class UserSetActivity extends AbsActivity {

    private EditText etNickname;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserSetActivity.class));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_user_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.layout_user_title_text)).setText("设置");
        findViewById(R.id.layout_user_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etNickname = findViewById(R.id.act_user_set_et_nickname);
        findViewById(R.id.act_user_set_btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNickname();
            }
        });
    }

    @Override
    protected void initData() {
        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
        // With no cached user, or a user with no nickname yet, the field stays empty.
        if (userInfo != null && userInfo.nickname != null) {
            etNickname.setText(userInfo.nickname);
        }
    }

    /**
     * Saves on the server, then caches the server's answer and tells the mine page through
     * "USER_DATA_UPDATE".
     */
    private void saveNickname() {
        // Trimmed first, so a name of only spaces, such as "   ", becomes "" and is rejected below
        // without a request.
        String nickname = etNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showMidleToast("昵称不能为空");
            return;
        }
        // The subscription is added to the base class's mSubscriptions. finish() is called only in
        // the success handler, so the screen closes only after the server accepts the name.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .updateNickname(nickname)
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                        RxBus.get().post("USER_DATA_UPDATE", userInfo);
                        ToastUtil.showMidleToast("保存成功");
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the screen stays open with the typed text still in the field,
                        // and the error's own message is shown.
                        ToastUtil.showMidleToast(throwable.getMessage());
                    }
                }));
    }
}

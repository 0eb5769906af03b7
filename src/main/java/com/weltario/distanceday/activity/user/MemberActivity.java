/*
 * Shows and opens the user's membership. Each onResume fetches a logged-in user's member info.
 * Opening first runs BillingClient.purchase with MEMBER_TAG and, only on a paid result, asks the
 * server to open that membership. Both server answers pass through showMember, which stores the
 * info in MApp and sets UserDataCacheManager's reward flag, the flag MApp.isCanAd reads to skip
 * ads for members. Failures of either request go to showError, which shows one fixed message.
 */
package com.weltario.distanceday.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltario.distanceday.MApp;
import com.weltario.distanceday.R;
import com.weltario.distanceday.common.UserDataCacheManager;
import com.weltario.distanceday.entity.UserMemberInfo;
import com.weltario.distanceday.net.EnpcryptionRetrofitWrapper;
import com.weltario.distanceday.utils.CommonBizUtils;
import com.weltario.lib.act.AbsActivity;
import com.weltario.lib.utils.ToastUtil;

import billing.BillingClient;
import io.reactivex.functions.Consumer;

/**
 * 会员中心：显示服务器上的会员状态；开通会员要先经过支付，只有支付成功才会在服务器上开通。
 */
public class MemberActivity extends AbsActivity {

    /**
     * One value serves both as the billing item and as the tag opened on the server, so the two
     * always name the same plan.
     */
    private static final String MEMBER_TAG = "年费会员";

    private TextView tvStatus;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, MemberActivity.class));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_member;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.layout_user_title_text)).setText("会员中心");
        findViewById(R.id.layout_user_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvStatus = findViewById(R.id.act_member_tv_status);
        findViewById(R.id.act_member_tv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMember();
            }
        });
    }

    @Override
    protected void initData() {
        // Logged out: the sign-in starts; onResume loads the status once the user is back signed in.
        if (!CommonBizUtils.isLogin(mContext)) {
            tvStatus.setText("未登录");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after sign-in, so the status refreshes.
        // When logged out, no request is made and the text set in initData stays.
        if (UserDataCacheManager.getInstance().isLogin()) {
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                    .getMemberInfo()
                    .subscribe(showMember, showError));
        }
    }

    /**
     * Only a paid answer from billing opens the membership on the server; unpaid changes nothing.
     */
    private void openMember() {
        // Without a login there is no purchase and no server call.
        if (!CommonBizUtils.isLogin(mContext)) {
            return;
        }
        BillingClient.purchase(mContext, MEMBER_TAG, new BillingClient.PurchaseCallback() {
            @Override
            public void onResult(boolean paid) {
                if (!paid) {
                    ToastUtil.showMidleToast("支付未完成，会员未开通");
                    return;
                }
                // Reached only after a paid result. The server's answer replaces the shown status
                // the same way a refresh does.
                mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                        .openMember(MEMBER_TAG)
                        .subscribe(showMember, showError));
            }
        });
    }

    /**
     * The server's answer is the member state the app keeps (the tip and ads follow it).
     */
    private final Consumer<UserMemberInfo> showMember = new Consumer<UserMemberInfo>() {
        @Override
        public void accept(UserMemberInfo userMemberInfo) throws Exception {
            MApp.getInstance().setUserMemberInfo(userMemberInfo);
            // Membership is judged only by a non-empty memberTag. A null or "" tag clears the
            // reward flag, so MApp.isCanAd allows ads again.
            boolean member = !TextUtils.isEmpty(userMemberInfo.memberTag);
            UserDataCacheManager.getInstance().setReward(member);
            tvStatus.setText(member ? "当前会员：" + userMemberInfo.memberTag : "未开通会员");
        }
    };

    /**
     * Shared by the refresh and the open request. On failure, MApp's info and the reward flag keep
     * their previous values.
     */
    private final Consumer<Throwable> showError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            ToastUtil.showMidleToast("会员信息获取失败");
        }
    };
}

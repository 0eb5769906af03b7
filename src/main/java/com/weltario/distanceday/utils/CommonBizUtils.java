package com.weltario.distanceday.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lxj.xpopup.XPopup;
import com.weltario.distanceday.activity.user.MemberActivity;
import com.weltario.distanceday.common.UserDataCacheManager;
import com.weltario.distanceday.widget.dialog.MemberTipDialogView;

import signin.SignInActivity;

/**
 * Gates that several screens put before an action.
 */
public class CommonBizUtils {

    /**
     * True when a user is signed in. Otherwise the sign-in starts and false is returned, so the
     * caller stops its action; the user taps again once signed in.
     */
    public static boolean isLogin(Context context) {
        if (UserDataCacheManager.getInstance().isLogin()) {
            return true;
        }
        Intent intent = new Intent(context, SignInActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    /**
     * For a non-member past 600 seconds of play today, shows the member tip and returns true, so
     * the caller skips its action. Members and shorter play get false and no tip.
     */
    public static boolean showMemberTip(final Context context) {
        if (UserDataCacheManager.getInstance().isReward()
                || UserDataCacheManager.getInstance().getTodayPlayTime() <= 10 * 60) {
            return false;
        }
        MemberTipDialogView memberTipDialogView = new MemberTipDialogView(context);
        memberTipDialogView.setOnClickSubmitListener(new MemberTipDialogView.SubmitListener() {
            @Override
            public void onClickSubmit() {
                if (!isLogin(context)) {
                    return;
                }
                MemberActivity.startAct(context);
            }

            @Override
            public void onClickCancel() {
                System.exit(0);
            }
        });
        new XPopup.Builder(context).asCustom(memberTipDialogView).show();
        return true;
    }
}

package com.weltario.distanceday;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltario.distanceday.common.UserDataCacheManager;
import com.weltario.distanceday.entity.UserMemberInfo;

public class MApp extends Application {

    private static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

    private static MApp instance;
    private IWXAPI wxapi;
    private UserMemberInfo userMemberInfo;

    public static MApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        wxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxapi.registerApp(WX_APP_ID);
    }

    public IWXAPI getWxapi() {
        return wxapi;
    }

    public UserMemberInfo getUserMemberInfo() {
        return userMemberInfo;
    }

    public void setUserMemberInfo(UserMemberInfo userMemberInfo) {
        this.userMemberInfo = userMemberInfo;
    }

    /**
     * Whether an ad may show. With checkMember true, members (as the server last answered) get
     * none.
     */
    public boolean isCanAd(boolean checkMember) {
        return !(checkMember && UserDataCacheManager.getInstance().isReward());
    }

    /**
     * The same rule for the information-flow ads that some pages add beside their own.
     */
    public boolean isCanHAd(boolean checkMember) {
        return isCanAd(checkMember);
    }
}

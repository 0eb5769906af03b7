// Stand-in for the CSJ ad network, not rebuilt: it loads no ad, leaves the container empty and reports the ad closed.
package com.weltario.distanceday.config;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

public class ADCallBackUtils {

    /**
     * Splash ad: no ad is loaded, the container stays empty and the callback hears onClose at once.
     */
    public static void loadCSJSplashAd(Activity activity, FrameLayout container, ADCallBack callBack) {
        callBack.onClose();
    }

    /**
     * Interstitial: no ad is loaded; the callback hears onClose at once.
     */
    public static void loadCSJInteractionCSJAd(Context context, String appId, long codeId, ADCallBack callBack, boolean flag) {
        callBack.onClose();
    }

    /**
     * Info ad: no ad is loaded, so the container stays empty.
     */
    public static void showInfoCSJAD(Context context, FrameLayout container, boolean flag1, boolean flag2) {
    }
}

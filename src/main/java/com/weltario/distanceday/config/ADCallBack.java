/*
 * Callback that ad code invokes when the ad is clicked and when it is closed.
 */
package com.weltario.distanceday.config;

/**
 * 广告回调：点击与关闭
 */
public interface ADCallBack {

    void onClick();

    void onClose();
}

package com.weltario.distanceday.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * Status bar helpers.
 */
public class FStatusBarUtil {

    /**
     * Makes the status bar transparent over the window background. Content stays below the bar,
     * so no view needs an offset (callers pass null).
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}

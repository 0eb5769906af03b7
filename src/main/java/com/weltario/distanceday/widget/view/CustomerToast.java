package com.weltario.distanceday.widget.view;

import android.content.Context;
import android.widget.Toast;

public class CustomerToast {

    /**
     * @param isLong true keeps the toast up for the long duration
     */
    public static void showToast(Context context, String message, boolean isLong) {
        Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}

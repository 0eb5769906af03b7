package com.weltario.lib.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.weltario.distanceday.MApp;

/**
 * Toasts that need no caller context.
 */
public class ToastUtil {

    /**
     * Shows a short toast in the middle of the screen.
     */
    public static void showMidleToast(String message) {
        Toast toast = Toast.makeText(MApp.getInstance(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

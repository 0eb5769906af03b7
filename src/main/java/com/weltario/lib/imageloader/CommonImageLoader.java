/*
 * Single shared entry point to Glide, bound to the application instance, so requests follow the
 * app's lifecycle rather than any screen's.
 */
package com.weltario.lib.imageloader;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.weltario.distanceday.MApp;

/**
 * Loads images through Glide; callers add placeholder, error and target.
 */
public class CommonImageLoader {

    private static final CommonImageLoader INSTANCE = new CommonImageLoader();

    public static CommonImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a request that hasn't started; nothing loads until the caller calls into().
     */
    public RequestBuilder<Drawable> load(String url) {
        return Glide.with(MApp.getInstance()).load(url);
    }
}

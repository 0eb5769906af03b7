package com.weltario.lib.view.viewpagerindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies a {@link com.weltario.lib.view.viewpagerindicator.buildins.commonnavigator.CommonNavigator}
 * with its titles (one per page, in page order) and its indicator.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** Must return a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** Must return a View; it is laid over the titles. */
    public abstract IPagerIndicator getIndicator(Context context);
}

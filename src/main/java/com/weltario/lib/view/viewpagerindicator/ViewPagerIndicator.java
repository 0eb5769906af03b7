/*
 * FrameLayout that holds one CommonNavigator filling it and forwards the pager's scroll and
 * selection events to it. Calls that arrive before setNavigator are dropped, so
 * ViewPagerHelper.bind needs the navigator set first to show the starting page.
 */
package com.weltario.lib.view.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.weltario.lib.view.viewpagerindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Holds a tab navigator and passes the pager's moves on to it (see {@link ViewPagerHelper}).
 */
public class ViewPagerIndicator extends FrameLayout {

    private CommonNavigator navigator;

    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        this.navigator = navigator;
        // Clears any earlier navigator, so calling this again swaps navigators instead of stacking
        // two.
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            // The pixel offset is dropped; the navigator works only from the page index and the
            // 0–1 fraction.
            navigator.onPageScrolled(position, positionOffset);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }
}

/*
 * A subclass that adds nothing, so layouts can name the pager under this package; both
 * constructors only pass through, and XML inflation uses the two-argument one.
 */
package com.weltario.distanceday.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for {@link com.weltario.lib.view.NoScrollViewPager}.
 */
public class NoScrollViewPager extends com.weltario.lib.view.NoScrollViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

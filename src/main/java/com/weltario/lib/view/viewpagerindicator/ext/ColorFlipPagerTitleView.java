package com.weltario.lib.view.viewpagerindicator.ext;

import android.content.Context;

import com.weltario.lib.view.viewpagerindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * The tab title the pages use: a {@link SimplePagerTitleView} whose colour flips when its page is
 * selected.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }
}

package com.weltario.lib.view.viewpagerindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * Marks the current page under the titles.
 */
public interface IPagerIndicator {

    /**
     * @param titles         the title views in page order (same parent coordinates as the indicator)
     * @param position       the page shown at the left
     * @param positionOffset how far (0..1) the pager has moved toward position + 1
     */
    void onPageScrolled(List<View> titles, int position, float positionOffset);
}

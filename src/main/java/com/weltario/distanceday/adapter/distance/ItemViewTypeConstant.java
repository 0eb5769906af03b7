/*
 * Gives the row-data and footer view types the ids 0 and 1, in the order declared, by
 * post-incrementing one shared counter.
 */
package com.weltario.distanceday.adapter.distance;

public class ItemViewTypeConstant {

    private static int VIEW_TYPE_BASE = 0;

    public static final int VIEW_TYPE_ROW_DATA = VIEW_TYPE_BASE++;
    public static final int VIEW_TYPE_FOOTER = VIEW_TYPE_BASE++;
}

package com.weltario.distanceday.entity.distance;

/**
 * The last grid card: only its icon.
 */
public class FooterModel {

    private final int resId;

    public FooterModel(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}

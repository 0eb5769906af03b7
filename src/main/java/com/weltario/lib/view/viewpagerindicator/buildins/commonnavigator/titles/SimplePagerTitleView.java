/*
 * A TextView used as a tab title. The constructor fixes centred, single-line text with side
 * padding, and the navigator's onSelected and onDeselected calls switch the text colour between
 * the two stored colours.
 */
package com.weltario.lib.view.viewpagerindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.weltario.lib.view.viewpagerindicator.buildins.UIUtil;
import com.weltario.lib.view.viewpagerindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A one-line, centred tab title in its normal colour, or in its selected colour while its page is
 * the current one.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    /**
     * Both colours are 0, a fully transparent colour, until their setters are called.
     */
    private int normalColor;
    private int selectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // Horizontal padding comes from UIUtil.dip2px(context, 10); top and bottom padding stay 0.
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * A colour is applied only through these two calls, so setting a colour alone does not change
     * the text already shown.
     */
    @Override
    public void onSelected() {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected() {
        setTextColor(normalColor);
    }
}

package com.weltario.lib.view.viewpagerindicator.buildins.commonnavigator.abs;

/**
 * A tab title: told when its page becomes the selected one and when it stops being it.
 */
public interface IPagerTitleView {

    void onSelected();

    void onDeselected();
}

package com.bramerix.android.keyboard.view.magicindicator.buildins.commonnavigator.abs;

/** A page's title in the strip. */
public interface IPagerTitleView {

    void onSelected();

    void onDeselected();
}

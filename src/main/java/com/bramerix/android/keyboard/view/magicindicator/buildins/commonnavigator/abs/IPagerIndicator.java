package com.bramerix.android.keyboard.view.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

/** Marks the current page under its title, moving along as the pager scrolls. */
public interface IPagerIndicator {

    void onPageScrolled(ViewGroup titles, int position, float positionOffset);
}

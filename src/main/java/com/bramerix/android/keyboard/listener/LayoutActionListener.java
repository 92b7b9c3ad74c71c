/*
 * Callback for three layout actions: dimming floating icons, hiding the search input and
 * resetting.
 */
package com.bramerix.android.keyboard.listener;

public interface LayoutActionListener {


    void dimFloatingIcons();

    void hideSearchInput();

    void onReset();
}

/*
 * Callback for selecting either a ThemeModel or a ThemeInfo, each with a flag for whether the
 * selection came from the input dialog.
 */
package com.bramerix.android.keyboard.listener;

import com.bramerix.android.keyboard.theme.ThemeInfo;
import com.bramerix.android.keyboard.ui.theme.ThemeModel;

public interface OnThemeSelectedListener {

    void onThemeSelected(ThemeModel themeModel, boolean isFromInputDialog);

    void onInfoSelected(ThemeInfo info, boolean isFromInputDialog);
}

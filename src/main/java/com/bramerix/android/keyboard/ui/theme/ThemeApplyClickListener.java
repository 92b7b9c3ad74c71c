package com.bramerix.android.keyboard.ui.theme;

import android.view.View;

final class ThemeApplyClickListener implements View.OnClickListener {

    private final ThemeAdapter2 adapter;
    private final int position;
    private final ThemeModel theme;

    ThemeApplyClickListener(ThemeAdapter2 adapter, int position, ThemeModel theme) {
        this.adapter = adapter;
        this.position = position;
        this.theme = theme;
    }

    @Override
    public final void onClick(View view) {
        adapter.clickListener.onThemeSelected(theme, false);
    }
}

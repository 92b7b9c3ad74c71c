/*
 * Runnable that calls the selector's updateSelectionState each time it runs, so a selection
 * refresh can be posted to run later.
 */
package com.bramerix.android.keyboard.setting;

final class PageSelectorRefreshTask implements Runnable {
    private final SettingPageSelectorView selectorView;

    PageSelectorRefreshTask(SettingPageSelectorView selectorView) {
        this.selectorView = selectorView;
    }

    @Override
    public final void run() {
        selectorView.updateSelectionState();
    }
}

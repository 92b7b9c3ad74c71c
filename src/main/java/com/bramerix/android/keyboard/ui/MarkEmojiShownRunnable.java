/*
 * Runnable that calls AppPreferences.markEmojiShown and reports any exception to Crashlytics
 * instead of letting it escape; a failure while reporting is also swallowed.
 */
package com.bramerix.android.keyboard.ui;

import com.crashlytics.android.Crashlytics;
import com.bramerix.android.keyboard.utils.AppPreferences;

/** Mark emoji shown flag in local preferences. */
final class MarkEmojiShownRunnable implements Runnable {
    final EmojiAppliedRunnable parentRunnable;

    MarkEmojiShownRunnable(EmojiAppliedRunnable parentRunnable) {
        this.parentRunnable = parentRunnable;
    }

    @Override
    public final void run() {
        try  {
            AppPreferences.markEmojiShown();
        } catch (Exception e) {
            try {
                Crashlytics.logException(e);
            } catch (Exception ignored) {
            }

        }
    }
}

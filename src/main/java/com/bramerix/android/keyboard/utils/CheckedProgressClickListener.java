/*
 * Forwards a click as a name toggle with the stored text and true, but only once the progress bar
 * reports it has finished.
 */
package com.bramerix.android.keyboard.utils;

import android.view.View;

import com.bramerix.android.keyboard.listener.OnNameToggleListener;
import com.bramerix.android.keyboard.view.progressbar.FlikerProgressBar;

public final class CheckedProgressClickListener implements View.OnClickListener {
    final FlikerProgressBar progressBar;
    final OnNameToggleListener listener;
    final String text;

    public CheckedProgressClickListener(FlikerProgressBar bar, OnNameToggleListener listener, String text) {
        this.progressBar = bar;
        this.listener = listener;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        // The flag is read at click time, so the same listener does nothing while loading and
        // starts acting as soon as progress completes, without being registered again.
        if (progressBar.finished) {
            listener.onToggle(text, true);
        }
    }
}

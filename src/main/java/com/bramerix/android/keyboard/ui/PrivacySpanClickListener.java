package com.bramerix.android.keyboard.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/** The guide's "Terms…" line: opens the terms page (the one About opens). */
final class PrivacySpanClickListener extends ClickableSpan {
    final GuideNewActivity activity;

    PrivacySpanClickListener(GuideNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://terms.example/home")));
        } catch (Throwable ignored) {
        }
    }
}

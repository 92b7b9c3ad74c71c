/*
 * Opens an empty dialog, stores it in the activity's dialog field, and then replaces its window
 * content with the preview-to-settings layout. The layout's OK button gets a dismiss listener
 * built on the same activity.
 */
package com.bramerix.android.keyboard.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;

import com.bramerix.android.keyboard.R;

final class GuidePreviewClickListener implements View.OnClickListener {
    final GuideNewActivity activity;

    @Override
    public final void onClick(View view) {
        activity.dialog = new AlertDialog.Builder(activity).create();
        activity.dialog.show();
        Window preDialogWindow = activity.dialog.getWindow();
        preDialogWindow.setContentView(R.layout.guide_preview_to_setting_page);
        preDialogWindow.findViewById(R.id.guide_preview_dialog_ok).setOnClickListener(new GuideDismissClickListener(activity));
    }

    GuidePreviewClickListener(GuideNewActivity activity) {
        this.activity = activity;
    }
}

/*
 * Handles the detail screen's download/delete button. The button's current text is the only state
 * it checks. Download opens the confirmation dialog, and delete renames the installed add-on
 * folder.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.view.View;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.quicktext.sticker.StickerFiles;

import java.io.File;

final class StickerButtonListener implements View.OnClickListener {
    final StickerDetailActivity activity;
    StickerButtonListener(StickerDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Any text other than the delete string, including the download string, takes the download
        // path.
        if(!activity.downloadTextView.getText().toString().equals(activity.getResources().getString(R.string.sticker_delete_button_string))) {
            StickerDialog dialog = new StickerDialog(activity, activity.sticker.getIcon(), new DownloadConfirmListener(this));
            dialog.show();
        } else {
            String id = String.valueOf(activity.sticker.getId());
            // The button returns to the download state only when renameAddonDir reports success;
            // on failure it keeps showing delete.
            boolean result = StickerFiles.renameAddonDir(new File(StickerFiles.getUserDir(),id),id);
            if(result) {
                activity.downloadTextView.setText(R.string.sticker_download_button_string);
                activity.downloadTextView.setBackground(activity.getResources().getDrawable(R.drawable.sticker_down_bg));
            }
        }
    }
}

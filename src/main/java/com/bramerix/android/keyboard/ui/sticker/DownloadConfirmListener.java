/*
 * Runs after the sticker dialog closes with its progress finished. It moves the pack from the
 * cache folder to the user folder and records its id in the add-on order. It then switches the
 * button to its delete state, schedules the input field to take focus and asks DownloadService to
 * fetch the pack.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.content.Intent;
import android.text.TextUtils;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.listener.OnSimpleActionListener;
import com.bramerix.android.keyboard.quicktext.sticker.StickerFiles;
import com.bramerix.android.keyboard.service.DownloadService;
import com.bramerix.android.keyboard.utils.AppPreferences;

import java.io.File;

final class DownloadConfirmListener implements OnSimpleActionListener {
    final StickerButtonListener buttonListener;
    DownloadConfirmListener(StickerButtonListener buttonListener){
        this.buttonListener = buttonListener;
    }
    @Override
    public void onAction() {
        File packFolder = new File(StickerFiles.getCacheDir(),String.valueOf(buttonListener.activity.sticker.getId()));
        if(packFolder.exists() && packFolder.isDirectory()) {
            // Both folders are named by the sticker id, so a pack cached as cacheDir/12 becomes
            // userDir/12 when the rename succeeds.
            boolean result = packFolder.renameTo(new File(StickerFiles.getUserDir(),String.valueOf(buttonListener.activity.sticker.getId())));
            if(result) {
                // The order is a comma-separated id list that only grows on a successful move, for
                // example "" becomes "12" and "5,7" becomes "5,7,12".
                String ids = AppPreferences.getStickerAddonSort();
                if(!TextUtils.isEmpty(ids)) {
                    ids += ",";
                }
                ids += buttonListener.activity.sticker.getId();
                AppPreferences.setStickerAddonSort(ids);
            }
        }
        // This holds when the cache folder was just moved, and also when it never existed; in both
        // cases the button flips to delete.
        if(!packFolder.exists()){
            buttonListener.activity.downloadTextView.setText(R.string.sticker_delete_button_string);
            buttonListener.activity.downloadTextView.setBackground(buttonListener.activity.getResources().getDrawable(R.drawable.sticker_delete_button_bg));
        }
        AppPreferences.setStickerShowPos(1);
        AppPreferences.setQuickTextShowItemPos(1);
        // The 1000 ms delay lets the focus and keyboard step run a second after the button update,
        // on the activity's handler.
        buttonListener.activity.handler.postDelayed(new FocusInputRunnable(this),1000);
        // The service receives the sticker id and the "sticker_down" command as extras; it starts
        // regardless of whether the rename worked.
        Intent dl_intent = new Intent(buttonListener.activity.getApplicationContext(),DownloadService.class);
        dl_intent.putExtra("id",buttonListener.activity.sticker.getId());
        dl_intent.putExtra("cmd","sticker_down");
        buttonListener.activity.startService(dl_intent);
    }
}

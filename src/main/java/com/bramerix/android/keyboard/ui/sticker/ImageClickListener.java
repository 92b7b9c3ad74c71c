/*
 * Opens one sticker image from the detail screen's grid through GifFileUtils when its view is
 * clicked.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.content.Context;
import android.view.View;

import com.bramerix.android.keyboard.utils.GifFileUtils;

import java.io.File;

final class ImageClickListener implements View.OnClickListener
{
    final StickerDetailActivity.StickerImageAdapter adapter;
    final int position;
    ImageClickListener(StickerDetailActivity.StickerImageAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Context context = v.getContext().getApplicationContext();
        // The position is fixed when the listener is built, so it indexes imageFiles as the list
        // stands at click time.
        File file = adapter.imageFiles.get(position);

        GifFileUtils.openGif(context,file);

    }
}

/*
 * Shows a sticker image file in a translucent dialog with a close button and four action buttons.
 * Three of them send the file to a fixed app package, and the fourth saves it through
 * GifFileUtils. The container of each share button is made visible only when its package is
 * installed, and that check runs once in onCreate. Each share tap starts a new ShareIntentThread
 * that reads imageFile from this dialog, so the field must stay set while that thread runs.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.GifFileUtils;
import com.bramerix.android.keyboard.utils.MiscUtils;

import java.io.File;

public final class ShareStickerDialog extends AppCompatDialog implements View.OnClickListener {
    /**
     * Image that is shown, shared and saved; ShareIntentThread reads it on its own thread.
     */
    File imageFile;

    public ShareStickerDialog(Context context, File imageFile) {
        super(context, R.style.Dialog_Translucent);
        this.imageFile = imageFile;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_sticker_add_share);
        ImageView mainStickerImageView = (ImageView) this.findViewById(R.id.sticker_add_dialog_share_main_image_view);
        // Glide loads the file into the main view asynchronously, so onCreate does not wait for
        // decoding.
        Glide.with(this.getContext()).load(this.imageFile).into(mainStickerImageView);
        ((ImageView) this.findViewById(R.id.sticker_sdd_dialog_share_close_image_view)).setOnClickListener(new DismissClickListener(this));
        ImageView btn1 = (ImageView) this.findViewById(R.id.sticker_add_share_icon1_btn_image_view);
        ImageView btn2 = (ImageView) this.findViewById(R.id.sticker_add_share_icon2_btn_image_view);
        ImageView btn3 = (ImageView) this.findViewById(R.id.sticker_add_share_icon3_btn_image_view);
        ImageView btn4 = (ImageView) this.findViewById(R.id.sticker_add_share_icon4_btn_image_view);
        // Each check can only turn a container visible; when the package is missing, the container
        // keeps whatever visibility the layout gives it.
        if (MiscUtils.isPackageInstalled("com.facebook.orca")) {
            this.findViewById(R.id.share_icon1).setVisibility(View.VISIBLE);
        }
        if (MiscUtils.isPackageInstalled("com.whatsapp")) {
            this.findViewById(R.id.share_icon2).setVisibility(View.VISIBLE);
        }
        if (MiscUtils.isPackageInstalled("com.snapchat.android")) {
            this.findViewById(R.id.share_icon3).setVisibility(View.VISIBLE);
        }
        // All four buttons get this dialog as their listener, whether or not their containers are
        // shown.
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onClick(View view) {
        // The button id picks the target package; the fourth button saves the image instead of
        // sharing it, and any other id is ignored.
        switch (view.getId()) {
            case R.id.sticker_add_share_icon1_btn_image_view:
                this.shareToApp("com.facebook.orca");
                break;
            case R.id.sticker_add_share_icon2_btn_image_view:
                this.shareToApp("com.whatsapp");
                break;
            case R.id.sticker_add_share_icon3_btn_image_view:
                this.shareToApp("com.snapchat.android");
                break;
            case R.id.sticker_add_share_icon4_btn_image_view:
                GifFileUtils.saveImage(this.getContext(), this.imageFile);
                break;
            default:
                break;
        }
    }

    /**
     * Each tap starts its own thread, so the target lookup and the launch stay off the UI thread;
     * two quick taps start two threads.
     */
    private void shareToApp(String packageName) {
        new ShareIntentThread(this, packageName).start();
    }
}

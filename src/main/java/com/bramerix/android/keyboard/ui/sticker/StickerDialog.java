/*
 * Shows a sticker preview dialog with an icon, a timed progress bar and an ad slot. onCreate loads
 * the icon with Glide and starts a 4-second animator whose update and end listeners drive the bar.
 * It then starts an AdLoader that fills the ad container. dismiss stops the animation and runs the
 * close listener only if the animation had finished.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.ad.AdCallback;
import com.bramerix.android.keyboard.ad.AdLoader;
import com.bramerix.android.keyboard.listener.OnSimpleActionListener;
import com.bramerix.android.keyboard.view.progressbar.MagicProgressBar;

import java.util.ArrayList;

public final class StickerDialog extends AppCompatDialog {



    private String imageUrl;
    private OnSimpleActionListener closeListener;

    public StickerDialog(Context context, String imageUrl, OnSimpleActionListener closeListener) {
        super(context);
        this.imageUrl = imageUrl;
        this.closeListener = closeListener;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sticker_detail);
        ImageView imageView = (ImageView) findViewById(R.id.sticker_dialog_iv);
        Glide.with(getContext()).load(imageUrl).into(imageView);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.sticker_dialog_ad);
        MagicProgressBar progressBar = (MagicProgressBar) findViewById(R.id.sticker_progressbar);
        findViewById(R.id.sticker_dialog_iv_close).setOnClickListener(new DialogDismissListener(this));
        TextView textView = (TextView) findViewById(R.id.sticker_download);
        animator = new ValueAnimator();
        // Three keyframes spread evenly over the 4000 ms: progress reaches 0.8 halfway through the
        // animation's eased timeline, then slows toward 1.
        animator.setFloatValues(0,0.8f,1f);
        animator.addUpdateListener(new ProgressUpdateListener(this,progressBar));
        animator.addListener(new DownloadAnimatorListener(this,progressBar,textView));
        animator.setDuration(4000);
        animator.start();
        // 加载广告
        ArrayList<String> adConfigArray = new ArrayList<>();
        adConfigArray.add("admob");
        String admobId = "ca-app-pub-0000000000000000/0000000000";
        adConfigArray.add(admobId);
        adListener = new AdViewListener(this,linearLayout);
        // The loader is not kept in a field; only the callback is kept, in adListener, which
        // dismiss clears.
        new AdLoader(adListener, getContext(), adConfigArray);

    }
    AdCallback adListener;
    private ValueAnimator animator;
    boolean downloadFinished;
    @Override
    public final void dismiss() {
        super.dismiss();
        // Listeners are removed before cancel because cancel also fires onAnimationEnd. Without
        // this, closing early would mark the download finished.
        animator.removeAllListeners();
        adListener = null;
        animator.cancel();
        // This is true only if the animation ran its full 4 seconds before the dialog closed, so
        // an early close skips the confirm action.
        if(downloadFinished) {
            closeListener.onAction();
        }
    }
}

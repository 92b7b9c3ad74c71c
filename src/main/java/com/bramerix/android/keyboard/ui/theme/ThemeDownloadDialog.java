/*
 * Shows a theme's large image with a time-driven progress bar, then a success state with an apply
 * button, and loads an ad below. Progress runs in two animator phases. onCreate animates 0 to 0.8
 * over 4 s; when that ends, ProgressAnimListener sets progressAnimDone and calls
 * startSuccessAnimation, which animates 0.8 to 1.0 over 1 s only if ready is also true. Both
 * animators feed onAnimationUpdate, which passes the value to the progress bar.
 * SuccessAnimListener sets successShown, and dismiss reads that flag to decide whether to mark the
 * theme as cancelled and delete its files.
 */
package com.bramerix.android.keyboard.ui.theme;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.ad.AdCallback;
import com.bramerix.android.keyboard.ad.AdLoader;
import com.bramerix.android.keyboard.listener.OnCloseListener;
import com.bramerix.android.keyboard.service.DownloadService;
import com.bramerix.android.keyboard.view.progressbar.MagicProgressBar;

import java.util.ArrayList;

public final class ThemeDownloadDialog extends AppCompatDialog implements ValueAnimator.AnimatorUpdateListener {

    MagicProgressBar progressBar;
    TextView statusText;
    TextView applyButton;
    /**
     * Set outside this class. The success phase needs both this flag and progressAnimDone.
     */
    boolean ready = false;
    boolean successShown = false;
    boolean progressAnimDone = false;
    AdCallback adCallback;
    ThemeModel theme;
    private ValueAnimator successAnimator;
    private ValueAnimator progressAnimator;
    OnCloseListener callback;

    public ThemeDownloadDialog(Context context, ThemeModel theme, OnCloseListener callback) {
        super(context);
        this.theme = theme;
        this.callback = callback;
        // Takes this theme out of the service's cancelled set, undoing the mark that an earlier
        // dismiss before success would have added.
        DownloadService.cancelledThemes.remove(theme.theme_id);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_theme_download_prog);
        progressBar = findViewById(R.id.sticker_progressbar);
        statusText = findViewById(R.id.sticker_download);
        applyButton = findViewById(R.id.theme_download_apply);
        ImageView imageView = findViewById(R.id.sticker_dialog_iv);
        LinearLayout adContainer = findViewById(R.id.sticker_dialog_ad);
        Glide.with(getContext()).load(theme.big_image).into(imageView);
        // Stays hidden until SuccessAnimListener reveals it at the end of the success phase.
        applyButton.setVisibility(View.GONE);
        applyButton.setOnClickListener(new DialogApplyClickListener(this));
        findViewById(R.id.sticker_dialog_iv_close).setOnClickListener(new DialogCloseClickListener(this));
        progressAnimator = new ValueAnimator();
        // Stops at 0.8, so the last fifth of the bar is left for the success animation.
        progressAnimator.setFloatValues(0f, 0.8f);
        progressAnimator.addUpdateListener(this);
        progressAnimator.addListener(new ProgressAnimListener(this));
        progressAnimator.setDuration(4000L);
        progressAnimator.start();
        ArrayList<String> adCodes = new ArrayList<>();
        adCodes.add("admob");
        adCodes.add("YOUR_ADMOB_AD_UNIT_ID");
        adCallback = new ThemeAdListener(this, adContainer);
        // The loaded ad reaches the container through ThemeAdListener.
        new AdLoader(adCallback, getContext(), adCodes);
    }

    final void startSuccessAnimation() {
        // Called when the progress phase ends. If ready is still false then, nothing happens, and
        // the success phase starts only if this is called again once ready is true.
        if (progressAnimDone && ready) {
            successAnimator = new ValueAnimator();
            successAnimator.setFloatValues(0.8f, 1.0f);
            successAnimator.addUpdateListener(this);
            successAnimator.addListener(new SuccessAnimListener(this));
            successAnimator.setDuration(1000L);
            successAnimator.start();
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        adCallback = null;
        // Listeners are removed before cancel because cancel fires onAnimationEnd, which would
        // otherwise set progressAnimDone or successShown and start or finish the success phase on
        // a dismissed dialog.
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        if (successAnimator != null) {
            successAnimator.removeAllListeners();
            successAnimator.cancel();
        }
        // Closing before the success phase has finished counts as a cancel: the theme id goes into
        // the service's cancelled set and its files are deleted. After success, files are kept
        // whether the apply button or the close icon is used.
        if (!successShown) {
            DownloadService.cancelledThemes.add(theme.theme_id);
            ThemeFiles.deleteTheme(theme.theme_id);
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Both animators report here, so the value runs 0 to 0.8 and then 0.8 to 1.0.
        float progress = (float) valueAnimator.getAnimatedValue();
        progressBar.setSmoothPercent(progress);
    }
}

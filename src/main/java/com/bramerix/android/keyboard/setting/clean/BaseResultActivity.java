/*
 * Base for the result screens. On creation it tints the status bar with the tab color, and on each
 * resume it wires the back view to finish the screen. On destruction it clears the cache map,
 * passes the animators list to AnimatorUtils.cancelAnimators, destroys the ad view when the loader
 * has one, and drops the ad callback.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.ad.AdCallback;
import com.bramerix.android.keyboard.ad.AdLoader;
import com.bramerix.android.keyboard.utils.AnimatorUtils;
import com.bramerix.android.keyboard.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseResultActivity extends AppCompatActivity {
    public AdCallback adCallback;
    private boolean colorApplied = false;
    public HashMap cacheMap;

    /**
     * Subclasses and their helper tasks add each animator they start here, so onDestroy can cancel
     * them together.
     */
    public List<Animator> animators = new ArrayList<>();
    AdLoader adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int color = ContextCompat.getColor(this, R.color.tab);
        if (colorApplied) {
            StatusBarUtils.resetStatusBarColor(this);
        }
        StatusBarUtils.setStatusBarColor(this, color);
        colorApplied = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Looked up here, after subclasses have set their layout in onCreate; layouts without
        // iv_back are skipped.
        View v = findViewById(R.id.iv_back);
        if (v != null) {
            v.setOnClickListener(new BackClickListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cacheMap != null) {
            cacheMap.clear();
        }
        AnimatorUtils.cancelAnimators(animators);
        // The loader is only set by subclasses and its view may not exist, so both are checked
        // before destroying.
        if (adLoader != null && adLoader.adView != null) {
            adLoader.adView.destroy();
        }
        adCallback = null;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A null intent is replaced with an empty one so the superclass call never receives null.
        if (intent == null) {
            intent = new Intent();
        }
        super.startActivityForResult(intent, requestCode);
    }
}

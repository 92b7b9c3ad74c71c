/*
 * Base activity that sets the status bar color on creation. On each resume it checks, through
 * InputMethodUtils, that the input method is both enabled and selected. If either check fails, it
 * opens GuideNewActivity in a fresh task. It also wires the fl_back view, when the layout has one,
 * to onBackPressed.
 */
package com.bramerix.android.keyboard.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.InputMethodUtils;
import com.bramerix.android.keyboard.utils.StatusBarUtils;

public class GuideGuardActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int status_color = ContextCompat.getColor(this, R.color.status_color);
        if (statusBarApplied) {
            StatusBarUtils.resetStatusBarColor(this);
        }
        StatusBarUtils.setStatusBarColor(this, status_color);
        statusBarApplied = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (!InputMethodUtils.isInputMethodEnabled(this, inputMethodManager) || !InputMethodUtils.isInputMethodSelected(this, inputMethodManager)) {
            Intent intent = new Intent(GuideGuardActivity.this, GuideNewActivity.class);
            // NEW_TASK with CLEAR_TASK drops the existing task, so back cannot return here; finish
            // also ends this instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        // Runs even when the redirect above has fired; findViewById gives null when the current
        // layout has no fl_back view.
        FrameLayout backLayout = (FrameLayout) findViewById(R.id.fl_back);
        if (backLayout != null) {
            backLayout.setOnClickListener(new BackClickListener(this));
        }
    }

    private boolean statusBarApplied = false;
}

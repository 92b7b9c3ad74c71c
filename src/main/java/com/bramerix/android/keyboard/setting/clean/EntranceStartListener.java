/*
 * Reveals the OK circle, release text, percent text and result view when the entrance animation
 * set it listens to starts; the other three callbacks do nothing.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.Animator;
import android.view.View;

final class EntranceStartListener implements Animator.AnimatorListener
    {
    final ResultEntranceRunnable parentRunnable;
    
    EntranceStartListener(ResultEntranceRunnable runnable) {
	parentRunnable = runnable;
    }
    
    public final void onAnimationCancel(Animator animator) {
    }
    
    public final void onAnimationEnd(Animator animator) {
    }
    
    public final void onAnimationRepeat(Animator animator) {
    }
    
    /**
     * Visibility changes here, not before start(), so the views only become visible once the set
     * actually begins; the activity is reached through the runnable.
     */
    public final void onAnimationStart(Animator animator) {
	parentRunnable.activity.okCircleView.setVisibility(View.VISIBLE);
	parentRunnable.activity.releaseText.setVisibility(View.VISIBLE);
	parentRunnable.activity.percentText.setVisibility(View.VISIBLE);
	parentRunnable.activity.resultView.setVisibility(View.VISIBLE);
    }
    }

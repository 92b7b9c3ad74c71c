package com.bramerix.android.keyboard.setting.clean;

import android.animation.Animator;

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
    
    public final void onAnimationStart(Animator animator) {
	parentRunnable.activity.okCircleView.setVisibility(0);
	parentRunnable.activity.releaseText.setVisibility(0);
	parentRunnable.activity.percentText.setVisibility(0);
	parentRunnable.activity.resultView.setVisibility(0);
    }
    }

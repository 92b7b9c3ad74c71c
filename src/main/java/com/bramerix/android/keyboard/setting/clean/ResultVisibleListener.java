/*
 * Makes the activity's result background view visible at the moment the animation it is attached
 * to starts; the end, cancel and repeat callbacks do nothing.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.Animator;
import android.view.View;

final class ResultVisibleListener implements Animator.AnimatorListener
    {
    final BoostResultActivity activity;
    
    ResultVisibleListener(BoostResultActivity boostResultActivity) {
	activity = boostResultActivity;
    }
    
    public final void onAnimationCancel(Animator animator) {
    }
    
    public final void onAnimationEnd(Animator animator) {
    }
    
    public final void onAnimationRepeat(Animator animator) {
    }
    
    public final void onAnimationStart(Animator animator) {
	activity.resultBackgroundView.setVisibility(View.VISIBLE);
    }
    }

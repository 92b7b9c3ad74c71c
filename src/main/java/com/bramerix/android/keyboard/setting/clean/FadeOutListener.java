/*
 * Fades out the memory size, action and unit labels together over 200 ms when the animation it is
 * attached to ends. It records that set in the activity's animators list and hands control to the
 * next step by posting a ResultSequenceTask to the activity's handler.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

final class FadeOutListener implements Animator.AnimatorListener
    {
    final BoostResultActivity activity;
    
    FadeOutListener(BoostResultActivity boostResultActivity) {
	activity = boostResultActivity;
    }
    
    public final void onAnimationCancel(Animator animator) {
    }
    
    public final void onAnimationEnd(Animator animator)
    {
	// Each animator gets its own holder, and every holder has the same alpha range of 1 to 0.
	PropertyValuesHolder alpha1 = PropertyValuesHolder.ofFloat("Alpha", 1, 0);
	PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat("Alpha", 1, 0);
	PropertyValuesHolder alpha3 = PropertyValuesHolder.ofFloat("Alpha", 1, 0);
	
	ObjectAnimator disappearMemorySize = ObjectAnimator.ofPropertyValuesHolder(activity.memorySizeText, alpha1);
	ObjectAnimator disappearAction = ObjectAnimator.ofPropertyValuesHolder(activity.actionText, alpha2);
	ObjectAnimator disappearUnit = ObjectAnimator.ofPropertyValuesHolder(activity.unitText, alpha3);
	
	disappearMemorySize.setDuration(200L);
	disappearAction.setDuration(200L);
	disappearUnit.setDuration(200L);
	
	AnimatorSet set = new AnimatorSet();
	set.playTogether(disappearMemorySize, disappearAction, disappearUnit);
	set.start();
	activity.animators.add(set);
	// The task is posted at once, not when the fade ends, so it runs on a later pass of the
	// handler's queue while the 200 ms fade is still under way.
	activity.handler.post(new ResultSequenceTask(activity));
    }
    
    public final void onAnimationRepeat(Animator animator) {
    }
    
    public final void onAnimationStart(Animator animator) {
    }
    }

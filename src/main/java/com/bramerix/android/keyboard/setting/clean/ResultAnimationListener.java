/*
 * Drives the teardown stage of the boost animation. When the attached animation starts, it hides
 * the rocket light. When that animation ends, it plays one set that fades and shrinks the
 * decorative views while it grows the rocket view's scalePercent property. The rocket animator
 * carries a ResultTranslateListener, which starts the next stage as soon as that 300 ms animator
 * ends, not when the whole set ends. Every set is added to the activity's animators list.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

final class ResultAnimationListener implements Animator.AnimatorListener
    {
    final BoostResultActivity activity;
    
    ResultAnimationListener(BoostResultActivity boostResultActivity) {
	activity = boostResultActivity;
    }
    
    public final void onAnimationCancel(Animator animator) {
    }
    
    public final void onAnimationEnd(Animator animator)
    {
	// The bottom background shrinks on both axes from full size to nothing over 500 ms, using two
	// separate animators on the same view.
	PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("ScaleY", 1.0F, 0);
	PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("ScaleX", 1.0F, 0);
	ObjectAnimator bottomDisappear = ObjectAnimator.ofPropertyValuesHolder(activity.bottomBackgroundView, scaleY);
	ObjectAnimator bottomDisappearX = ObjectAnimator.ofPropertyValuesHolder(activity.bottomBackgroundView, scaleX);
	
	bottomDisappear.setDuration(500L);
	bottomDisappearX.setDuration(500L);
	
	PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("Alpha", 1.0F, 0);
	PropertyValuesHolder alpha1 = PropertyValuesHolder.ofFloat("Alpha", 1.0F, 0);
	PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat("Alpha", 1.0F, 0);
	
	// Both dots and the left background fade out over 600 ms, which is the longest part, so the
	// set as a whole lasts 600 ms.
	ObjectAnimator rightDotDisappear = ObjectAnimator.ofPropertyValuesHolder(activity.dotRightView, alpha);
	ObjectAnimator leftDotDisappear = ObjectAnimator.ofPropertyValuesHolder(activity.dotLeftView, alpha1);
	ObjectAnimator backgroundDisappear = ObjectAnimator.ofPropertyValuesHolder(activity.leftBackgroundView, alpha2);
	
	rightDotDisappear.setDuration(600L);
	leftDotDisappear.setDuration(600L);
	backgroundDisappear.setDuration(600L);
	
	
	PropertyValuesHolder alpha4 = PropertyValuesHolder.ofFloat("Alpha", 1.0F, 0);
	PropertyValuesHolder alpha5 = PropertyValuesHolder.ofFloat("Alpha", 1.0F, 0);
	PropertyValuesHolder alpha6 = PropertyValuesHolder.ofFloat("Alpha", 1.0F, 0);
	PropertyValuesHolder alpha7 = PropertyValuesHolder.ofFloat("Alpha", 1.0F, 0);
	// Animates a custom property named scalePercent from 0 to 1; ObjectAnimator applies each value
	// through the matching setter on rocketAppearView.
	PropertyValuesHolder percentScale = PropertyValuesHolder.ofFloat("scalePercent",0.0f,1.0f);
	
	ObjectAnimator ribbonDisappear1 = ObjectAnimator.ofPropertyValuesHolder(activity.circularRibbon1, alpha4);
	ObjectAnimator ribbonDisappear2 = ObjectAnimator.ofPropertyValuesHolder(activity.circularRibbon2, alpha5);
	ObjectAnimator ribbonDisappear3 = ObjectAnimator.ofPropertyValuesHolder(activity.circularRibbon3, alpha6);
	ObjectAnimator ribbonDisappear4 = ObjectAnimator.ofPropertyValuesHolder(activity.circularRibbon4, alpha7);
	ObjectAnimator circularAnimator = ObjectAnimator.ofPropertyValuesHolder(activity.rocketAppearView, percentScale);
	
	ribbonDisappear1.setDuration(300L);
	ribbonDisappear2.setDuration(300L);
	ribbonDisappear3.setDuration(300L);
	ribbonDisappear4.setDuration(300L);
	circularAnimator.setDuration(300L);
	
	// Timeline: the ribbons and this animator end at 300 ms, so the translate stage starts then,
	// while the bottom shrink runs on to 500 ms and the fades run on to 600 ms.
	circularAnimator.addListener(new ResultTranslateListener(this));
	
	AnimatorSet setAnimation=new AnimatorSet();
	setAnimation.playTogether(ribbonDisappear1, ribbonDisappear2, ribbonDisappear3, ribbonDisappear4, bottomDisappear, bottomDisappearX, rightDotDisappear, leftDotDisappear, backgroundDisappear,circularAnimator);
	setAnimation.start();
	this.activity.animators.add(setAnimation);
    }
    
    public final void onAnimationRepeat(Animator animator) {
    }
    
    public final void onAnimationStart(Animator animator) {
	this.activity.rocketLightView.setVisibility(View.GONE);
    }
    }

/*
 * Runs the stage after the rocket view's scale-in. When that animator ends, it moves the rocket
 * view up, grows the view's scalePercent2 property and shrinks the shadow view, all over 300 ms. A
 * ResultScaleEndListener then reacts once the whole set finishes. The activity is reached through
 * the ResultAnimationListener that created this listener, and the set is stored in the activity's
 * animators list.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

import com.bramerix.android.keyboard.utils.DensityUtils;

final class ResultTranslateListener implements Animator.AnimatorListener
    {
    final ResultAnimationListener parentListener;
    
    ResultTranslateListener(ResultAnimationListener listener) {
	parentListener = listener;
    }
    
    public final void onAnimationCancel(Animator animator) {
    }
    
    public final void onAnimationEnd(Animator animator)
    {
	// A negative TranslationY moves the view upward, here from its laid-out position to
	// dpToPx(600) pixels above it.
	ObjectAnimator translateAnimation = ObjectAnimator.ofFloat(parentListener.activity.rocketAppearView, "TranslationY", 0, -DensityUtils.dpToPx(600.0F));
	translateAnimation.setDuration(300L);
	
	ObjectAnimator scalePercent = ObjectAnimator.ofFloat(parentListener.activity.rocketAppearView,"scalePercent2",0, DensityUtils.dpToPx(300.0F));
	scalePercent.setDuration(300L);
	
	PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("ScaleY", 1.0F, 0);
	PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("ScaleX", 1.0F, 0);
	// Two animators on shadowView scale its Y and X axes from 1 to 0 together, shrinking it to
	// nothing.
	ObjectAnimator appearRocketTranslate = ObjectAnimator.ofPropertyValuesHolder(parentListener.activity.shadowView, scaleY);
	ObjectAnimator appearRocketTranslateX = ObjectAnimator.ofPropertyValuesHolder(parentListener.activity.shadowView, scaleX);
	
	appearRocketTranslate.setDuration(300L);
	appearRocketTranslateX.setDuration(300L);
	
	AnimatorSet set = new AnimatorSet();
	set.addListener(new ResultScaleEndListener(this));
	set.playTogether(translateAnimation,scalePercent,appearRocketTranslate,appearRocketTranslateX);
	set.start();
	parentListener.activity.animators.add(set);
    }
    
    public final void onAnimationRepeat(Animator animator) {
    }
    
    public final void onAnimationStart(Animator animator) {
    }
    }

/*
 * Plays the entrance of the result panel as one set of animations that all run together for 300
 * ms. The result view's top margin eases up by 10 dp, three views slide up 10 dp into place, and
 * four views fade from half to full opacity. An EntranceStartListener makes these views visible
 * when the set starts, and the set is stored in the activity's animators list.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import com.bramerix.android.keyboard.utils.DensityUtils;

final class ResultEntranceRunnable implements Runnable
    {
    final BoostResultActivity activity;
    
    ResultEntranceRunnable(BoostResultActivity boostResultActivity) {
	activity = boostResultActivity;
    }
    
    public final void run() {
	// Both ends are cut to whole pixels; if dpToPx gave 570.0 and 540.0, TopMarginUpdateListener
	// would receive ints running from 570 down to 540.
	ValueAnimator marginAnimation = ValueAnimator.ofInt((int) DensityUtils.dpToPx(190.0F), (int) DensityUtils.dpToPx(180.0F));
	marginAnimation.addUpdateListener(new TopMarginUpdateListener(this));
	
	PropertyValuesHolder translateY1 = PropertyValuesHolder.ofFloat("TranslationY", DensityUtils.dpToPx(10.0F), 0);
	PropertyValuesHolder translateY3 = PropertyValuesHolder.ofFloat("TranslationY", DensityUtils.dpToPx(10.0F), 0);
	PropertyValuesHolder translateY4 = PropertyValuesHolder.ofFloat("TranslationY", DensityUtils.dpToPx(10.0F), 0);
	
	ObjectAnimator translationOK = ObjectAnimator.ofPropertyValuesHolder(activity.okCircleView, translateY1);
	ObjectAnimator translationSave = ObjectAnimator.ofPropertyValuesHolder(activity.releaseText, translateY3);
	ObjectAnimator translationSaveMB = ObjectAnimator.ofPropertyValuesHolder(activity.percentText, translateY4);
	
	translationOK.setDuration(300L);
	translationSave.setDuration(300L);
	translationSaveMB.setDuration(300L);
	
	
	PropertyValuesHolder alpha1 = PropertyValuesHolder.ofFloat("Alpha", 0.5f, 1.0f);
	PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat("Alpha", 0.5f, 1.0f);
	PropertyValuesHolder alpha3 = PropertyValuesHolder.ofFloat("Alpha", 0.5f, 1.0f);
	PropertyValuesHolder alpha4 = PropertyValuesHolder.ofFloat("Alpha", 0.5f, 1.0f);
	
	// These four alpha animators get no duration of their own, so they run for ValueAnimator's
	// default of 300 ms, the same as the rest of the set.
	ObjectAnimator appearOK = ObjectAnimator.ofPropertyValuesHolder(activity.resultView, alpha1);
	ObjectAnimator appearCircular = ObjectAnimator.ofPropertyValuesHolder(activity.okCircleView, alpha2);
	ObjectAnimator appearSave = ObjectAnimator.ofPropertyValuesHolder(activity.releaseText, alpha3);
	ObjectAnimator appearMB = ObjectAnimator.ofPropertyValuesHolder(activity.percentText, alpha4);
	
	marginAnimation.setDuration(300L);
	
	AnimatorSet set=new AnimatorSet();
	set.addListener(new EntranceStartListener(this));
	set.playTogether(translationSave, translationOK,marginAnimation, appearOK,appearCircular,appearSave,appearMB,translationSaveMB);
	set.start();
	activity.animators.add(set);
    }
    }

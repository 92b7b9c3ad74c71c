/*
 * Handler for the guide theme screen that acts on two message codes: 0 plays a chained intro
 * animation of the fake apply button, and 1 calls GuideThemeActivity.stepBackToStart. The intro is
 * three AnimatorSets linked by listeners. The fade-in set moves the button along a curved path
 * while fading and widening it. Its listener then starts the jumping-beans set, which grows the
 * tip text and shadow layout while fading the button out, and that set's listener starts the blink
 * set. The path animator and all three sets are added to the activity's animators list.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.DensityUtils;
import com.bramerix.android.keyboard.utils.DisplayUtils;

/** Handles the animation for the guide theme activity. */
final class GuideAnimationHandler extends Handler {
    final GuideThemeActivity activity;

    GuideAnimationHandler(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 0 reads its views from activity fields at this moment, so the activity must have
        // bound them before the message arrives.
        if (msg.what == 0) {
            {
                GuideThemeActivity guideThemeActivity = activity;
                TextView fakeButton = activity.fakeApplyButton;
                TextView tipText = activity.chooseTipTextView;
                ShadowLayout shadowLayout = activity.applyButtonShadowLayout;
                // Scratch array shared by every update callback of the path animator below.
                float[] position = new float[2];
                // Curved path from the top center down to the apply button position
                Path path = new Path();
                float screenHeight = DisplayUtils.getScreenHeight(guideThemeActivity.getApplicationContext());
                float screenWidth = DisplayUtils.getScreenWidth(guideThemeActivity.getApplicationContext());
                // Distance from the screen bottom to the path end: button bottom margin plus
                // shadow layout height minus button height, e.g. 40 + 80 - 48 = 72 px puts the end
                // at screenHeight - 72.
                float bottomOffset = guideThemeActivity.getResources().getDimensionPixelSize(R.dimen.guide_theme_apply_button_margin_bottom)
                        + guideThemeActivity.getResources().getDimensionPixelSize(R.dimen.guide_theme_shadow_layout_height)
                        - guideThemeActivity.getResources().getDimensionPixelSize(R.dimen.guide_theme_apply_button_height);
                float centerX = screenWidth / 2.0F;
                // The path starts horizontally centered, 200 dp below the top.
                path.moveTo(centerX, DensityUtils.dpToPx(200.0F));
                float endY = screenHeight - bottomOffset;
                // The control point sits on the right screen edge, halfway between start and end
                // heights, so the curve bows right; e.g. start 600 px and end 1848 px give a
                // control y of 1224.
                path.quadTo(screenWidth, (DensityUtils.dpToPx(200.0F) + endY) / 2.0F, centerX, endY);
                PathMeasure pathMeasure = new PathMeasure();
                pathMeasure.setPath(path, false);
                // Animates a distance along the path from 0 to its full length; each update hands
                // that distance, the measure and the scratch array to placeViewOnPath with the
                // fake button.
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, pathMeasure.getLength());
                animator.addUpdateListener(animation -> GuideThemeActivity.placeViewOnPath(pathMeasure, position, fakeButton, animation));
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(500L);
                guideThemeActivity.animators.add(animator);
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(fakeButton, "Alpha", new float[]{0.5F, 1.0F});
                animator1.setInterpolator(new AccelerateDecelerateInterpolator());
                animator1.setDuration(600L);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(fakeButton, "scaleX", new float[]{0.0F, 1.0F});
                animator2.setInterpolator(new AccelerateDecelerateInterpolator());
                animator2.setDuration(600L);
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(fakeButton, "Alpha", new float[]{1.0F, 0.0F});
                animator3.setDuration(700L);
                ObjectAnimator animator4 = ObjectAnimator.ofFloat(tipText, "scaleY", new float[]{0.0F, 1.0F});
                animator4.setInterpolator(new AccelerateDecelerateInterpolator());
                animator4.setDuration(700L);
                // The shadow layout's scaleX starts at the button's height/width ratio, so it
                // begins as wide as the button is tall; e.g. 48 / 240 gives 0.2.
                ObjectAnimator animator5 = ObjectAnimator.ofFloat(shadowLayout, "scaleX", new float[]{guideThemeActivity.getResources().getDimension(R.dimen.guide_theme_apply_button_height) / guideThemeActivity.getResources().getDimension(R.dimen.guide_theme_apply_button_width), 1.0F});
                animator5.setInterpolator(new AccelerateDecelerateInterpolator());
                animator5.setDuration(700L);
                ObjectAnimator animator6 = ObjectAnimator.ofFloat(shadowLayout, "Alpha", new float[]{0.2F, 1.0F});
                animator6.setInterpolator(new AccelerateDecelerateInterpolator());
                animator6.setDuration(700L);
                // Blink pulse: both axes shrink to 0.9 and then grow back to 1.0, 200 ms per step.
                ObjectAnimator recoverZoomInX = ObjectAnimator.ofFloat(shadowLayout, "scaleX", new float[]{1.0F, 0.9F});
                recoverZoomInX.setDuration(200L);
                ObjectAnimator recoverZoomInY = ObjectAnimator.ofFloat(shadowLayout, "scaleY", new float[]{1.0F, 0.9F});
                recoverZoomInY.setDuration(200L);
                ObjectAnimator zoomOutX = ObjectAnimator.ofFloat(shadowLayout, "scaleX", new float[]{0.9F, 1.0F});
                zoomOutX.setDuration(200L);
                ObjectAnimator zoomOutY = ObjectAnimator.ofFloat(shadowLayout, "scaleY", new float[]{0.9F, 1.0F});
                zoomOutY.setDuration(200L);
                AnimatorSet recoverZoomInSet = new AnimatorSet();
                // Both before() calls are relative to recoverZoomInX, so zoomOutY and zoomOutX
                // start together once the shrink pair ends.
                recoverZoomInSet.play(recoverZoomInX).with(recoverZoomInY).before(zoomOutY).before(zoomOutX);
                // The listener receives the same set it is attached to.
                recoverZoomInSet.addListener(new GuideBlinkAnimatorListener(guideThemeActivity, recoverZoomInSet));
                guideThemeActivity.animators.add(recoverZoomInSet);
                // Sets are built in reverse order of play because each listener needs the next set
                // when it is constructed.
                AnimatorSet jumpingBeanSet = new AnimatorSet();
                // Together: the tip text grows vertically, the shadow layout widens and fades in,
                // and the fake button fades out.
                jumpingBeanSet.play(animator4).with(animator5).with(animator6).with(animator3);
                jumpingBeanSet.addListener(new GuideJumpingBeansListener(guideThemeActivity, tipText, shadowLayout, fakeButton, recoverZoomInSet));
                guideThemeActivity.animators.add(jumpingBeanSet);
                AnimatorSet fadeInSet = new AnimatorSet();
                fadeInSet.play(animator).with(animator1).with(animator2);
                fadeInSet.addListener(new GuideFadeInListener(guideThemeActivity, fakeButton, jumpingBeanSet));
                guideThemeActivity.animators.add(fadeInSet);
                // Only the first set is started here; the later sets start from the listeners'
                // onAnimationEnd.
                fadeInSet.start();
            }
        }

        // What is a single int, so at most one of the two branches runs for a message.
        if (msg.what == 1) {
            GuideThemeActivity.stepBackToStart(activity);
        }
    }
}

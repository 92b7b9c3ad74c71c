/*
 * Listener for the intro's second stage. On start it shows the tip text and the shadow layout. On
 * end it hides the fake button and turns the activity's tip text into jumping spans. It then
 * stores the resulting controller on the activity and starts the blink set.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.bramerix.android.keyboard.view.JumpingBeans.JumpingBeansController;
import com.bramerix.android.keyboard.view.JumpingBeans.JumpingBeansSpan;

final class GuideJumpingBeansListener extends AnimatorListenerAdapter {
    final GuideThemeActivity activity;
    final TextView startView;
    final ShadowLayout startLayout;
    final TextView hiddenView;
    final AnimatorSet animatorSet;

    GuideJumpingBeansListener(GuideThemeActivity activity, TextView startView,
                                              ShadowLayout startLayout, TextView hiddenView,
                                              AnimatorSet animatorSet) {
        this.activity = activity;
        this.startView = startView;
        this.startLayout = startLayout;
        this.hiddenView = hiddenView;
        this.animatorSet = animatorSet;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        startView.setVisibility(View.VISIBLE);
        startLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        {
            hiddenView.setVisibility(View.GONE);
            // The builder targets activity.chooseTipTextView, which the handler also passes in as
            // startView.
            JumpingBeansController.JumpingBeansBuilder jumpingBeansBuilder = new JumpingBeansController.JumpingBeansBuilder(activity.chooseTipTextView);
            int textLength =  activity.chooseTipTextView.getText().length();
            {
                CharSequence charSequence = jumpingBeansBuilder.textView.getText();
                // With start fixed at 0 and end equal to the text length, the range checks pass
                // for any non-null text.
                if (charSequence == null) {
                    throw new NullPointerException("The textView text must not be null");
                }
                if (textLength < 0) {
                    throw new IllegalArgumentException("The start position must be smaller than the end position");
                }
                if (textLength > charSequence.length()) {
                    throw new IndexOutOfBoundsException("The end position must be smaller than the text length");
                }
                jumpingBeansBuilder.text = charSequence;
                // The span range covers the whole text, from 0 to its length, with a delay of 50.
                jumpingBeansBuilder.useMultiSpans = true;
                jumpingBeansBuilder.start = 0;
                jumpingBeansBuilder.end = textLength;
                jumpingBeansBuilder.useMultiSpans = true;
                jumpingBeansBuilder.delay = 50;
            }
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(jumpingBeansBuilder.text);
            JumpingBeansSpan[] spans;
            // useMultiSpans is set true above, so createSpans gets the builder text; the other
            // branch would attach one span over start..end with SPAN_EXCLUSIVE_EXCLUSIVE.
            if (jumpingBeansBuilder.useMultiSpans) {
                spans = jumpingBeansBuilder.createSpans(stringBuilder);
            } else {
                spans = new JumpingBeansSpan[1];
                spans[0] = new JumpingBeansSpan(jumpingBeansBuilder.textView, jumpingBeansBuilder.loopDuration, 0, 0, jumpingBeansBuilder.animRange);
                stringBuilder.setSpan(spans[0], jumpingBeansBuilder.start, jumpingBeansBuilder.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Replacing the view's text with the spanned copy is what puts the spans on screen.
            jumpingBeansBuilder.textView.setText(stringBuilder);
            // Stored on the activity, replacing any earlier controller.
            activity.jumpingBeans = new JumpingBeansController(spans, jumpingBeansBuilder.textView);
        }

        // The blink set starts only after the spans are in place.
        animatorSet.start();
    }
}

/*
 * Shows a text view for the length of an animation and hides it when the animation ends; repeats
 * change nothing.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

final class TextVisibilityListener implements Animation.AnimationListener {
    final TextView textView;
    final StickerDetailLikeClickListener owner;
    TextVisibilityListener(StickerDetailLikeClickListener owner,TextView textView){
      this.owner = owner;
      this.textView = textView;
    }
    @Override
    public void onAnimationStart(Animation animation) {

       textView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        textView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

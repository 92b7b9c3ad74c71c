/*
 * Handles a like tap on the sticker detail screen. It plays the like animation on a text view,
 * switches the button icon and text colour to their liked look, and disables the button. It then
 * saves the like in the sticker_like preferences under the sticker id and asks DownloadService to
 * send it with the command sticker_like.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.service.DownloadService;

final class StickerDetailLikeClickListener implements View.OnClickListener {
    final StickerDetailActivity activity;
    final LinearLayout layout;

    StickerDetailLikeClickListener(StickerDetailActivity stickerDetailActivity, LinearLayout linearLayout) {
        activity = stickerDetailActivity;
        layout = linearLayout;
    }

    @Override
    public final void onClick(View view) {
        TextView textView = (TextView) activity.findViewById(R.id.like_animation_text_view);
        Animation loadAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.like_add_animation);
        // TextVisibilityListener receives this animation's start and end events for the text view.
        loadAnimation.setAnimationListener(new TextVisibilityListener(this, textView));
        textView.startAnimation(loadAnimation);
        // The animation is added to the activity's animations list, so the activity keeps a
        // reference to it.
        activity.animations.add(loadAnimation);
        ((ImageView) activity.findViewById(R.id.sticker_like_button_image_view)).setImageResource(R.mipmap.sticker_like_liked);
        ((TextView) activity.findViewById(R.id.sticker_like_button_text_view)).setTextColor(activity.getResources().getColor(R.color.sticker_like_button_liked_text_color));
        // Disabling the layout stops a second tap on this screen from sending another like.
        layout.setEnabled(false);
        // apply writes in the background; the key is the sticker id as text, so id 42 is stored
        // under "42".
        activity.getApplicationContext().getSharedPreferences("sticker_like", Context.MODE_PRIVATE).edit().putBoolean(String.valueOf(activity.sticker.getId()), true).apply();
        Intent intent = new Intent(activity.getApplicationContext(), DownloadService.class);
        intent.putExtra("id", activity.sticker.getId());
        intent.putExtra("cmd", "sticker_like");
        activity.startService(intent);
    }
}

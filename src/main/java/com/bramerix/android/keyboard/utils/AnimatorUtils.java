package com.bramerix.android.keyboard.utils;

import android.animation.Animator;

import java.util.List;

/**
 * Util class for {@link Animator}.
 */
public final class AnimatorUtils {
    /**
     * Cancel animation in a list.
     *
     * @param animators list of animation wants to cancel
     */
    public static void cancelAnimators(List<Animator> animators) {
        for (int i = 0; i < animators.size(); ++i) {
            Animator animator = animators.get(i);
            if(animator != null){
                // Listeners are removed before cancel so the cancelled animator fires no cancel or
                // end callbacks into them.
                animator.removeAllListeners();
                animator.cancel();
            }
        }
    }
}

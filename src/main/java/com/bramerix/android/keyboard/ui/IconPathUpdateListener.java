/*
 * Moves an image along a path on each animator frame. The animated value is read as a distance
 * along the measured path, and the point at that distance becomes the view's x and y.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.widget.ImageView;

final class IconPathUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final KeyboardMainActivity activity;
    final PathMeasure pathMeasure;
    final float[] pathPoints;
    final ImageView imageView;

    IconPathUpdateListener(KeyboardMainActivity activity, PathMeasure pathMeasure, float[] pathPoints, ImageView imageView) {
        this.activity = activity;
        this.pathMeasure = pathMeasure;
        this.pathPoints = pathPoints;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // pathPoints must hold at least two floats and is reused on every frame. Passing null
        // skips the tangent, and PathMeasure pins the distance between 0 and the path length.
        pathMeasure.getPosTan(value, pathPoints, null);
        imageView.setX(pathPoints[0]);
        imageView.setY(pathPoints[1]);
    }
}

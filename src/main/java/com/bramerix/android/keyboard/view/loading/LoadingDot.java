package com.bramerix.android.keyboard.view.loading;

/** One dot of a {@link MetroLoadingView}: where it runs from and to, and where it is (0..1 of the width). */
public final class LoadingDot {
    public float startValue;
    public float endValue;
    float position = -1f;
}

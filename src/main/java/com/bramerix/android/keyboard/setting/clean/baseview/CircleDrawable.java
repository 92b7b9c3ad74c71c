/*
 * Draws a solid anti-aliased circle as a Drawable, with the color, center and radius fixed at
 * construction and held in a single Paint.
 */
package com.bramerix.android.keyboard.setting.clean.baseview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class CircleDrawable extends Drawable {
    private int centerX;
    private int centerY;
    private int color;
    private float radius;
    private final Paint paint;

    public CircleDrawable(int color, int centerX, int centerY, float radius) {
        this.color = color;
        this.radius = radius;
        this.centerX = centerX;
        this.centerY = centerY;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(color);
    }

    /**
     * Uses the stored center in canvas coordinates as given, so the circle ignores the drawable's
     * bounds: a center of (20, 20) stays there whatever setBounds received.
     */
    public final void draw(Canvas canvas) {
        canvas.drawCircle((float) this.centerX, (float) this.centerY, this.radius, this.paint);
    }

    public final int getOpacity() {
        return 0;
    }

    public final void setAlpha(int alpha) {
    }

    public final void setColorFilter(ColorFilter colorFilter) {
    }
}

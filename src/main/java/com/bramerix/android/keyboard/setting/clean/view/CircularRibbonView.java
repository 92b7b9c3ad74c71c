/*
 * Draws a thick stroked arc on an oval squashed to 38% of its height. The start angle, sweep,
 * stroke width and padding can be changed at runtime; padding and stroke width are kept in dp and
 * converted to pixels when the paint or the oval rect is built.
 */
package com.bramerix.android.keyboard.setting.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.DensityUtils;

public class CircularRibbonView extends View {
    private float height;
    private Paint paint = new Paint();
    private float paddingWidth = 70.0f;
    private RectF rect;
    private float startAngle;
    private float strokeWidth = 35.0f;
    private float sweepAngle = 30.0f;
    private float width;

    public CircularRibbonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(DensityUtils.dpToPx(context, this.strokeWidth));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(context.getResources().getColor(R.color.transparent44));
    }

    public float getPaddingWidth() {
        return this.paddingWidth;
    }

    public float getStartAngle() {
        return this.startAngle;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    public float getSweepAngle() {
        return this.sweepAngle;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Scaling happens before drawing, so the whole oval rect and the stroke's vertical
        // thickness shrink to 38%: a rect bottom at 500 px lands at 190 px, leaving the arc in the
        // upper part of the view.
        canvas.scale(1.0f, 0.38f);
        // Angles are in degrees, measured clockwise from 3 o'clock; startAngle 0 with sweepAngle
        // 30 covers 3 o'clock to about 4 o'clock. With useCenter false only the ring segment is
        // drawn.
        canvas.drawArc(this.rect, this.startAngle, this.sweepAngle, false, this.paint);
    }

    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        this.width = (float) getMeasuredWidth();
        this.height = (float) getMeasuredHeight();
        this.rect = new RectF(DensityUtils.dpToPx(this.paddingWidth), DensityUtils.dpToPx(this.paddingWidth), this.width - DensityUtils.dpToPx(this.paddingWidth), this.height - DensityUtils.dpToPx(this.paddingWidth));
    }

    public void setPaddingWidth(float paddingWidth) {
        this.paddingWidth = paddingWidth;
        // Uses the size from the last onSizeChanged; called before layout, the rect is built from
        // zero width and height.
        this.rect = new RectF(DensityUtils.dpToPx(paddingWidth), DensityUtils.dpToPx(paddingWidth), this.width - DensityUtils.dpToPx(paddingWidth), this.height - DensityUtils.dpToPx(paddingWidth));
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        this.paint.setStrokeWidth(DensityUtils.dpToPx(strokeWidth));
        invalidate();
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }
}

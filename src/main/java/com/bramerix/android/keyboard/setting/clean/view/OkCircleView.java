/*
 * Draws a white check mark inside a white ring, both stroked 2 dp wide. The check's three points
 * are placed as fractions of the view size each time the size changes.
 */
package com.bramerix.android.keyboard.setting.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.DensityUtils;

public class OkCircleView extends View {
    private float checkStrokeWidth = DensityUtils.dpToPx(2.0f);
    private Paint checkPaint;
    private Path checkPath = new Path();
    private Paint circlePaint;
    private float circleStrokeWidth = DensityUtils.dpToPx(2.0f);
    private float height;
    private float width;

    public OkCircleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.checkPaint = new Paint();
        this.checkPaint.setAntiAlias(true);
        this.checkPaint.setStyle(Paint.Style.STROKE);
        this.checkPaint.setStrokeWidth(this.checkStrokeWidth);
        this.checkPaint.setColor(context.getResources().getColor(R.color.white));
        this.circlePaint = new Paint();
        this.circlePaint.setAntiAlias(true);
        this.circlePaint.setStyle(Paint.Style.STROKE);
        this.circlePaint.setStrokeWidth(this.circleStrokeWidth);
        this.circlePaint.setColor(context.getResources().getColor(R.color.white));
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(this.checkPath, this.checkPaint);
        // The radius is half the width minus the stroke width, and the stroke is centered on the
        // circle, so its outer edge sits half a stroke inside the view. Height only sets the
        // center, so on a non-square view the circle is sized by width.
        canvas.drawCircle(this.width / 2.0f, this.height / 2.0f, (this.width / 2.0f) - this.circleStrokeWidth, this.circlePaint);
    }

    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        this.width = (float) getMeasuredWidth();
        this.height = (float) getMeasuredHeight();
        this.checkPath.reset();
        // The points are fixed fractions over 5.75: in a 115 × 115 view the check runs from (37.4,
        // 59.2) to (52.2, 77.54) to (85.4, 40), a short stroke down and then a long one up.
        this.checkPath.moveTo((this.width * 1.87f) / 5.75f, (this.height * 2.96f) / 5.75f);
        this.checkPath.lineTo((this.width * 2.61f) / 5.75f, (this.height * 3.877f) / 5.75f);
        this.checkPath.lineTo((this.width * 4.27f) / 5.75f, (this.height * 2.0f) / 5.75f);
    }
}

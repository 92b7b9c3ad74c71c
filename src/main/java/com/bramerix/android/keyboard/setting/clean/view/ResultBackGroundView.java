/*
 * Fills the region under a quadratic curve whose ends and control point move with setPercent, or
 * with setPercent2, which replaces the curve with a flat line between 48 dp and about topOffsetDp
 * from the top. Size-derived values are fixed at the first size change, and both setters read
 * them, so neither setter should run before that.
 */
package com.bramerix.android.keyboard.setting.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.DensityUtils;

public class ResultBackGroundView extends View {
    private Point controlPoint;
    private float height;
    private Point leftPoint;
    private boolean needsInit = true;
    private Paint paint = new Paint();
    private int percent;
    private float percent2;
    private Path path = new Path();
    /**
     * How far the curve's ends travel for percent 0 to 100: the view height minus topOffsetDp in
     * pixels, so at 100 the ends sit topOffsetDp below the top.
     */
    private float range;
    private Point rightPoint;
    private float topOffsetDp = 202.5f;
    private float width;

    public ResultBackGroundView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint();
        this.controlPoint = new Point();
        this.leftPoint = new Point();
        this.rightPoint = new Point();
        this.paint.setColor(context.getResources().getColor(R.color.main_result_back));
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
    }

    public float getPercent() {
        return (float) this.percent;
    }

    public float getPercent2() {
        return this.percent2;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.path.reset();
        // The path runs along the bottom edge, up to rightPoint, curves to leftPoint and drops
        // down the left side, so filling it covers everything under the curve.
        this.path.moveTo(0.0f, this.height);
        this.path.lineTo(this.width, this.height);
        this.path.lineTo((float) this.rightPoint.x, (float) this.rightPoint.y);
        this.path.quadTo((float) this.controlPoint.x, (float) this.controlPoint.y, (float) this.leftPoint.x, (float) this.leftPoint.y);
        this.path.lineTo(0.0f, this.height);
        canvas.drawPath(this.path, this.paint);
    }

    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        if (this.needsInit) {
            this.needsInit = false;
            this.width = (float) getMeasuredWidth();
            this.height = (float) getMeasuredHeight();
            this.range = this.height - DensityUtils.dpToPx(this.topOffsetDp);
            this.controlPoint.x = (int) (this.width / 2.0f);
            this.leftPoint.x = 0;
            this.rightPoint.x = (int) this.width;
            // In the initial curve the ends lie on the bottom edge and the control point is 100 dp
            // below it, so the curve falls outside the view and no visible area is filled.
            this.controlPoint.y = (int) (this.height + DensityUtils.dpToPx(100.0f));
            this.leftPoint.y = (int) this.height;
            this.rightPoint.y = (int) this.height;
            this.path.reset();
            this.path.moveTo(0.0f, this.height);
            this.path.lineTo(this.width, this.height);
            this.path.lineTo((float) this.rightPoint.x, (float) this.rightPoint.y);
            this.path.quadTo((float) this.controlPoint.x, (float) this.controlPoint.y, (float) this.leftPoint.x, (float) this.leftPoint.y);
            this.path.lineTo(0.0f, this.height);
        }
    }

    public void setPercent(int percent) {
        this.percent = percent;
        if (percent <= 100) {
            this.leftPoint.x = 0;
            // The ends rise linearly; percent 50 puts them range / 2 above the bottom.
            this.leftPoint.y = (int) (this.height - ((this.range * ((float) this.percent)) / 100.0f));
            this.rightPoint.x = (int) this.width;
            this.rightPoint.y = (int) (this.height - ((this.range * ((float) this.percent)) / 100.0f));
            this.controlPoint.x = (int) (this.width / 2.0f);
            // At percent 0 the control point is 100 dp above the bottom, which makes a hump. At
            // 100 it is 30 dp above the ends, since height − 100 dp − (range − 70 dp) = height −
            // range − 30 dp.
            this.controlPoint.y = (int) ((this.height - DensityUtils.dpToPx(100.0f)) - (((this.range - DensityUtils.dpToPx(100.0f)) + DensityUtils.dpToPx(30.0f)) * ((float) this.percent)) / 100.0f);
        } else {
            this.leftPoint.x = 0;
            this.leftPoint.y = (int) (this.height - this.range);
            this.rightPoint.x = (int) this.width;
            this.rightPoint.y = (int) (this.height - this.range);
            this.controlPoint.x = (int) (this.width / 2.0f);
            // Past 100 the ends stay put and the control point drops: it is level with them at
            // 130, which gives a flat line, and 30 dp below them at 160.
            this.controlPoint.y = (int) ((this.height - this.range) - ((DensityUtils.dpToPx(30.0f) * (30.0f - (((float) this.percent) - 100.0f))) / 30.0f));
        }
        invalidate();
    }

    public void setPercent2(float value) {
        this.percent2 = value;
        this.leftPoint.x = 0;
        // All three points share one y, so the top is straight; value 0 puts it 48 dp from the
        // top, and value 1 adds the pixels for 154.5 dp.
        this.leftPoint.y = (int) ((DensityUtils.dpToPx(this.topOffsetDp - 48.0f) * value) + DensityUtils.dpToPx(48.0f));
        this.rightPoint.x = (int) this.width;
        this.rightPoint.y = (int) ((DensityUtils.dpToPx(this.topOffsetDp - 48.0f) * value) + DensityUtils.dpToPx(48.0f));
        this.controlPoint.x = (int) (this.width / 2.0f);
        this.controlPoint.y = (int) ((DensityUtils.dpToPx(this.topOffsetDp - 48.0f) * value) + DensityUtils.dpToPx(48.0f));
        invalidate();
    }
}

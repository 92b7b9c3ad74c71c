/*
 * Draws a vertical line with a dot at each end that grows out from the view's centre. setPercent
 * moves both ends symmetrically, from the centre at 0 to 2 dp inside the top and bottom edges at
 * 1. onSizeChanged puts them back at the centre.
 */
package com.bramerix.android.keyboard.setting.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.DensityUtils;

public class ThreeLineView extends View {

    private Paint linePaint, dotPaint;
    private float percent;
    private float lineStartX, lineStartY, lineEndX, lineEndY;
    private float viewWidth, viewHeight;
    private float dot1X, dot1Y, dot2X, dot2Y;


    public ThreeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //线条初始化
        linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.transparent99));
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(DensityUtils.dpToPx(context, 1));
        //点初始化
        dotPaint = new Paint();
        dotPaint.setStrokeWidth(DensityUtils.dpToPx(context, 7));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(context.getResources().getColor(R.color.transparent99));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, linePaint);
        // Each dot has a 2 dp radius, so at percent 1 the dots touch the top and bottom edges.
        canvas.drawCircle(dot1X, dot1Y, DensityUtils.dpToPx(2), dotPaint);
        canvas.drawCircle(dot2X, dot2Y, DensityUtils.dpToPx(2), dotPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The line ends and dots depend on view height, so they are recomputed here; a percent set
        // earlier is not reapplied.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        //默认线条位置
        dot1X = viewWidth / 2;
        dot2X = viewWidth / 2;
        lineStartX = viewWidth / 2;
        lineEndX = viewWidth / 2;
        lineStartY = viewHeight / 2;
        lineEndY = viewHeight / 2;

        //两点默认位置一样
        dot1Y = viewHeight / 2;
        dot2Y = viewHeight / 2;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
        // With a 100 px tall view at density 2, the reach is 50 - 4 = 46 px: percent 1 puts the
        // ends at 4 and 96, and percent 0.5 puts them at 27 and 73.
        dot1Y = viewHeight / 2 - (viewHeight / 2 - DensityUtils.dpToPx(2)) * percent;
        dot2Y = viewHeight / 2 + (viewHeight / 2 - DensityUtils.dpToPx(2)) * percent;
        lineStartY = viewHeight / 2 - (viewHeight / 2 - DensityUtils.dpToPx(2)) * percent;
        lineEndY = viewHeight / 2 + (viewHeight / 2 - DensityUtils.dpToPx(2)) * percent;

        invalidate();
    }
}

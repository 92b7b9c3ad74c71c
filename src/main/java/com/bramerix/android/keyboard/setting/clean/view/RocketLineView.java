/*
 * Draws a bitmap of rocket motion lines, scaled to 134.5×247.5 dp and skewed vertically about the
 * view centre by skewY, which callers animate through setSkewY. The bitmap is loaded in
 * onSizeChanged, and the matrix is rebuilt on every draw.
 */
package com.bramerix.android.keyboard.setting.clean.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.setting.clean.util.ImageLoader;
import com.bramerix.android.keyboard.utils.DensityUtils;

public class RocketLineView extends View {

    private Matrix matrix = new Matrix();
    private Paint paint;
    private float skewY;
    private float viewWidth, viewHeight;
    private Bitmap bitmap;

    public RocketLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Resetting first makes each draw start from the bitmap's own coordinates instead of
        // compounding earlier scales and skews.
        matrix.reset();
        //缩放比例
        float scaleX = DensityUtils.dpToPx(134.5f) / bitmap
                .getWidth() * 1f;
        float scaleY = DensityUtils.dpToPx(247.5f) / bitmap
                .getHeight() * 1f;

        matrix.postScale(scaleX, scaleY);
        // Vertical skew shifts each point by skewY times its horizontal distance from the centre.
        // With skewY 0.1, a point 50 px right of centre drops 5 px and one 50 px left of centre
        // rises 5 px.
        matrix.postSkew(0, skewY, viewWidth / 2, viewHeight / 2);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        bitmap = ImageLoader.loadBitmap(AnyApplication.appContext, "boost/rocket_lines.png");
    }


    public float getSkewY() {
        return this.skewY;
    }


    public void setSkewY(float skewY) {
        this.skewY = skewY;
        invalidate();
    }
}

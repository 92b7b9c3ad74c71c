/*
 * Draws a rocket bitmap with its top part hidden and reshapes it through a matrix. nowPercent sets
 * how much of the view height, measured from the top, is clipped away. setScalePercent squashes
 * the rocket from 111×244 dp to 131×224 dp, and setScalePercent2 carries it from that squashed
 * shape to a stretched 91×264 dp. Each setter rebuilds the matrix from scratch, so only the last
 * one called shapes the drawing.
 */
package com.bramerix.android.keyboard.setting.clean.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.setting.clean.util.ImageLoader;
import com.bramerix.android.keyboard.utils.DensityUtils;

public class RocketAppearView extends View {
    private Path path;
    private Paint paint;
    private Matrix matrix = new Matrix();
    private float nowPercent;
    private float scalePercent, scalePercent2;
    private float clipHeight;
    private float viewWidth, viewHeight;
    private Bitmap bitmap;
    private float bitmapWidth, bitmapHeight;
    private float baseScaleX, baseScaleY;

    public RocketAppearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        clipHeight = nowPercent * viewHeight;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(0, clipHeight);
        path.lineTo(viewWidth, clipHeight);
        path.lineTo(viewWidth, 0);
        // DIFFERENCE keeps everything outside the rectangle, so nowPercent 0.25 on a 400 px tall
        // view hides the top 100 px.
        canvas.clipPath(path, Region.Op.DIFFERENCE);

        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // Both scale setters divide by the bitmap size read here, so they rely on this having run
        // first.
        bitmap = ImageLoader.loadBitmap(AnyApplication.appContext, "boost/rocket.png");
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

        //初始化缩放比例
        baseScaleX = DensityUtils.dpToPx(111) / bitmapWidth * 1f;
        baseScaleY = DensityUtils.dpToPx(244) / bitmapHeight * 1f;
        matrix.reset();
        matrix.postScale(baseScaleX, baseScaleY);
        // preTranslate applies the offset before the scale, so the 10 dp shift is itself
        // multiplied by the scale factors.
        matrix.preTranslate(DensityUtils.dpToPx(10), DensityUtils.dpToPx(10));
    }

    public float getNowPercent() {
        return nowPercent;
    }

    public void setNowPercent(float nowPercent) {
        this.nowPercent = nowPercent;
        invalidate();
    }

    public void setScalePercent(float scalePercent) {
        this.scalePercent = scalePercent;
        matrix.reset();
        // At 0 this reproduces the base matrix from onSizeChanged. At 1 the offset becomes (0, 30
        // dp), which is the starting point of setScalePercent2.
        float scaleX = (DensityUtils.dpToPx(111) + DensityUtils.dpToPx(20) * scalePercent) / bitmapWidth * 1f;
        float scaleY = (DensityUtils.dpToPx(244) - DensityUtils.dpToPx(20) * scalePercent) / bitmapHeight * 1f;
        matrix.postScale(scaleX, scaleY);
        matrix.preTranslate(DensityUtils.dpToPx(10) - DensityUtils.dpToPx(20) * scalePercent / 2, DensityUtils.dpToPx(10) + DensityUtils.dpToPx(20) * scalePercent);
        invalidate();
    }

    public float getScalePercent2() {
        return scalePercent2;
    }

    public void setScalePercent2(float scalePercent2) {
        this.scalePercent2 = scalePercent2;
        matrix.reset();
        // At 0 this matches setScalePercent at 1; at 1 it gives 91 dp wide and 264 dp tall, with
        // offset (20 dp, 10 dp).
        float scaleX = (DensityUtils.dpToPx(131) - DensityUtils.dpToPx(40) * scalePercent2) / bitmapWidth * 1f;
        float scaleY = (DensityUtils.dpToPx(224) + DensityUtils.dpToPx(40) * scalePercent2) / bitmapHeight * 1f;
        matrix.postScale(scaleX, scaleY);
        matrix.preTranslate(DensityUtils.dpToPx(40) * scalePercent2 / 2, DensityUtils.dpToPx(30) - DensityUtils.dpToPx(40) * scalePercent2 / 2);
        invalidate();
    }
}

/*
 * Draws the dots.png asset bitmap, offset by 10% of the view size and sheared vertically around
 * the view center by skewY; the setter stores a new skew and redraws.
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

public class DotView extends View {
    private Bitmap bitmap;
    private float height;
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float skewY;
    private float width;

    public DotView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint.setStyle(Paint.Style.FILL);
    }

    public float getSkewY() {
        return this.skewY;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.matrix.reset();
        // The matrix is rebuilt on each draw with the translation first and the skew second, so
        // the skew acts on the already shifted bitmap; in a 300 × 200 view the bitmap starts at
        // (30, 20).
        this.matrix.postTranslate(this.width * 0.1f, this.height * 0.1f);
        this.matrix.postSkew(0.0f, this.skewY, this.width / 2.0f, this.height / 2.0f);
        canvas.drawBitmap(this.bitmap, this.matrix, this.paint);
    }

    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        this.width = (float) getMeasuredWidth();
        this.height = (float) getMeasuredHeight();
        // The bitmap is reloaded from assets on every size change, and onDraw needs this to have
        // run first.
        this.bitmap = ImageLoader.loadBitmap(AnyApplication.appContext, "boost/dots.png");
    }

    public void setSkewY(float skewY) {
        this.skewY = skewY;
        invalidate();
    }
}

/*
 * Animates a white ring and the boost_ok image from a single integer, nowPercent. Below 100 the
 * ring fades in; from 100 to 300 the full ring shows while the image is revealed left to right;
 * above 300 nothing is drawn. The image and its matrix are set up once, at the first size change.
 */
package com.bramerix.android.keyboard.setting.clean.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.DensityUtils;

public class OkClipView extends View {
    private Paint bitmapPaint;
    private Path clipPath;
    private float clipX;
    private float height;
    private Bitmap image;
    private Matrix matrix = new Matrix();
    /**
     * Guards the one-time setup, so later size changes keep the first width, height and image.
     */
    private boolean needsInit = true;
    private int nowPercent;
    private Paint ringPaint;
    private float strokeWidth = DensityUtils.dpToPx(2.0f);
    private float width;

    public OkClipView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bitmapPaint.setStyle(Paint.Style.FILL);
        this.bitmapPaint.setColor(Color.WHITE);
        this.clipPath = new Path();
        this.ringPaint = new Paint();
        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(this.strokeWidth);
        this.ringPaint.setColor(context.getResources().getColor(R.color.white));
    }

    public int getNowPercent() {
        return this.nowPercent;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.nowPercent >= 100 && this.nowPercent <= 300) {
            this.ringPaint.setAlpha(255);
            canvas.drawCircle(this.width / 2.0f, this.height / 2.0f, (this.width / 2.0f) - this.strokeWidth, this.ringPaint);
            canvas.save();
            // Maps 100..300 onto 0..width: with a width of 200 px and nowPercent 200, clipX is 100
            // px.
            this.clipX = (((float) this.nowPercent) - 100.0f) / 200.0f * this.width;
            this.clipPath.reset();
            this.clipPath.moveTo(this.clipX, 0.0f);
            this.clipPath.lineTo(this.clipX, this.height);
            this.clipPath.lineTo(this.width, this.height);
            this.clipPath.lineTo(this.width, 0.0f);
            // DIFFERENCE removes the area right of clipX, so only the image's left part shows:
            // none of it at 100 and all of it at 300.
            canvas.clipPath(this.clipPath, Region.Op.DIFFERENCE);
            if (this.image != null && !this.image.isRecycled()) {
                canvas.drawBitmap(this.image, this.matrix, this.bitmapPaint);
            }
        } else if (this.nowPercent < 100) {
            // Alpha grows linearly with nowPercent: 50 gives 127 after truncation, and 0 gives a
            // fully transparent ring.
            this.ringPaint.setAlpha((int) (255.0f * this.nowPercent / 100.0f));
            canvas.drawCircle(this.width / 2.0f, this.height / 2.0f, (this.width / 2.0f) - this.strokeWidth, this.ringPaint);
        }
    }

    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        if (this.needsInit) {
            this.needsInit = false;
            this.width = (float) getMeasuredWidth();
            this.height = (float) getMeasuredHeight();
            this.image = BitmapFactory.decodeResource(getResources(), R.drawable.boost_ok);
            // The scale factors map the decoded bitmap to exactly 96 × 64 dp whatever its pixel
            // size; the translation then centers that box in the view.
            this.matrix.setScale(DensityUtils.dpToPx(96.0f) / ((float) this.image.getWidth()), DensityUtils.dpToPx(64.0f) / ((float) this.image.getHeight()));
            this.matrix.postTranslate((this.width - DensityUtils.dpToPx(96.0f)) / 2.0f, (this.height - DensityUtils.dpToPx(64.0f)) / 2.0f);
        }
    }

    public void setNowPercent(int nowPercent) {
        this.nowPercent = nowPercent;
        invalidate();
    }
}

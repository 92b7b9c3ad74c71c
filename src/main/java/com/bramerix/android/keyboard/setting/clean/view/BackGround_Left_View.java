/*
 * Draws a rectangle inset 50 dp from every edge and sheared vertically by skewY; the setter stores
 * a new skew and redraws.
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

public class BackGround_Left_View extends View {
    private float height;
    private Paint paint = new Paint();
    private RectF rect;
    private float skewY;
    private float width;

    public BackGround_Left_View(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint.setColor(context.getResources().getColor(R.color.transparent22));
        this.paint.setAntiAlias(true);
    }

    public float getSkewY() {
        return this.skewY;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Vertical skew moves each point down by skewY × x about the canvas origin, so with skewY
        // 0.1 the part of the rectangle at x = 200 px drops by 20 px.
        canvas.skew(0.0f, this.skewY);
        canvas.drawRect(this.rect, this.paint);
    }

    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        this.width = (float) getMeasuredWidth();
        this.height = (float) getMeasuredHeight();
        // The rect is built only here, so onDraw relies on a size change having happened first;
        // each side must exceed 100 dp for the rect to have positive size.
        this.rect = new RectF(DensityUtils.dpToPx(50.0f), DensityUtils.dpToPx(50.0f), this.width - DensityUtils.dpToPx(50.0f), this.height - DensityUtils.dpToPx(50.0f));
    }

    public void setSkewY(float skewY) {
        this.skewY = skewY;
        invalidate();
    }
}

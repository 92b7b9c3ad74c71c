/*
 * Fills a slanted parallelogram in innerColor; its top two corners come from the width alone, and
 * its bottom two also use the height.
 */
package com.bramerix.android.keyboard.setting.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class RhambusView extends View {
    private float height;
    /**
     * Stays 0, which is transparent, until setInnerColor is called.
     */
    private int innerColor;
    private Paint paint = new Paint();
    private Path path;
    private float width;

    public RhambusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.path = new Path();
    }

    public int getInnerColor() {
        return this.innerColor;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(this.innerColor);
        this.path.reset();
        // With a = 2/3 of the width and b = 2a/9, a view 270 px wide gives a = 180 and b = 40, so
        // the corners are (180, 0), (0, 40), (90, height) and (270, height − 40), and opposite
        // sides are parallel.
        this.path.moveTo((this.width / 3.0f) * 2.0f, 0.0f);
        this.path.lineTo(0.0f, (((this.width / 3.0f) * 2.0f) / 9.0f) * 2.0f);
        this.path.lineTo(this.width - ((this.width / 3.0f) * 2.0f), this.height);
        this.path.lineTo(this.width, this.height - ((((this.width / 3.0f) * 2.0f) / 9.0f) * 2.0f));
        canvas.drawPath(this.path, this.paint);
    }

    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        this.width = (float) getMeasuredWidth();
        this.height = (float) getMeasuredHeight();
    }

    public void setInnerColor(int innerColor) {
        this.innerColor = innerColor;
        invalidate();
    }
}

/*
 * Fills a slanted parallelogram across the whole view in the transparent22 color. Its sides lean
 * at a fixed 44 degree angle, and the path is rebuilt from the current size on each draw.
 */
package com.bramerix.android.keyboard.setting.clean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bramerix.android.keyboard.R;

public class BackGround_Bottom_View extends View {
    private float angle = 44.0F;
    private float height;
    private Paint paint = new Paint();
    private Path path;
    private float width;

    public BackGround_Bottom_View(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint.setColor(context.getResources().getColor(R.color.transparent22));
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.path = new Path();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Horizontal offset of the slanted sides is height / tan(44°), about 1.036 × height, so a
        // view 100 px tall gives about 103.6 px.
        float tan = (float) (((double) this.height) / Math.tan(Math.toRadians((double) this.angle)));
        this.path.reset();
        // The top edge runs from x 0 to width − offset and the bottom edge from offset to width;
        // the view must be wider than the offset or the sides cross.
        this.path.moveTo(0.0f, 0.0f);
        this.path.lineTo(tan, this.height);
        this.path.lineTo(this.width, this.height);
        this.path.lineTo(this.width - tan, 0.0f);
        this.path.lineTo(0.0f, 0.0f);
        canvas.drawPath(this.path, this.paint);
    }

    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        this.width = (float) getMeasuredWidth();
        this.height = (float) getMeasuredHeight();
    }
}

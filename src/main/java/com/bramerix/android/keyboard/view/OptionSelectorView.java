package com.bramerix.android.keyboard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Round D-pad of the in-keyboard text selector: the options fill equal sectors clockwise from the bottom
 * (down, left, up, right as they are added), each with its icon turned to face outwards (the icon points
 * up); a tap on a sector runs its action, a tap on the centre circle runs {@link #centerClickListener}.
 */
public class OptionSelectorView extends View {
    public boolean centerEnabled;
    public double centerRatio;
    public View.OnClickListener centerClickListener;
    public String centerText;
    public int backgroundColor;
    public int centerBackgroundColor;
    public int centerTextColor;
    public int dividerColor;
    public int arrowColor;
    public int pressedColor;
    public ColorFilter iconColorFilter;
    public ColorFilter pressedIconColorFilter;
    /** Whether the centre "Select" is on (shift held); the selector page reads it as selectionEnabled. */
    public boolean selectionEnabled;
    public boolean coreMenuSelected;

    private final List<OptionItem> options = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /** The pressed part: -1 none, -2 the centre, else the option's index. */
    private int pressed = -1;

    public OptionSelectorView(Context context) {
        super(context);
    }

    public OptionSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class OptionItem {
        public Bitmap icon;
        public int code;
        public View.OnClickListener action;
    }

    public void addOption(OptionItem item) {
        options.add(item);
        invalidate();
    }

    public void setCoreMenuSelect(boolean selected) {
        coreMenuSelected = selected;
        selectionEnabled = selected;
        invalidate();
    }

    private float sweep() {
        return 360f / Math.max(1, options.size());
    }

    /** The part under a point: -1 outside, -2 the centre, else the option's index. */
    private int partAt(float x, float y) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        double dx = x - getWidth() / 2f, dy = y - getHeight() / 2f, d = Math.hypot(dx, dy);
        if (d > r || options.isEmpty() && !centerEnabled) {
            return -1;
        }
        if (centerEnabled && d <= r * centerRatio) {
            return -2;
        }
        // sector 0 is centred on the bottom (90 degrees, y pointing down)
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) - 90 + sweep() / 2 + 720) % 360;
        return options.isEmpty() ? -1 : (int) (angle / sweep());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int part = partAt(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = part;
                invalidate();
                return part != -1;
            case MotionEvent.ACTION_UP:
                if (part == pressed && part == -2 && centerClickListener != null) {
                    centerClickListener.onClick(this);
                } else if (part == pressed && part >= 0 && options.get(part).action != null) {
                    options.get(part).action.onClick(this);
                }
                // fall through: the press ends
            case MotionEvent.ACTION_CANCEL:
                pressed = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawCircle(cx, cy, r, paint);
        float sweep = sweep();
        for (int i = 0; i < options.size(); i++) {
            float start = 90 - sweep / 2 + i * sweep;
            if (i == pressed) {
                paint.setColor(pressedColor);
                canvas.drawArc(oval, start, sweep, true, paint);
            }
            paint.setColor(dividerColor);
            double a = Math.toRadians(start);
            canvas.drawLine(cx, cy, cx + r * (float) Math.cos(a), cy + r * (float) Math.sin(a), paint);
            Bitmap icon = options.get(i).icon;
            if (icon != null) {
                double mid = Math.toRadians(start + sweep / 2);
                float d = (float) (r * (1 + centerRatio) / 2);
                canvas.save();
                canvas.translate(cx + d * (float) Math.cos(mid), cy + d * (float) Math.sin(mid));
                canvas.rotate(start + sweep / 2 + 90);
                paint.setColorFilter(i == pressed ? pressedIconColorFilter : iconColorFilter);
                canvas.drawBitmap(icon, -icon.getWidth() / 2f, -icon.getHeight() / 2f, paint);
                paint.setColorFilter(null);
                canvas.restore();
            }
        }
        if (centerEnabled) {
            float cr = (float) (r * centerRatio);
            paint.setColor(pressed == -2 || coreMenuSelected ? pressedColor : centerBackgroundColor);
            canvas.drawCircle(cx, cy, cr, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(dividerColor);
            canvas.drawCircle(cx, cy, cr, paint);
            if (centerText != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(centerTextColor);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(cr / 2.5f);
                canvas.drawText(centerText, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(arrowColor);
        canvas.drawCircle(cx, cy, r - 1, paint);
    }
}

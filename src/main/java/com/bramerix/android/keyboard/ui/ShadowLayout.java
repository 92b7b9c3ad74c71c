/*
 * A RelativeLayout that draws a soft shadow under its children by painting a transparent rounded
 * rectangle with a shadow layer. Attributes set the colour, blur radius, offsets, corner radii and
 * a bitmask of shadowed sides. onLayout turns these into the rectangle and matching padding, and
 * onDraw paints it. Shadow layers on shapes need software rendering on many Android versions, so
 * the view forces a software layer.
 */
package com.bramerix.android.keyboard.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bramerix.android.keyboard.R;

public class ShadowLayout extends RelativeLayout {

    private Paint paint;
    private RectF rect;
    private int shadowColor;
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private float cornerRadiusX;
    private float cornerRadiusY;
    private int shadowSides;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
        shadowColor = Color.TRANSPARENT;
        shadowRadius = 0f;
        shadowDx = 0f;
        shadowDy = 0f;
        cornerRadiusX = 0f;
        cornerRadiusY = 0f;
        // Each hex digit is one side flag, as tested in onLayout: 0x0001 left, 0x0010 top, 0x0100
        // right, 0x1000 bottom. The default turns on all four.
        shadowSides = 0x1111;

        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // ViewGroups skip onDraw unless this is cleared, and the shadow is painted in onDraw.
        setWillNotDraw(false);



        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        if (null != a) {
            // Attribute defaults: black for the colour. Dimensions default to dpToPx(0), which is
            // 0.5 px because of the rounding term, not 0.
            shadowColor = a.getColor(R.styleable.ShadowLayout_shadowColor
                    , ContextCompat.getColor(getContext(), android.R.color.black));
            shadowRadius = a.getDimension(R.styleable.ShadowLayout_shadowRadius, dpToPx(0f));
            shadowDx = a.getDimension(R.styleable.ShadowLayout_shadowDx, dpToPx(0f));
            shadowDy = a.getDimension(R.styleable.ShadowLayout_shadowDy, dpToPx(0f));
            cornerRadiusX = a.getDimension(R.styleable.ShadowLayout_cornerRadiusX, dpToPx(0f));
            cornerRadiusY = a.getDimension(R.styleable.ShadowLayout_cornerRadiusY, dpToPx(0f));
            shadowSides = a.getInt(R.styleable.ShadowLayout_shadowSides, 0x1111);
            a.recycle();
        }
        paint.setAntiAlias(true);
        // A transparent fill makes only the shadow layer visible.
        paint.setColor(Color.TRANSPARENT);
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    /**
     * 按需要阴影的边计算绘制区域和内边距
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The inset is the blur radius plus 5 dp. A 4 px radius at density 2 gives 4 + 10.5 =
        // 14.5, which becomes 14 px of padding.
        float leftShift = shadowRadius + dpToPx(5f);
        float topShift = leftShift;
        float rightShift = leftShift;
        float bottomShift = leftShift;

        float rectLeft = leftShift;
        float rectTop = topShift;
        float rectRight = getWidth();
        float rectBottom = getHeight();

        int paddingLeft = 0;
        int paddingTop = 0;
        int paddingRight = 0;
        int paddingBottom = 0;

        if ((shadowSides & 0x0001) == 0x0001) {
            rectLeft = leftShift;
            paddingLeft = (int) leftShift;
        } else {
            rectLeft = 0f;
            paddingLeft = 0;
        }

        if ((shadowSides & 0x0010) == 0x0010) {
            rectTop = topShift;
            paddingTop = (int) topShift;
        } else {
            rectTop = 0f;
            paddingTop = 0;
        }

        // Right and bottom without their flag keep the full width or height and zero padding.
        if ((shadowSides & 0x0100) == 0x0100) {
            rectRight = getWidth() - rightShift;
            paddingRight = (int) rightShift;
        }

        if ((shadowSides & 0x1000) == 0x1000) {
            rectBottom = getHeight() - bottomShift;
            paddingBottom = (int) bottomShift;
        }

        // Non-zero offsets pull the rectangle's bottom or right edge in further and add the same
        // padding, so the shifted shadow stays inside the view.
        if (shadowDy != 0f) {
            rectBottom = rectBottom - shadowDy;
            paddingBottom += (int) shadowDy;
        }

        if (shadowDx != 0f) {
            rectRight = rectRight - shadowDx;
            paddingRight += (int) shadowDx;
        }

        rect.left = rectLeft;
        rect.top = rectTop;
        rect.right = rectRight;
        rect.bottom = rectBottom;

        // Children were placed with the old padding by super.onLayout. A changed padding requests
        // another layout, and on that pass the values match and no further layout is requested.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // onDraw runs before the children are drawn, so the shadow ends up beneath them.
        super.onDraw(canvas);

        canvas.drawRoundRect(rect, cornerRadiusX, cornerRadiusY, paint);
    }

    private float dpToPx(final float dp) {
        return dp * getContext().getResources().getDisplayMetrics().density + 0.5f;
    }
}

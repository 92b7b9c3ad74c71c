/*
 * Custom view that draws two bitmaps, a left and a right piece. Each piece is rotated by snapAngle
 * in opposite directions about its own pivot, then shifted horizontally into place. The bitmaps
 * are decoded in onSizeChanged, downsampled against half the view's size, so onDraw depends on a
 * size change having happened first. The getter and setter for snapAngle let ObjectAnimator
 * animate the "snapAngle" property, and the setter redraws the view.
 */
package com.bramerix.android.keyboard.setting.grabsgame;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.bramerix.android.keyboard.R;

public class GrabsView extends View {

	/**
	 * 角度
	 */
	private float snapAngle = 20;

	private Bitmap rightBitmap;
	private Bitmap leftBitmap;
	private Paint paint;
	private Matrix matrix;
	private float measuredWidth;
	private float measuredHeight;

	public GrabsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		matrix = new Matrix();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 使用matrix来对图片进行旋转和位移操作
		matrix.reset();// 重设矩阵
		// The left piece rotates about (33dp, 9dp) in its own bitmap coordinates. postTranslate
		// then moves it 34dp right, so the shift itself is not rotated.
		matrix.preRotate(snapAngle, dpToPixels(33), dpToPixels(9));
		matrix.postTranslate(dpToPixels(34), 0);
		canvas.drawBitmap(leftBitmap, matrix, paint);
		matrix.reset();
		// The right piece mirrors the left piece's angle, pivots at (11dp, 9dp) and is placed 78dp
		// from the left edge.
		matrix.preRotate(-snapAngle, dpToPixels(11), dpToPixels(9));
		matrix.postTranslate(dpToPixels(78), 0);
		canvas.drawBitmap(rightBitmap, matrix, paint);
	}

	/**
	 * Doubles the divisor while half of both source dimensions still exceed the request. Example:
	 * an 800x400 source with a 100x100 request gives halves of 400 and 200. At 1, both exceed, so
	 * the divisor becomes 2. Then 200/2 = 100 is not above 100, so it stops at 2.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// Returns 1 when the source already fits within the requested size.
		if (height > reqHeight || width > reqWidth) {
			// 取实际宽高的一半
			final int heightRatio = height / 2;
			final int widthRatio = width / 2;
			// 取2的幂作为inSampleSize的值，这样可以保证最终图片的宽和高
			// 一定都会大于等于目标的宽和高。
			while (heightRatio / inSampleSize > reqHeight
					&& widthRatio / inSampleSize > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		measuredWidth = this.getMeasuredWidth();
		measuredHeight = this.getMeasuredHeight();

		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first decode only reads dimensions, so the sample size can be chosen before any
		// pixels are allocated.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeResource(getResources(),
				R.drawable.grabs_grabs_left, options);
		// The sample size is computed from the left image only and reused for the right one.
		options.inSampleSize = calculateInSampleSize(options, getWidth() / 2,
				getHeight() / 2);
		options.inJustDecodeBounds = false;

		leftBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.grabs_grabs_left, options);
		rightBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.grabs_grabs_right, options);
	}

	/**
	 * Scales by display density. For example, 33dp at density 3.0 is 99px.
	 */
	private float dpToPixels(float dp) {
		Resources resources = getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float px = dp * (metrics.density);
		return px;
	}

	public float getSnapAngle() {
		return snapAngle;
	}

	public void setSnapAngle(float snapAngle) {
		this.snapAngle = snapAngle;
		// invalidate schedules onDraw, so each animated angle change appears on the next frame.
		invalidate();
	}
}

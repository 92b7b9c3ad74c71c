package com.bramerix.android.keyboard.view.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.bramerix.android.keyboard.R;

/** A progress bar (0..100) with its percentage written on it; once full it reads "Apply" and is {@link #finished}. */
public class FlikerProgressBar extends MagicProgressBar {
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    public boolean finished;

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        text.setColor(0xFFFFFFFF);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        finished = progress >= 100;
        setSmoothPercent(progress / 100f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String label = finished ? getContext().getString(R.string.keyboard_theme_detail_button_apply) : progress + "%";
        canvas.drawText(label, getWidth() / 2f, (getHeight() - text.ascent() - text.descent()) / 2f, text);
    }
}

/*
 * Shows a guide animation in a translucent OpenGL ES 2.0 surface drawn above other views, with
 * frames rendered continuously by a GuideThemeRenderer. Horizontal drags turn the renderer's
 * public angle field, and lifting the finger snaps that angle to the nearest multiple of 60
 * degrees. The touch handler writes the angle directly, so the angle is the only state the view
 * shares with the renderer.
 */
package com.bramerix.android.keyboard.view.guidetheme;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

public class GuideThemeView extends GLSurfaceView {
  private static final String TAG = "a";

  /**
   * Converts pixels dragged into degrees of rotation: a 100 px drag turns the angle by 16 degrees.
   */
  private final float DRAG_FACTOR = 0.16f;

  /**
   * X of the previous touch event, so each move adds only the distance travelled since the last
   * event.
   */
  private float lastX = 0;

  private GuideThemeRenderer renderer;

  public GuideThemeView(Context context) {
    super(context);

    // 设置OpenGLES版本为2.0
    setEGLContextClientVersion(2);
    // 保持GLSurfaceView为顶层
    setZOrderOnTop(true);

    // Asks for 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and no stencil;
    // the alpha channel lets the translucent holder format show through.
    setEGLConfigChooser(8, 8, 8, 8, 16, 0);
    // 设置GLSurfaceView背景透明
    getHolder().setFormat(PixelFormat.TRANSLUCENT);
    // 创建GLSurfaceView的Render
    renderer = new GuideThemeRenderer(context);
    // 将Render设置给GLSurfaceView
    setRenderer(getGuideThemeRenderer());
    // 将GLSurfaceView的绘制方式设置为主动绘制，即RENDERMODE_CONTINUOUSLY
    setRenderMode(RENDERMODE_CONTINUOUSLY);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float x = event.getX();
    float dx = x - lastX;
    boolean result = true;
    float offset;
    switch (event.getAction()) {
      case MotionEvent.ACTION_UP:
        offset = getGuideThemeRenderer().angle;
        // Snaps to the centre of a 60-degree band, for example 95 becomes 120 and 340 becomes 0.
        // Values outside 0 to 360, such as a negative starting angle, match no band and are kept
        // as they are.
        if ((offset >= 0f && offset <= 30f) || (offset > 330f && offset <= 360f)) {
          offset = 0f;
        } else if (offset > 30f && offset <= 90f) {
          offset = 60f;
        } else if (offset > 90f && offset <= 150f) {
          offset = 120f;
        } else if (offset > 150f && offset <= 210f) {
          offset = 180f;
        } else if (offset > 210f && offset <= 270f) {
          offset = 240f;
        } else if (offset > 270f && offset <= 330f) {
          offset = 300f;
        }
        getGuideThemeRenderer().angle = offset;
        break;
      case MotionEvent.ACTION_MOVE:
        offset = DRAG_FACTOR * dx;
        offset = offset + getGuideThemeRenderer().angle;
        // Example: 355 plus an 8-degree step gives 363, and 363 % 360 gives 3; from 2 with a -6
        // step, -4 % 360 stays -4 and then becomes 356. A result of exactly 0 becomes 360, so the
        // angle stays in (0, 360].
        offset = offset % 360;
        if (!(offset > 0f)) {
          offset += 360f;
        }
        /*给angle变量赋值*/
        getGuideThemeRenderer().angle = offset;
    }
    // Updated for every action, including the finger going down, so the first move is measured
    // from the touch-down point.
    lastX = x;
    return result;
  }

  public GuideThemeRenderer getGuideThemeRenderer() {
    return renderer;
  }
}

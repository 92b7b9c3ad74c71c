/*
 * Runs a fullscreen, portrait-locked screen around a GL view built in code, whose renderer exposes
 * a rotation angle, part angles and offsets that this activity reads and changes directly. A
 * GuideAnimationHandler drives it by messages: onCreate queues message 1, stepBackToStart moves
 * the renderer's offsets and angles a step toward zero and queues message 1 again, and it sends
 * message 0 once all of them are zero. getSelectedThemeIndex snaps the renderer's angle to a 60°
 * sector, and placeViewOnPath moves a view along a measured path. onDestroy clears queued messages
 * and cancels every collected animator.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.AnimatorUtils;
import com.bramerix.android.keyboard.view.JumpingBeans.JumpingBeansController;
import com.bramerix.android.keyboard.view.guidetheme.GuideThemeRenderer;
import com.bramerix.android.keyboard.view.guidetheme.GuideThemeView;

import java.util.ArrayList;

public class GuideThemeActivity extends AppCompatActivity {

    private Button applyButton;
    private RelativeLayout mainLayout;
    private GuideThemeView surfaceView;
    ShadowLayout applyButtonShadowLayout;
    GuideThemeRenderer guideThemeRenderer;
    TextView fakeApplyButton;
    TextView chooseTipTextView;
    /**
     * 全部动画
     */
    ArrayList<Animator> animators;
    /**
     * Null until something assigns it, so both onPause and onDestroy check it before stopping it.
     */
    JumpingBeansController jumpingBeans;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Created first so that onDestroy always has a list to hand to cancelAnimators.
        animators = new ArrayList<>();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_guide_theme);
        chooseTipTextView = (TextView) findViewById(R.id.guide_theme_choose_tip_text_view);
        applyButton = (Button)findViewById(R.id.guide_theme_apply_button);
        applyButtonShadowLayout = (ShadowLayout) findViewById(R.id.guide_theme_apply_button_shadow_layout);
        mainLayout = (RelativeLayout)findViewById(R.id.guide_theme_main_relative_layout);

        // The renderer reference is taken right away because the static step methods read and
        // write its fields directly.
        surfaceView = new GuideThemeView(this);
        guideThemeRenderer = surfaceView.getGuideThemeRenderer();
        LinearLayout guideThemeGlSurfaceViewLayout = (LinearLayout) findViewById(R.id
                .guide_theme_gl_surface_view_layout);
        guideThemeGlSurfaceViewLayout.addView(surfaceView);
        // 1000 / 50 is integer division, so the first message 1 arrives after 20 ms, the same
        // interval stepBackToStart uses. The handler field is already set here because field
        // initializers run before onCreate.
        handler.sendEmptyMessageDelayed(1, 1000 / 50);
        chooseTipTextView.setVisibility(View.GONE);
        applyButtonShadowLayout.setVisibility(View.GONE);
        fakeApplyButton = new TextView(getApplicationContext());
        fakeApplyButton.setVisibility(View.GONE);
        // The params start as a copy of the shadow layout's params, then get a square size (both
        // sides from the button height dimension) and are pinned bottom-centre.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(applyButtonShadowLayout.getLayoutParams());
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.guide_theme_apply_button_height);
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.guide_theme_apply_button_height);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.guide_theme_apply_button_margin_bottom)
                + getResources().getDimensionPixelSize(R.dimen.guide_theme_shadow_layout_height)
                - getResources().getDimensionPixelSize(R.dimen.guide_theme_apply_button_height);
        fakeApplyButton.setLayoutParams(layoutParams);
        fakeApplyButton.setBackground(getResources().getDrawable(R.drawable.guide_theme_apply_button_shape));
        mainLayout.addView(fakeApplyButton);

       applyButton.setOnClickListener(new GuideThemeStartClickListener(this));
    }


    /**
     * 动画：把视图放到路径上当前动画值对应的位置（水平居中，底边对齐该点）
     */
    static final void placeViewOnPath(PathMeasure measure, float[] pos, TextView view, ValueAnimator valueAnimator){
        // The animated value is used as a distance along the path, so the animator must produce
        // Float values in 0..length; any other type throws ClassCastException. pos needs at least
        // two slots for x and y.
        measure.getPosTan((Float) valueAnimator.getAnimatedValue(), pos, null);
        // getWidth() / 2 is integer division, so a 41 px view shifts by 20 px; the path point ends
        // at the view's bottom-centre.
        view.setX(pos[0] - view.getWidth() / 2);
        view.setY(pos[1] - view.getHeight());
    }

    Handler handler = new GuideAnimationHandler(this);
    int step = 0;

    @Override
    protected void onResume(){
        super.onResume();
        if (surfaceView != null) {
            surfaceView.onResume();
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
        if (surfaceView != null) {
            surfaceView.onPause();
        }
        if(jumpingBeans!=null) {
            jumpingBeans.stop();
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        if (jumpingBeans != null) {
            jumpingBeans.stop();
        }
        // A null token removes every pending message and callback, so no frame step runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        AnimatorUtils.cancelAnimators(animators);
    }

    @Override
    public void finish(){
        super.finish();
    }

    /**
     * 把当前旋转角度吸附到最近的 60 度扇区，返回扇区序号
     */
    static int getSelectedThemeIndex(GuideThemeActivity activity) {
        float angle = activity.guideThemeRenderer.angle;
        // Each sector includes its upper bound: 30 gives 0, 30.5 gives 60 (index 1), 100 gives 120
        // (index 2), 345 gives 0. Angles below 0 or above 360 match no branch and are divided
        // unsnapped, truncating toward zero: 400 gives 6, -50 gives 0.
        if (angle >= 0.0F && angle <= 30.0F || angle > 330.0F && angle <= 360.0F) {
            angle = 0.0F;
        } else if (angle > 30.0F && angle <= 90.0F) {
            angle = 60.0F;
        } else if (angle > 90.0F && angle <= 150.0F) {
            angle = 120.0F;
        } else if (angle > 150.0F && angle <= 210.0F) {
            angle = 180.0F;
        } else if (angle > 210.0F && angle <= 270.0F) {
            angle = 240.0F;
        } else if (angle > 270.0F && angle <= 330.0F) {
            angle = 300.0F;
        }
        return (int) (angle / 60.0F);
    }

    /**
     * 每帧把各部件的偏移按 resetSpeed 逐步归零，全部归零后发送消息 0，否则 20ms 后继续
     */
    static void stepBackToStart(GuideThemeActivity activity) {
        GuideThemeRenderer renderer = activity.guideThemeRenderer;
        // The check runs before the step, so the call that zeroes the last field still queues
        // message 1; only a later call finds everything at zero and sends 0.
        if (renderer.depthOffset == 0.0F && renderer.bottomOffset == 0.0F && renderer.topOffset == 0.0F
                && renderer.rightAngle == 0.0F && renderer.leftAngle == 0.0F && renderer.middleAngle == 0.0F) {
            activity.handler.sendEmptyMessage(0);
            return;
        }
        // Subtracting may overshoot below zero; the else branch clamps that to 0 on the next call.
        if (renderer.depthOffset > 0.0F) {
            renderer.depthOffset = renderer.depthOffset - renderer.resetSpeed;
        } else {
            renderer.depthOffset = 0.0F;
        }
        // The angles unwind in a chain: left moves only once depth is at or below 0, middle only
        // once left reaches 0, and right only once middle does. Negative angles rise by resetSpeed
        // and snap to 0 within one step; with a speed of 2, -5 goes to -3, then -1, then 0.
        if (renderer.depthOffset <= 0.0F) {
            if (renderer.leftAngle < -renderer.resetSpeed) {
                renderer.leftAngle = renderer.leftAngle + renderer.resetSpeed;
            } else {
                renderer.leftAngle = 0.0F;
            }
        }
        if (renderer.leftAngle >= 0.0F) {
            if (renderer.middleAngle < -renderer.resetSpeed) {
                renderer.middleAngle = renderer.middleAngle + renderer.resetSpeed;
            } else {
                renderer.middleAngle = 0.0F;
            }
        }
        if (renderer.middleAngle >= 0.0F) {
            if (renderer.rightAngle < -renderer.resetSpeed) {
                renderer.rightAngle = renderer.rightAngle + renderer.resetSpeed;
            } else {
                renderer.rightAngle = 0.0F;
            }
        }
        // topOffset starts shrinking once leftAngle is above -60, so it can overlap the angle
        // chain; bottomOffset waits until top reaches 0.
        if (renderer.leftAngle > -60.0F) {
            if (renderer.topOffset > renderer.resetSpeed) {
                renderer.topOffset = renderer.topOffset - renderer.resetSpeed;
            } else {
                renderer.topOffset = 0.0F;
            }
        }
        if (renderer.topOffset <= 0.0F) {
            if (renderer.bottomOffset > renderer.resetSpeed) {
                renderer.bottomOffset = renderer.bottomOffset - renderer.resetSpeed;
            } else {
                renderer.bottomOffset = 0.0F;
            }
        }
        // The rotation angle is forced to 0 on every step that does not finish the sequence.
        renderer.angle = 0.0F;
        activity.handler.sendEmptyMessageDelayed(1, 20L);
    }
}

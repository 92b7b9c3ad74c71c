/*
 * Shows the result screen after a memory boost: it reads the freed megabytes and the boost percent
 * from BoostDataProvider, writes them into two highlighted text lines, and plays a staged rocket
 * animation. onCreate posts a RocketAnimationStartTask at 500 ms and a ProcessKillerRunnable at
 * 1500 ms on the activity's handler. Each static start method takes the activity, adds its
 * animator to the inherited animators list and hands the same activity to the tasks and listeners
 * it creates. onCreate also builds an AdLoader from a priority list of ad networks, and onDestroy
 * drops every pending handler task and the result view's children.
 */
package com.bramerix.android.keyboard.setting.clean;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.ad.AdLoader;
import com.bramerix.android.keyboard.setting.clean.baseview.ResultView3;
import com.bramerix.android.keyboard.setting.clean.data.BoostDataProvider;
import com.bramerix.android.keyboard.setting.clean.view.BackGround_Bottom_View;
import com.bramerix.android.keyboard.setting.clean.view.BackGround_Left_View;
import com.bramerix.android.keyboard.setting.clean.view.CircularRibbonView;
import com.bramerix.android.keyboard.setting.clean.view.DotView;
import com.bramerix.android.keyboard.setting.clean.view.OkCircleView;
import com.bramerix.android.keyboard.setting.clean.view.ResultBackGroundView;
import com.bramerix.android.keyboard.setting.clean.view.Rhambus2View;
import com.bramerix.android.keyboard.setting.clean.view.RhambusView;
import com.bramerix.android.keyboard.setting.clean.view.RightDotView;
import com.bramerix.android.keyboard.setting.clean.view.RocketAppearView;
import com.bramerix.android.keyboard.setting.clean.view.RocketLineView;
import com.bramerix.android.keyboard.setting.clean.view.TextHighlighter;
import com.bramerix.android.keyboard.setting.clean.view.ThreeLineView;
import com.bramerix.android.keyboard.utils.DensityUtils;

import java.util.ArrayList;

public class BoostResultActivity extends BaseResultActivity {

    /**
     * Given the release text, percent text and OK circle as its dynamic views in onCreate, and
     * emptied in onDestroy.
     */
    ResultView3 resultView;
    ResultBackGroundView resultBackgroundView;
    OkCircleView okCircleView;
    TextView releaseText;
    TextView percentText;
    /**
     * Freed memory in whole MB, shown after the boost_free text.
     */
    private int freeMemoryMb;
    /**
     * Whole percent shown after the boost_boosted text and used as the end value of the count-up;
     * onCreate keeps it at 5 or more.
     */
    int boostPercent;
    TextView memorySizeText;
    TextView unitText;
    TextView actionText;

    DotView dotLeftView;
    RightDotView dotRightView;
    BackGround_Left_View leftBackgroundView;

    RhambusView rhambus1;
    RhambusView rhambus2;
    RhambusView rhambus3;
    RhambusView rhambus4;
    RhambusView rhambus5;
    Rhambus2View rhambus2View1;
    Rhambus2View rhambus2View2;
    Rhambus2View rhambus2View3;
    Rhambus2View rhambus2View4;
    Rhambus2View rhambus2View5;
    BackGround_Bottom_View bottomBackgroundView;

    RocketLineView rocketLineFront;
    RocketLineView rocketLineRear;
    ImageView rocketLightView;
    ImageView shadowView;
    ThreeLineView threeLine1;
    ThreeLineView threeLine2;
    ThreeLineView threeLine3;

    CircularRibbonView circularRibbon1;
    CircularRibbonView circularRibbon2;
    CircularRibbonView circularRibbon3;
    CircularRibbonView circularRibbon4;

    RocketAppearView rocketAppearView;

    /**
     * The no-argument constructor binds to the looper of the thread that builds the activity, so
     * posted stage tasks run there; onDestroy removes them all.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_result);
        // Read once here; later stages use these fields rather than asking the provider again.
        freeMemoryMb = BoostDataProvider.getFreedMemoryMb();
        // The cast truncates toward zero, e.g. 12.9 becomes 12, and any result below 5, negatives
        // included, is raised to 5, so the screen never shows less than 5%.
        boostPercent = (int) BoostDataProvider.getBoostPercent();
        if (boostPercent < 5) {
            boostPercent = 5;
        }

        rocketLineFront = (RocketLineView) findViewById(R.id.iv_rocket_line_front);
        rocketLineRear = (RocketLineView) findViewById(R.id.iv_rocket_line_rear);
        rocketLightView = (ImageView) findViewById(R.id.iv_rocket_light);
        dotLeftView = (DotView) findViewById(R.id.mrv_dot_left);
        dotRightView = (RightDotView) findViewById(R.id.mrv_dot_right);
        leftBackgroundView = (BackGround_Left_View) findViewById(R.id.v_left_back);


        bottomBackgroundView = (BackGround_Bottom_View) findViewById(R.id.bbv_1);

        // Ribbons 1 and 2 get identical stroke, padding and a 120-degree arc; ribbon 3 gets no
        // setter calls here, and ribbon 4 gets a 20 stroke with a 45-degree arc.
        circularRibbon1 = (CircularRibbonView) findViewById(R.id.cv_1);
        circularRibbon1.setStrokeWidth(3.0F);
        circularRibbon1.setPaddingWidth(50.0F);
        circularRibbon1.setSweepAngle(120.0F);
        circularRibbon2 = (CircularRibbonView) findViewById(R.id.cv_2);
        circularRibbon2.setStrokeWidth(3.0F);
        circularRibbon2.setPaddingWidth(50.0F);
        circularRibbon2.setSweepAngle(120.0F);

        circularRibbon3 = (CircularRibbonView) findViewById(R.id.cv_3);
        circularRibbon4 = (CircularRibbonView) findViewById(R.id.cv_4);
        circularRibbon4.setStrokeWidth(20.0F);
        circularRibbon4.setPaddingWidth(50.0F);
        circularRibbon4.setSweepAngle(45.0F);

        rocketAppearView = (RocketAppearView) findViewById(R.id.rv_rocketappear);

        threeLine1 = (ThreeLineView) findViewById(R.id.tlv_1);
        threeLine2 = (ThreeLineView) findViewById(R.id.tlv_2);
        threeLine3 = (ThreeLineView) findViewById(R.id.tlv_3);

        shadowView = (ImageView) findViewById(R.id.iv_shadow);
        rhambus1 = (RhambusView) findViewById(R.id.rv_1);
        rhambus2 = (RhambusView) findViewById(R.id.rv_2);
        rhambus3 = (RhambusView) findViewById(R.id.rv_3);
        rhambus4 = (RhambusView) findViewById(R.id.rv_4);
        rhambus5 = (RhambusView) findViewById(R.id.rv_5);

        rhambus2View1 = (Rhambus2View) findViewById(R.id.rv2_1);
        rhambus2View2 = (Rhambus2View) findViewById(R.id.rv2_2);
        rhambus2View3 = (Rhambus2View) findViewById(R.id.rv2_3);
        rhambus2View4 = (Rhambus2View) findViewById(R.id.rv2_4);
        rhambus2View5 = (Rhambus2View) findViewById(R.id.rv2_5);

        rhambus1.setInnerColor(getResources().getColor(R.color.transparent44));
        rhambus2.setInnerColor(getResources().getColor(R.color.transparent66));
        rhambus3.setInnerColor(getResources().getColor(R.color.transparent88));
        rhambus4.setInnerColor(getResources().getColor(R.color.transparentaa));
        rhambus5.setInnerColor(getResources().getColor(R.color.transparentcc));

        rhambus2View5.setInnerColor(getResources().getColor(R.color.transparent22));
        rhambus2View4.setInnerColor(getResources().getColor(R.color.transparent33));
        rhambus2View3.setInnerColor(getResources().getColor(R.color.transparent44));
        rhambus2View2.setInnerColor(getResources().getColor(R.color.transparent55));
        rhambus2View1.setInnerColor(getResources().getColor(R.color.transparent66));

        resultBackgroundView = (ResultBackGroundView) findViewById(R.id.rbv_main);
        okCircleView = (OkCircleView) findViewById(R.id.ok_1);
        releaseText = (TextView) findViewById(R.id.tv_release);
        percentText = (TextView) findViewById(R.id.tv_percent);

        resultView = (ResultView3) findViewById(R.id.rv_ok);

        memorySizeText = (TextView) findViewById(R.id.head_memory_size);
        unitText = (TextView) findViewById(R.id.boost_head_unit);
        actionText = (TextView) findViewById(R.id.boost_head_action);

        // The three views are registered with the result view, together with its top margins and
        // background view, before any animation stage starts.
        resultView.setDynamicView(new View[]{
                releaseText, percentText, okCircleView
        });
        resultView.setMarginTop(180);
        resultView.setMarginTopEnd(48);
        resultView.setResultBackgroundView(resultBackgroundView);

        // Builds the label plus the number and unit, e.g. 256 MB gives the boost_free text, a
        // space and 256MB, and passes the number alone as a string, here 256, as the part to
        // highlight.
        String freeText = getResources().getString(R.string.boost_free) + " " + freeMemoryMb + "MB";
        SpannableString markFree = TextHighlighter.highlightText(freeText, freeMemoryMb + "");
        releaseText.setText(markFree);
        // Same pattern for the percent, e.g. 37 gives the boost_boosted text, a space and 37%,
        // with 37 as the highlighted part.
        String boostedText = getResources().getString(R.string.boost_boosted) + " " + boostPercent + "%";
        SpannableString markBoosted = TextHighlighter.highlightText(boostedText, boostPercent + "");
        percentText.setText(markBoosted);


        // The first stage runs 500 ms after creation through the handler, so onDestroy can still
        // cancel it if the activity goes away first.
        handler.postDelayed(new RocketAnimationStartTask(this), 500);


        // ad networks in priority order, each followed by its placement id
        ArrayList priority = new ArrayList();
        // The raw ArrayList lets a String name sit next to either an Integer or a String id;
        // autoboxing stores this 0 as an Integer.
        priority.add("du");
        priority.add(0);
        priority.add("admob");
        priority.add("ca-app-pub-0000000000000000/0000000000");
        // adCallback and adLoader are inherited fields; the callback is built first because the
        // loader's constructor takes it.
        adCallback = new AdViewListener(this);
        adLoader = new AdLoader(adCallback, this, priority);

        // Posted on the same handler as the first stage, so it too is dropped if onDestroy runs
        // before the 1500 ms pass.
        handler.postDelayed(new ProcessKillerRunnable(this), 1500);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (resultView != null) {
            resultView.removeAllViews();
        }
        if (handler != null) {
            // Passing null removes every pending callback and message on this handler, so no
            // delayed stage task or the 1500 ms task runs against a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    // moves the rocket lines, dots and backgrounds into place and spins the ribbons
    static void startRocketAnimation(BoostResultActivity activity) {
        // All distances are dp converted to pixels, so the motion covers the same physical
        // distance on any screen density; the rear line moves up and left while the front line
        // moves down and right.
        ObjectAnimator rearTranslationX = ObjectAnimator.ofFloat(activity.rocketLineRear, "TranslationX", 0.0F, -DensityUtils.dpToPx(52.0F));
        ObjectAnimator rearTranslationY = ObjectAnimator.ofFloat(activity.rocketLineRear, "TranslationY", 0.0F, -DensityUtils.dpToPx(25.0F));
        ObjectAnimator rearScaleX = ObjectAnimator.ofFloat(activity.rocketLineRear, "ScaleX", 1.0F, 0.85F);
        ObjectAnimator rearScaleY = ObjectAnimator.ofFloat(activity.rocketLineRear, "ScaleY", 1.0F, 0.95F);
        ObjectAnimator rearAlpha = ObjectAnimator.ofFloat(activity.rocketLineRear, "Alpha", 1.0F, 0.7F);
        ObjectAnimator frontTranslationX = ObjectAnimator.ofFloat(activity.rocketLineFront, "TranslationX", 0.0F, DensityUtils.dpToPx(56.5F));
        ObjectAnimator frontTranslationY = ObjectAnimator.ofFloat(activity.rocketLineFront, "TranslationY", 0.0F, DensityUtils.dpToPx(19.5F));
        ObjectAnimator frontScaleX = ObjectAnimator.ofFloat(activity.rocketLineFront, "ScaleX", 1.0F, 0.85F);
        ObjectAnimator frontScaleY = ObjectAnimator.ofFloat(activity.rocketLineFront, "ScaleY", 1.0F, 0.95F);
        ObjectAnimator leftDotTranslationX = ObjectAnimator.ofFloat(activity.dotLeftView, "TranslationX", 0.0F, -DensityUtils.dpToPx(120.0F));
        ObjectAnimator leftDotTranslationY = ObjectAnimator.ofFloat(activity.dotLeftView, "TranslationY", 0.0F, -DensityUtils.dpToPx(30.0F));
        ObjectAnimator rightDotTranslationX = ObjectAnimator.ofFloat(activity.dotRightView, "TranslationX", DensityUtils.dpToPx(150.0F), 0.0F);
        ObjectAnimator rightDotTranslationY = ObjectAnimator.ofFloat(activity.dotRightView, "TranslationY", DensityUtils.dpToPx(30.0F), 0.0F);
        ObjectAnimator leftBackScaleX = ObjectAnimator.ofFloat(activity.leftBackgroundView, "ScaleX", 1.0F, 1.11F);
        ObjectAnimator leftBackScaleY = ObjectAnimator.ofFloat(activity.leftBackgroundView, "ScaleY", 1.0F, 1.11F);
        ObjectAnimator leftBackTranslationX = ObjectAnimator.ofFloat(activity.leftBackgroundView, "TranslationX", 0.0F, -DensityUtils.dpToPx(145.0F));
        ObjectAnimator leftBackTranslationY = ObjectAnimator.ofFloat(activity.leftBackgroundView, "TranslationY", 0.0F, -DensityUtils.dpToPx(0.0F));
        ObjectAnimator bottomBackScaleY = ObjectAnimator.ofFloat(activity.bottomBackgroundView, "ScaleY", 0.1F, 1.0F);
        ObjectAnimator bottomBackScaleX = ObjectAnimator.ofFloat(activity.bottomBackgroundView, "ScaleX", 0.5F, 1.0F);
        // The set below has no duration of its own, so each animator keeps its own: these get 1000
        // ms, the ribbons 3500 ms, and rearScaleY, frontScaleY and both bottom background scales
        // keep the ObjectAnimator default of 300 ms, so the parts finish at different times.
        rearTranslationX.setDuration(1000L);
        rearTranslationY.setDuration(1000L);
        rearAlpha.setDuration(1000L);
        frontTranslationX.setDuration(1000L);
        frontTranslationY.setDuration(1000L);
        leftDotTranslationX.setDuration(1000L);
        leftDotTranslationY.setDuration(1000L);
        rightDotTranslationX.setDuration(1000L);
        rightDotTranslationY.setDuration(1000L);
        leftBackTranslationX.setDuration(1000L);
        leftBackTranslationY.setDuration(1000L);
        rearScaleX.setDuration(1000L);
        frontScaleX.setDuration(1000L);
        leftBackScaleX.setDuration(1000L);
        leftBackScaleY.setDuration(1000L);
        // Three values make each start angle swing to a turning point and settle back; ribbon 1
        // goes -120 to -360 to -180, reaching -360 at the midpoint of the interpolated fraction.
        // The property name resolves to a startAngle setter on the view.
        ObjectAnimator ribbon1Angle = ObjectAnimator.ofFloat(activity.circularRibbon1, "startAngle", -120.0F, -360.0F, -180.0F);
        ObjectAnimator ribbon2Angle = ObjectAnimator.ofFloat(activity.circularRibbon2, "startAngle", 180.0F, 600.0F, 420.0F);
        ObjectAnimator ribbon3Angle = ObjectAnimator.ofFloat(activity.circularRibbon3, "startAngle", 240.0F, -320.0F, -190.0F);
        ObjectAnimator ribbon4Angle = ObjectAnimator.ofFloat(activity.circularRibbon4, "startAngle", 60.0F, 340.0F, 165.0F);
        ribbon1Angle.setDuration(3500L);
        ribbon2Angle.setDuration(3500L);
        ribbon3Angle.setDuration(3500L);
        ribbon4Angle.setDuration(3500L);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(rearTranslationX, rearTranslationY, rearAlpha, frontTranslationX, frontTranslationY,
                leftDotTranslationX, leftDotTranslationY, leftBackTranslationX, leftBackTranslationY, rearScaleX,
                frontScaleX, leftBackScaleX, leftBackScaleY, ribbon1Angle, rightDotTranslationX, rightDotTranslationY,
                rearScaleY, frontScaleY, ribbon2Angle, ribbon3Angle, ribbon4Angle, bottomBackScaleX, bottomBackScaleY);
        set.start();
        // Kept in the inherited animators list, as every stage's animator is.
        activity.animators.add(set);
        // Posted 500 ms in, while most of this set is still running, so the next stage overlaps
        // this one.
        activity.handler.postDelayed(new TakeoffFollowUpRunnable(activity), 500L);
    }

    /**
     * Tilts the rocket lines, dots and left background with skewY and rotates the bottom
     * background by -10 degrees; the set's 500 ms duration is applied to every child when it
     * starts, and SkewAnimatorListener receives the set's lifecycle events.
     */
    static void startSkewAnimation(BoostResultActivity activity) {
        ObjectAnimator rearSkew = ObjectAnimator.ofFloat(activity.rocketLineRear, "skewY", 0.0F, -0.19F);
        ObjectAnimator frontSkew = ObjectAnimator.ofFloat(activity.rocketLineFront, "skewY", 0.0F, -0.19F);
        ObjectAnimator leftDotSkew = ObjectAnimator.ofFloat(activity.dotLeftView, "skewY", 0.0F, -0.18F);
        ObjectAnimator rightDotSkew = ObjectAnimator.ofFloat(activity.dotRightView, "skewY", 0.0F, 0.5F);
        ObjectAnimator leftBackSkew = ObjectAnimator.ofFloat(activity.leftBackgroundView, "skewY", 0.0F, -0.18F);
        ObjectAnimator bottomBackRotation = ObjectAnimator.ofFloat(activity.bottomBackgroundView, "Rotation", 0.0F, -10.0F);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(rearSkew, frontSkew, leftDotSkew, leftBackSkew, rightDotSkew, bottomBackRotation);
        set.addListener(new SkewAnimatorListener(activity));
        set.setDuration(500L);
        set.start();
        activity.animators.add(set);
    }

    static void startBoostPercentAnimation(BoostResultActivity activity) {
        // Counts from 0 to boostPercent over 1400 ms, e.g. 0 to 37; since boostPercent is at least
        // 5 the range is never empty. CountUpdateListener gets every frame and FadeOutListener the
        // lifecycle events.
        ValueAnimator percentAnimator = ValueAnimator.ofInt(0, activity.boostPercent);
        percentAnimator.setDuration(1400L);
        percentAnimator.addUpdateListener(new CountUpdateListener(activity));
        percentAnimator.addListener(new FadeOutListener(activity));
        percentAnimator.start();
        activity.animators.add(percentAnimator);
        // The rocket light is shown at once, then four tasks posted 60 ms apart take over, the
        // last being a ShowRocketLightTask at 240 ms.
        activity.rocketLightView.setVisibility(View.VISIBLE);
        activity.handler.postDelayed(new HideRocketLightTask(activity), 60L);
        activity.handler.postDelayed(new ShowRocketLightTask(activity), 120L);
        activity.handler.postDelayed(new HideRocketLightRunnable(activity), 180L);
        activity.handler.postDelayed(new ShowRocketLightTask(activity), 240L);
    }

    static void startLinesFlyAnimation(BoostResultActivity activity) {
        // Each line moves up by 700 dp in pixels; with the density conversion the distance is the
        // same physical length on any screen.
        ObjectAnimator line1Fly = ObjectAnimator.ofFloat(activity.threeLine1, "TranslationY", 0.0F, -DensityUtils.dpToPx(700.0F));
        ObjectAnimator line2Fly = ObjectAnimator.ofFloat(activity.threeLine2, "TranslationY", 0.0F, -DensityUtils.dpToPx(700.0F));
        ObjectAnimator line3Fly = ObjectAnimator.ofFloat(activity.threeLine3, "TranslationY", 0.0F, -DensityUtils.dpToPx(700.0F));
        line1Fly.setDuration(100L);
        line2Fly.setDuration(100L);
        line3Fly.setDuration(100L);
        ObjectAnimator frontFade = ObjectAnimator.ofFloat(activity.rocketLineFront, "Alpha", 1.0F, 0.0F);
        // Starts at 0.7, the alpha the rocket stage leaves on the rear line, so the fade begins
        // without a jump; the front line likewise starts at its full 1.0.
        ObjectAnimator rearFade = ObjectAnimator.ofFloat(activity.rocketLineRear, "Alpha", 0.7F, 0.0F);
        AnimatorSet set = new AnimatorSet();
        // An AnimatorSet duration is applied to every child when the set starts, so all five
        // animators here, the three line flights included, run for 300 ms.
        set.setDuration(300L);
        set.playTogether(frontFade, rearFade, line1Fly);
        set.playSequentially(line1Fly, line2Fly, line3Fly);
        // ResultAnimationListener receives this set's lifecycle events.
        set.addListener(new ResultAnimationListener(activity));
        set.start();
        activity.animators.add(set);
    }

    static void startResultBackgroundAnimation(BoostResultActivity activity) {
        // Drives the background view's percent property as integers from 0 to 130 over 500 ms; the
        // name resolves to a percent setter taking an int, and ResultVisibleListener receives the
        // lifecycle events.
        ObjectAnimator percentAnimator = ObjectAnimator.ofInt(activity.resultBackgroundView, "percent", 0, 130);
        percentAnimator.setDuration(500L);
        percentAnimator.addListener(new ResultVisibleListener(activity));
        percentAnimator.start();
        activity.animators.add(percentAnimator);
        // Posted at 400 ms, so it runs before the 500 ms percent animation ends, unless onDestroy
        // clears the handler first.
        activity.handler.postDelayed(new ResultEntranceRunnable(activity), 400L);
    }
}

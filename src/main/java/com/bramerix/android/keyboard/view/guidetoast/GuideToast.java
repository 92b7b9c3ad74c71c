/*
 * Plays a looping guide as a toast: a hand taps either a switch (right hand) or a checkbox with a
 * ripple (left hand), then the round repeats until three rounds have run and the toast dismisses
 * itself. The toast that is actually shown is sharedToast, which holds the inflated content view.
 * Each round is a chain of callbacks: showGuide, then slideHand posts HandSlideRunnable (drop),
 * then HandSlideListener (rise), then SlideEndListener, which after 400 ms posts
 * ShowSwitchRunnable or ShowRippleRunnable. Those end in animateHandStep, which posts
 * ShowAgainRunnable or DismissRunnable. The helper classes read and write this class's
 * package-private fields directly, so the fields act as shared state for the whole sequence.
 */
package com.bramerix.android.keyboard.view.guidetoast;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.AnimatorUtils;
import com.bramerix.android.keyboard.utils.HandlerUtils;
import com.bramerix.android.keyboard.view.riipleview.RippleView;

import java.util.ArrayList;

/**
 * 设置引导用的动画Toast，循环演示手势，演示三轮后自动关闭
 * <p/>
 */
public final class GuideToast extends Toast {

  private final int delay = 100;
  private                         Toast          sharedToast;
  private                         View           contentView;
                                  SwitchCompat   switchView;
                                  ImageView      handView;
  private                         TextView       textView;
                                  RippleView     rippleView;
                                  ImageView      checkboxView;
                                  ImageView      handLeftView;
                                  Context        appContext;
                                  Handler        handler   = new Handler();
                                  /**
                                   * Set by dismiss; showGuide and ShowAgainRunnable check it so
                                   * that no new round starts afterwards.
                                   */
                                  boolean        dismissed = false;
  private final                   RelativeLayout rootLayout;
                                  boolean        showLeftHand = false;
                                  String         currentText = "";
  /**
   * Number of rounds started; animateHandStep compares it with 3 to choose between another round
   * and dismissal.
   */
  private                         int            showCount = 0;
                                  ObjectAnimator cursorAnimator;
                                  ObjectAnimator dropAnimator;
                                  ObjectAnimator riseAnimator;
  private                         ObjectAnimator handAnimator;
                                  /**
                                   * The delayed step most recently posted; it is removed before a
                                   * replacement is posted, so a restarted round cancels the step
                                   * still waiting from the old one.
                                   */
                                  Runnable       pendingAction;
                                  /**
                                   * Every animator started during the guide is added here so
                                   * dismiss can cancel them together; the list grows with each
                                   * round.
                                   */
                                  ArrayList<Animator>       animators = new ArrayList<>();

  /**
   * Constructor
   *
   * @param context The context to use. Usually your
   * android.app.Application or android.app.Activity object.
   */
  public GuideToast(Context context) {
    // Both the Toast and the inflated views use the application context, not the context passed
    // in.
    super(context.getApplicationContext());
    appContext = context.getApplicationContext();
    final LayoutInflater inflater = LayoutInflater.from(appContext);
    contentView = inflater.inflate(R.layout.custom_setting_guide_toast, null);
    switchView = contentView.findViewById(R.id.toast_switch);
    handView = contentView.findViewById(R.id.toast_hand);
    textView = contentView.findViewById(R.id.toast_text);
    rippleView = contentView.findViewById(R.id.toast_ripple);
    checkboxView = contentView.findViewById(R.id.toast_checkbox);
    handLeftView = contentView.findViewById(R.id.toast_hand_left);
    //default
    handView.setImageDrawable(ContextCompat.getDrawable(appContext,
            R.drawable.guide_cursor_move_icon_hand));
    updateCheckbox();
    dismissed = false;
    sharedToast = new Toast(appContext.getApplicationContext());
    rootLayout = contentView.findViewById(R.id.toast_ll);
  }

  public final void showGuide(boolean leftHand, String text) {
    // Any exception while preparing or showing a round is swallowed, so a failure here produces no
    // error for the caller.
    try {
      if (dismissed) {
        return;
      }
      // Every call counts as a round, including the calls made by ShowAgainRunnable; the third
      // round ends in dismissal.
      showCount++;
      showLeftHand = leftHand;
      currentText = text;
      // Left-hand mode shows the checkbox and the left hand; right-hand mode shows the switch,
      // reset to unchecked, and the right hand.
      if (leftHand) {
        checkboxView.setVisibility(View.VISIBLE);
        handLeftView.setVisibility(View.VISIBLE);
        switchView.setVisibility(View.GONE);
        handView.setVisibility(View.GONE);
        updateCheckbox();
      } else {
        checkboxView.setVisibility(View.GONE);
        handLeftView.setVisibility(View.GONE);
        switchView.setVisibility(View.VISIBLE);
        switchView.setChecked(false);
        handView.setVisibility(View.VISIBLE);
      }
      if (leftHand) {
        slideHand(handLeftView, leftHand);
      } else {
        slideHand(handView, leftHand);
      }
      // The toast is pinned to the top and stretched across the full width, and it is shown again
      // on each round.
      sharedToast.setGravity(Gravity.TOP | Gravity.START | Gravity.FILL_HORIZONTAL, 0, 0);
      sharedToast.setDuration(Toast.LENGTH_LONG);
      textView.setText(text);
      sharedToast.setView(contentView);
      sharedToast.show();
    } catch (Exception ignored) {
    }
  }

  /**
   * Restores the checkbox to its unselected image; SwitchIconRunnable swaps it to the selected
   * image later in a left-hand round.
   */
  private void updateCheckbox() {
    checkboxView.setImageDrawable(ContextCompat.getDrawable(appContext,
            R.drawable.ic_choose_vivi));
  }

  /**
   * 右手、左手滑动动画
   */
  private void slideHand(ImageView view, boolean leftHand) {
    // The hand stays hidden while it drops; HandSlideListener makes it visible before it rises.
    view.setVisibility(View.INVISIBLE);
    // Cancels any step still waiting from an earlier round, so two chains never drive the same
    // views.
    if (handler != null && pendingAction != null) {
      handler.removeCallbacks(pendingAction);
    }
    switchView.setChecked(false);
    pendingAction = new HandSlideRunnable(this, view, leftHand);
    handler.post(pendingAction);
  }

  public static void hideView(final View view) {
    view.setVisibility(View.INVISIBLE);
  }

  /**
   * Slides the right hand back to translationX 0 over 250 ms. It then schedules the next round
   * after 500 ms, or dismissal after 600 ms; with showCount at 1 or 2 another round follows, and
   * at 3 the guide dismisses.
   */
  public final void animateHandStep() {
    handAnimator = ObjectAnimator.ofFloat(handView, "translationX", handView.getTranslationX(),
            0);
    handAnimator.setDuration(250);
    handAnimator.start();
    animators.add(handAnimator);
    if (showCount < 3) {
      handler.postDelayed(new ShowAgainRunnable(this), 500L);
    } else {
      handler.postDelayed(new DismissRunnable(this), 600L);
    }
  }

  /**
   * Marks the guide dismissed, hides the toast, cancels every recorded animator and the handler's
   * pending steps, then detaches and releases the ripple view and clears the field.
   */
  public final void dismiss() {
    if (contentView != null) {
      dismissed = true;
      sharedToast.cancel();
    }
    if (sharedToast != null) {
      sharedToast.cancel();
    }
    //取消全部动画
    AnimatorUtils.cancelAnimators(animators);
    HandlerUtils.removeCallbacks(handler);
    if (rootLayout != null) {
      rootLayout.removeView(rippleView);
    }
    if (rippleView != null) {
      rippleView.release();
      rippleView = null;
    }
  }
}

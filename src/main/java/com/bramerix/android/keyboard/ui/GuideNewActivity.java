/*
 * Runs the keyboard setup guide: the user first enables this input method in system settings, then
 * selects it as the current one, while a two-page ViewPager plays intro animations. onCreate binds
 * the views and click listeners, starts a 2-second RxJava tick and builds the clickable privacy
 * line. onResume reads the enabled and selected state and highlights the matching step, or leaves
 * once both hold. Opening settings or the picker registers a Settings.Secure observer and posts
 * follow-up work on the shared handlers. checkKeyboardState maps the state to permissionState 0, 1
 * or 2 and acts on it; onDestroy removes callbacks, disposes the subscription, unregisters the
 * observer and releases views.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.AnimatorUtils;
import com.bramerix.android.keyboard.utils.DensityUtils;
import com.bramerix.android.keyboard.utils.DisposableUtils;
import com.bramerix.android.keyboard.utils.HandlerUtils;
import com.bramerix.android.keyboard.utils.InputMethodUtils;
import com.bramerix.android.keyboard.quicktext.ViewListPagerAdapter;
import com.bramerix.android.keyboard.view.riipleview.RippleView;
import com.bramerix.android.keyboard.view.guidetoast.GuideToast;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

/**
 * 引导界面入口
 */
public class GuideNewActivity extends Activity {

    /**
     * Main-thread handler for the delayed runnables posted by scheduleStep, onResume and
     * checkKeyboardState; onDestroy clears all of its callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Registered by registerObserver and removed by unregisterObserver; onDestroy nulls it only
     * after unregisterObserver has run, so it must not be registered again after destruction.
     */
    private ContentObserver settingsObserver = new GuideContentObserver(this);

    /**
     * The delay depends on which system screen was opened: showImePicker passes true, so the step
     * runnable runs after 400 ms; openInputMethodSettings passes false, so it runs after 1000 ms.
     */
    final void scheduleStep(boolean immediately) {
        int delay = immediately ? 400 : 1_000;
        handler.postDelayed(new GuideStepTextRunnable(this, immediately), delay);
    }

    InputMethodManager inputMethodManager;

    /**
     * Flips the ViewPager between its two pages when it gets message 1. It holds the activity only
     * through a weak reference, so a queued message does not keep the activity reachable.
     */
    static final class PageSwitchHandler extends Handler {
        WeakReference<GuideNewActivity> activityRef;

        PageSwitchHandler(GuideNewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message message) {
            // Only what == 1 flips the page. Page 0 goes to 1 and 1 goes to 0, so repeated
            // messages alternate between the left and right pages. Any other index is left alone.
            if (message.what == 1) {
                GuideNewActivity activity = activityRef.get();
                switch (activity.viewPager.getCurrentItem()) {
                    case 0:
                        activity.viewPager.setCurrentItem(1);
                        break;
                    case 1:
                        activity.viewPager.setCurrentItem(0);
                        break;
                    default:
                        break;
                }
            }

            // Every message, flipped or not, is still passed to the base Handler.
            super.handleMessage(message);
        }
    }

    /**
     * Nulling the field makes the next showPopup build a new GuideToast instead of reusing a
     * dismissed one.
     */
    private void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    /**
     * Both handlers are created in onCreate; onDestroy removes their callbacks, and only
     * messageHandler also has its weak reference cleared.
     */
    PageSwitchHandler pageSwitchHandler;
    MessageHandler messageHandler;
    AlertDialog dialog;

    LinearLayout enableLayout;
    LinearLayout switchLayout;
    FrameLayout enableCircle;
    FrameLayout switchCircle;
    TextView enableText;
    TextView switchText;
    private ImageView enableOkIcon;
    private ImageView switchOkIcon;

    TextView enableOkText;
    TextView switchOkText;
    TextView privacyText;
    private ViewPager viewPager;

    ImageView leftKeyboard;
    ImageView leftWatermelon;
    ImageView umbrellaImage;
    ImageView leftEmojiLeft;
    ImageView leftEmojiRight;
    ImageView leftCamera;
    ImageView leftEmojiMiddle;
    ImageView leftBrand;

    ImageView rightRobbin;
    ImageView rightRobbinBottom;
    ImageView rightRobbinLeftTop;

    ImageView rightRobbinRightTop;
    ImageView rightRobbinRightBottom;
    ImageView rightKeyboard;
    ImageView rightTrophy;
    ImageView rightBrand;

    View roundLeft;
    View roundRight;

    RippleView downRipple;
    RippleView upRipple;

    private SpannableString privacySpannable;
    /**
     * Collects the animators started by startLeftAnimation and startRightAnimation so onDestroy
     * can cancel them all through AnimatorUtils.cancelAnimators.
     */
    ArrayList<Animator> animators = new ArrayList<>();
    /**
     * 0 while the enable step is highlighted, 1 while the switch step is; set only by
     * showEnableStep and showSwitchStep.
     */
    int currentStep;
    /**
     * Application context set by registerObserver and checkKeyboardState. unregisterObserver
     * unregisters only while this is non-null, then clears it.
     */
    Context context;

    /**
     * Set to true as the last state change in onDestroy.
     */
    boolean destroyed;
    AnimatorSet leftAnimatorSet;
    AnimatorSet rightAnimatorSet;
    private ViewGroup rootLayout;
    /**
     * Replaced on each restartTimer call and cancelled in onDestroy.
     */
    Timer timer;

    /**
     * Created on demand by showPopup and released by dismissPopup.
     */
    GuideToast popup;
    private io.reactivex.disposables.Disposable disposable;
    /**
     * 0 means the keyboard is not enabled, 1 means enabled but not selected, 2 means enabled and
     * selected (set only in checkKeyboardState).
     */
    private int permissionState;

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // If the keyboard is already enabled and selected, the guide is skipped and
        // KeyboardMainActivity is opened instead.
        if (InputMethodUtils.isInputMethodEnabled(this, inputMethodManager) && InputMethodUtils.isInputMethodSelected(this, inputMethodManager)) {
            startActivity(new Intent(GuideNewActivity.this, KeyboardMainActivity.class));
            finish();
        }
        setContentView(R.layout.activity_guide_new);
        pageSwitchHandler = new PageSwitchHandler(this);
        messageHandler = new MessageHandler(this);
        enableLayout = findViewById(R.id.ll_enable);
        switchLayout = findViewById(R.id.ll_switch);
        enableCircle = findViewById(R.id.fl_enable_circle);
        switchCircle = findViewById(R.id.fl_switch_circle);
        enableOkText = findViewById(R.id.tv_enable_ok);
        switchOkText = findViewById(R.id.tv_switch_ok);
        enableOkIcon = findViewById(R.id.iv_enable_ok);
        switchOkIcon = findViewById(R.id.iv_switch_ok);
        enableText = findViewById(R.id.tv_enable);
        switchText = findViewById(R.id.tv_switch);
        privacyText = findViewById(R.id.tv_privacy);
        viewPager = findViewById(R.id.vp_main);
        rootLayout = findViewById(R.id.ll_guide_new);

        // Both pages are inflated without a parent because the pager adapter attaches them. Their
        // child views are looked up on the inflated roots, not on the activity.
        View left = LayoutInflater.from(this).inflate(R.layout.item_guide_left, null);
        leftKeyboard = left.findViewById(R.id.iv_left_keyboard);
        leftWatermelon = left.findViewById(R.id.iv_left_watermelon);
        umbrellaImage = left.findViewById(R.id.iv_umbrella);
        leftEmojiLeft = left.findViewById(R.id.iv_left_emoji_left);
        leftEmojiRight = left.findViewById(R.id.iv_left_emoji_right);
        leftCamera = left.findViewById(R.id.iv_left_camera);
        leftEmojiMiddle = left.findViewById(R.id.iv_left_emoji_middle);
        leftBrand = left.findViewById(R.id.iv_left_brand);

        View right = LayoutInflater.from(this).inflate(R.layout.item_guide_right, null);
        rightKeyboard = right.findViewById(R.id.iv_right_keyboard);
        rightTrophy = right.findViewById(R.id.iv_right_trophy);
        rightRobbin = right.findViewById(R.id.iv_right_robbin);
        rightRobbinBottom = right.findViewById(R.id.iv_right_robbin_bottom);
        rightRobbinLeftTop = right.findViewById(R.id.iv_right_robbin_left_top);
        rightRobbinRightTop = right.findViewById(R.id.iv_right_robbin_right_top);
        rightRobbinRightBottom = right.findViewById(R.id.iv_right_robbin_right_bottom);
        rightBrand = right.findViewById(R.id.iv_right_brand);


        // List order sets the page indexes: left is page 0 and right is page 1, which is what
        // PageSwitchHandler toggles between.
        ArrayList<View> views = new ArrayList<>();
        views.add(left);
        views.add(right);
        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);

        roundLeft = findViewById(R.id.v_round_left);
        roundRight = findViewById(R.id.v_round_right);
        downRipple = findViewById(R.id.rv_down);
        upRipple = findViewById(R.id.rv_up);
        upRipple.setCentered(true);
        downRipple.setCentered(true);

        // Each listener gets this activity so it can reach its fields and the static helpers
        // below.
        viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
        downRipple.setOnClickListener(new GuideSettingClickListener(this));
        upRipple.setOnClickListener(new GuidePreviewClickListener(this));

        // Emits a tick every 2000 ms, the first after 2 s. onBackpressureDrop discards ticks the
        // consumer cannot keep up with. takeWhile ends the stream as soon as the predicate returns
        // false. observeOn delivers to the main thread so the consumer can touch views. The
        // disposable is kept for onDestroy.
        Flowable<Long> got = Flowable.interval(2000, TimeUnit.MILLISECONDS);
        disposable = got.onBackpressureDrop().takeWhile(new GuideActivityAlivePredicate(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new GuideAnimationConsumer(this));

        // All three spans run from the first "Terms" to the end of the text. For "Read our Terms
        // of Use" they cover "Terms of Use". The string must contain "Terms", or indexOf returns
        // -1 and setSpan throws.
        String privacy = getResources().getString(R.string.custom_guide_bottom_text);
        privacySpannable = new SpannableString(privacy);
        privacySpannable.setSpan(new PrivacySpanClickListener(this), privacy.indexOf("Terms"), privacy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        privacySpannable.setSpan(new UnderlineSpan(), privacy.indexOf("Terms"), privacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacySpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.guide_privacy_black)), privacy.indexOf("Terms"), privacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the clickable span to receive taps. The transparent
        // highlight stops the tapped range from being tinted.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setHighlightColor(getResources().getColor(R.color.tranparent));
        privacyText.setText(privacySpannable);
    }

    /**
     * Watches every secure setting (notifyForDescendants is true), so enabling or selecting an
     * input method triggers the observer. The application context is stored so unregisterObserver
     * can undo the registration later.
     */
    final void registerObserver() {
        context = getApplicationContext();
        context.getContentResolver().registerContentObserver(Settings.Secure.CONTENT_URI, true, settingsObserver);
    }

    /**
     * The pending 45-second auto-unregister message is dropped first so it cannot fire after a
     * manual unregister. The null check makes repeated calls, from onDestroy and from that
     * message, do nothing after the first.
     */
    private void unregisterObserver() {
        messageHandler.removeMessages(MessageHandler.MSG_ID_UNREGISTER_OBSERVER);
        if (context != null) {
            context.getContentResolver().unregisterContentObserver(settingsObserver);
            context = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GuideUpdateRunnable runs 200 ms after every resume, whichever step is chosen below.
        handler.postDelayed(new GuideUpdateRunnable(this), 200);
        // Picks the step from the live state. Not enabled shows step one; enabled but not selected
        // shows step two; enabled and selected leaves the guide through openNextScreen.
        if (!InputMethodUtils.isInputMethodEnabled(this, inputMethodManager)) {
            permissionState = 0;
            showEnableStep();
        } else if (!InputMethodUtils.isInputMethodSelected(this, inputMethodManager)) {
            permissionState = 1;
            showSwitchStep();
        } else if (InputMethodUtils.isInputMethodSelected(this, inputMethodManager)) {
            openNextScreen();
        }
        // Any guide popup is hidden whenever the screen comes back into view.
        dismissPopup();
    }

    @Override
    protected void onStart() {
        super.onStart();
        dismissPopup();
        // Cancels any queued state check, since onResume re-reads the state itself.
        messageHandler.removeMessages(MessageHandler.MSG_ID_CHECK_STATE);
    }

    /**
     * Handles two delayed jobs for the activity, a keyboard state check (446) and the observer
     * timeout (447). Other ids go to the base Handler. Once the activity is collected, or
     * onDestroy clears the reference, messages are ignored.
     */
    static final class MessageHandler extends Handler {
        static final int MSG_ID_CHECK_STATE = 446;
        static final int MSG_ID_UNREGISTER_OBSERVER = 447;
        WeakReference<GuideNewActivity> activityRef;

        MessageHandler(GuideNewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message message) {
            GuideNewActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (message.what) {
                case MSG_ID_CHECK_STATE:
                    GuideNewActivity.checkKeyboardState(activity);
                    return;
                case MSG_ID_UNREGISTER_OBSERVER:
                    activity.unregisterObserver();
                    return;
                default:
                    super.handleMessage(message);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending posts on all three handlers are removed first so none of them runs against views
        // torn down below.
        HandlerUtils.removeCallbacks(handler);
        HandlerUtils.removeCallbacks(pageSwitchHandler);
        HandlerUtils.removeCallbacks(messageHandler);
        // Ends the 2-second tick subscription created in onCreate.
        DisposableUtils.dispose(disposable);
        unregisterObserver();
        dismissPopup();
        if (timer != null) {
            timer.cancel();
        }
        // Clearing the weak reference makes any MessageHandler message that is still delivered
        // return early.
        if (messageHandler != null) {
            messageHandler.activityRef.clear();
        }
        AnimatorUtils.cancelAnimators(animators);
        destroyed = false;
        settingsObserver = null;

        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
        }
        if (privacyText != null) {
            privacyText.setText("");
        }
        // The ripples are released and lose their listeners before the fields are nulled. After
        // this, showEnableStep and showSwitchStep would fail on the null ripples, so they must not
        // run after destruction.
        upRipple.release();
        downRipple.release();
        downRipple.setOnClickListener(null);
        upRipple.setOnClickListener(null);
        upRipple = null;
        downRipple = null;

        destroyed = true;
        // Detaching the whole view tree drops the references the views hold to this activity.
        if (rootLayout != null) {
            rootLayout.removeAllViews();
        }
    }

    /**
     * Step one: upRipple is clickable and the enable row gets the active background and white
     * text, while downRipple is disabled and the switch row is greyed.
     */
    final void showEnableStep() {
        currentStep = 0;
        downRipple.setEnabled(false);
        switchLayout.setBackground(getResources().getDrawable(R.drawable.background_guide_bottom_grey));
        switchCircle.setBackground(getResources().getDrawable(R.drawable.background_guide_round_grey));
        switchText.setTextColor(getResources().getColor(R.color.guide_button_text_grey));

        upRipple.setEnabled(true);
        enableLayout.setBackground(getResources().getDrawable(R.drawable.background_guide_bottom));
        enableCircle.setBackground(getResources().getDrawable(R.drawable.background_guide_round));
        enableText.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Step two mirrors step one: the enable row is greyed and upRipple disabled, the enable row's
     * OK text is swapped for its check icon, and the switch row becomes active with downRipple
     * clickable.
     */
    final void showSwitchStep() {
        currentStep = 1;
        upRipple.setEnabled(false);
        enableLayout.setBackground(getResources().getDrawable(R.drawable.background_guide_bottom_grey));
        enableCircle.setBackground(getResources().getDrawable(R.drawable.background_guide_round_grey));
        enableText.setTextColor(getResources().getColor(R.color.guide_button_text_grey));
        enableOkIcon.setVisibility(View.VISIBLE);
        enableOkText.setVisibility(View.GONE);

        downRipple.setEnabled(true);
        switchLayout.setBackground(getResources().getDrawable(R.drawable.background_guide_bottom));
        switchCircle.setBackground(getResources().getDrawable(R.drawable.background_guide_round));
        switchText.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Picks the next screen by the device's OpenGL ES support.
     */
    private void openNextScreen() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // reqGlEsVersion keeps the major version in the high 16 bits and the minor in the low 16,
        // so 0x20000 is 2.0. For example, 0x30000 (ES 3.0) passes and opens GuideThemeActivity;
        // anything below 2.0 goes straight to KeyboardMainActivity.
        boolean supportGLES20 = activityManager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
        if (supportGLES20) {
            startActivity(new Intent(GuideNewActivity.this, GuideThemeActivity.class));
            overridePendingTransition(R.anim.activity_anim_enter, R.anim.activity_anim_exit);
            finish();
        } else {
            startActivity(new Intent(GuideNewActivity.this, KeyboardMainActivity.class));
            finish();
        }
    }

    /**
     * Builds and starts the left page intro. The keyboard fades in over 500 ms. Six icons each
     * fade in and scale 0 to 1, dip to 0.9 and settle at 1 over 700 ms. The brand then fades in
     * over 500 ms. Listeners on the keyboard, watermelon and brand animators get the activity.
     */
    static void startLeftAnimation(GuideNewActivity activity) {
        ObjectAnimator keyboardAlpha = ObjectAnimator.ofFloat(activity.leftKeyboard, "Alpha", new float[]{0.0F, 1.0F});
        keyboardAlpha.setDuration(500L);
        keyboardAlpha.addListener(new GuideShowLeftKeyboardAnimListener(activity));
        activity.animators.add(keyboardAlpha);
        ObjectAnimator watermelonAlpha = ObjectAnimator.ofFloat(activity.leftWatermelon, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator umbrellaAlpha = ObjectAnimator.ofFloat(activity.umbrellaImage, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator emojiLeftAlpha = ObjectAnimator.ofFloat(activity.leftEmojiLeft, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator emojiRightAlpha = ObjectAnimator.ofFloat(activity.leftEmojiRight, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator cameraAlpha = ObjectAnimator.ofFloat(activity.leftCamera, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator emojiMiddleAlpha = ObjectAnimator.ofFloat(activity.leftEmojiMiddle, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator watermelonScaleX = ObjectAnimator.ofFloat(activity.leftWatermelon, "ScaleX", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator umbrellaScaleX = ObjectAnimator.ofFloat(activity.umbrellaImage, "ScaleX", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator emojiLeftScaleX = ObjectAnimator.ofFloat(activity.leftEmojiLeft, "ScaleX", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator emojiRightScaleX = ObjectAnimator.ofFloat(activity.leftEmojiRight, "ScaleX", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator cameraScaleX = ObjectAnimator.ofFloat(activity.leftCamera, "ScaleX", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator emojiMiddleScaleX = ObjectAnimator.ofFloat(activity.leftEmojiMiddle, "ScaleX", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator watermelonScaleY = ObjectAnimator.ofFloat(activity.leftWatermelon, "ScaleY", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator umbrellaScaleY = ObjectAnimator.ofFloat(activity.umbrellaImage, "ScaleY", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator emojiLeftScaleY = ObjectAnimator.ofFloat(activity.leftEmojiLeft, "ScaleY", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator emojiRightScaleY = ObjectAnimator.ofFloat(activity.leftEmojiRight, "ScaleY", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator cameraScaleY = ObjectAnimator.ofFloat(activity.leftCamera, "ScaleY", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        ObjectAnimator emojiMiddleScaleY = ObjectAnimator.ofFloat(activity.leftEmojiMiddle, "ScaleY", new float[]{0.0F, 1.0F, 0.9F, 1.0F});
        watermelonAlpha.addListener(new GuideShowLeftIconsAnimListener(activity));
        watermelonAlpha.setDuration(700L);
        umbrellaAlpha.setDuration(700L);
        emojiLeftAlpha.setDuration(700L);
        emojiRightAlpha.setDuration(700L);
        cameraAlpha.setDuration(700L);
        emojiMiddleAlpha.setDuration(700L);
        watermelonScaleX.setDuration(700L);
        umbrellaScaleX.setDuration(700L);
        emojiLeftScaleX.setDuration(700L);
        emojiRightScaleX.setDuration(700L);
        cameraScaleX.setDuration(700L);
        emojiMiddleScaleX.setDuration(700L);
        watermelonScaleY.setDuration(700L);
        umbrellaScaleY.setDuration(700L);
        emojiLeftScaleY.setDuration(700L);
        emojiRightScaleY.setDuration(700L);
        cameraScaleY.setDuration(700L);
        emojiMiddleScaleY.setDuration(700L);
        ObjectAnimator brandAlpha = ObjectAnimator.ofFloat(activity.leftBrand, "Alpha", new float[]{0.0F, 1.0F});
        brandAlpha.setDuration(500L);
        brandAlpha.addListener(new GuideShowLeftBrandAnimListener(activity));
        activity.animators.add(brandAlpha);
        activity.leftAnimatorSet = new AnimatorSet();
        // The sequence runs keyboardAlpha, then watermelonScaleX, then brandAlpha. playTogether
        // makes the other icon animators start together with the watermelon ones, so the icon
        // group starts at 500 ms and the brand fades from 1200 ms to 1700 ms.
        activity.leftAnimatorSet.playSequentially(keyboardAlpha, watermelonScaleX, brandAlpha);
        activity.leftAnimatorSet.playTogether(watermelonAlpha, umbrellaAlpha, emojiLeftAlpha, emojiRightAlpha, cameraAlpha,
                emojiMiddleAlpha, watermelonScaleX, umbrellaScaleX, emojiLeftScaleX, emojiRightScaleX, cameraScaleX,
                emojiMiddleScaleX, watermelonScaleY, umbrellaScaleY, emojiLeftScaleY, emojiRightScaleY, cameraScaleY,
                emojiMiddleScaleY);
        activity.leftAnimatorSet.start();
        // The set is added to the list as well, so cancelling the list in onDestroy also stops the
        // sequencing.
        activity.animators.add(activity.leftAnimatorSet);
    }

    /**
     * Builds and starts the right page intro. The keyboard fades in over 500 ms. Then the trophy
     * drops in over 700 ms while five ribbons fade and scale from 0 to 1 over 500 ms. The brand
     * fades in over 600 ms. Listeners on the keyboard, trophy, first ribbon and brand animators
     * get the activity.
     */
    static void startRightAnimation(GuideNewActivity activity) {
        ObjectAnimator keyboardAlpha = ObjectAnimator.ofFloat(activity.rightKeyboard, "Alpha", new float[]{0.0F, 1.0F});
        keyboardAlpha.setDuration(500L);
        keyboardAlpha.addListener(new GuideShowRightKeyboardAnimListener(activity));
        activity.animators.add(keyboardAlpha);
        // 奖杯从上方落下
        ObjectAnimator trophyTranslation = ObjectAnimator.ofFloat(activity.rightTrophy, "TranslationY",
                new float[]{-DensityUtils.dpToPx(300.0F), 0.0F});
        trophyTranslation.addListener(new GuideShowRightTrophyAnimListener(activity));
        trophyTranslation.setDuration(700L);
        activity.animators.add(trophyTranslation);
        ObjectAnimator robbinAlpha = ObjectAnimator.ofFloat(activity.rightRobbin, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator robbinBottomAlpha = ObjectAnimator.ofFloat(activity.rightRobbinBottom, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator robbinLeftTopAlpha = ObjectAnimator.ofFloat(activity.rightRobbinLeftTop, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator robbinRightTopAlpha = ObjectAnimator.ofFloat(activity.rightRobbinRightTop, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator robbinRightBottomAlpha = ObjectAnimator.ofFloat(activity.rightRobbinRightBottom, "Alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator robbinScaleX = ObjectAnimator.ofFloat(activity.rightRobbin, "ScaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator robbinBottomScaleX = ObjectAnimator.ofFloat(activity.rightRobbinBottom, "ScaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator robbinLeftTopScaleX = ObjectAnimator.ofFloat(activity.rightRobbinLeftTop, "ScaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator robbinRightTopScaleX = ObjectAnimator.ofFloat(activity.rightRobbinRightTop, "ScaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator robbinRightBottomScaleX = ObjectAnimator.ofFloat(activity.rightRobbinRightBottom, "ScaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator robbinScaleY = ObjectAnimator.ofFloat(activity.rightRobbin, "ScaleY", new float[]{0.0F, 1.0F});
        ObjectAnimator robbinBottomScaleY = ObjectAnimator.ofFloat(activity.rightRobbinBottom, "ScaleY", new float[]{0.0F, 1.0F});
        ObjectAnimator robbinLeftTopScaleY = ObjectAnimator.ofFloat(activity.rightRobbinLeftTop, "ScaleY", new float[]{0.0F, 1.0F});
        ObjectAnimator robbinRightTopScaleY = ObjectAnimator.ofFloat(activity.rightRobbinRightTop, "ScaleY", new float[]{0.0F, 1.0F});
        ObjectAnimator robbinRightBottomScaleY = ObjectAnimator.ofFloat(activity.rightRobbinRightBottom, "ScaleY", new float[]{0.0F, 1.0F});
        robbinAlpha.addListener(new GuideShowRightRibbonsAnimListener(activity));
        robbinAlpha.setDuration(500L);
        activity.animators.add(robbinAlpha);
        robbinBottomAlpha.setDuration(500L);
        robbinLeftTopAlpha.setDuration(500L);
        robbinRightTopAlpha.setDuration(500L);
        robbinRightBottomAlpha.setDuration(500L);
        robbinScaleX.setDuration(500L);
        robbinBottomScaleX.setDuration(500L);
        robbinLeftTopScaleX.setDuration(500L);
        robbinRightTopScaleX.setDuration(500L);
        robbinRightBottomScaleX.setDuration(500L);
        robbinScaleY.setDuration(500L);
        robbinBottomScaleY.setDuration(500L);
        robbinLeftTopScaleY.setDuration(500L);
        robbinRightTopScaleY.setDuration(500L);
        robbinRightBottomScaleY.setDuration(500L);
        ObjectAnimator brandAlpha = ObjectAnimator.ofFloat(activity.rightBrand, "Alpha", new float[]{0.0F, 1.0F});
        brandAlpha.setDuration(600L);
        brandAlpha.addListener(new GuideShowRightBrandAnimListener(activity));
        activity.animators.add(brandAlpha);
        activity.rightAnimatorSet = new AnimatorSet();
        // brandAlpha waits only for robbinAlpha, so it starts at 1000 ms and ends at 1600 ms,
        // while the 700 ms trophy drop, tied to the ribbons by playTogether, ends at 1200 ms.
        activity.rightAnimatorSet.playSequentially(keyboardAlpha, robbinAlpha, brandAlpha);
        activity.rightAnimatorSet.playTogether(trophyTranslation, robbinAlpha, robbinBottomAlpha, robbinLeftTopAlpha,
                robbinRightTopAlpha, robbinRightBottomAlpha, robbinScaleX, robbinBottomScaleX, robbinLeftTopScaleX,
                robbinRightTopScaleX, robbinRightBottomScaleX, robbinScaleY, robbinBottomScaleY, robbinLeftTopScaleY,
                robbinRightTopScaleY, robbinRightBottomScaleY);
        activity.rightAnimatorSet.start();
        activity.animators.add(activity.rightAnimatorSet);
    }

    /**
     * Removes all eight left page images from layout (GONE, not just invisible).
     */
    static void hideLeftViews(GuideNewActivity activity) {
        activity.leftKeyboard.setVisibility(View.GONE);
        activity.leftWatermelon.setVisibility(View.GONE);
        activity.umbrellaImage.setVisibility(View.GONE);
        activity.leftEmojiLeft.setVisibility(View.GONE);
        activity.leftEmojiRight.setVisibility(View.GONE);
        activity.leftCamera.setVisibility(View.GONE);
        activity.leftEmojiMiddle.setVisibility(View.GONE);
        activity.leftBrand.setVisibility(View.GONE);
    }

    /**
     * A cancelled Timer cannot take new tasks, so a new one is made each time, and only the latest
     * GuideTimerTask stays pending. It runs once, 5000 ms later, on the Timer's background thread,
     * not the main thread.
     */
    static void restartTimer(GuideNewActivity activity) {
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.timer = new Timer();
        activity.timer.schedule(new GuideTimerTask(activity), 5000L);
    }

    /**
     * The observer is registered before the system picker opens so that choosing this keyboard
     * there triggers it. The step runnable then follows after 400 ms.
     */
    static void showImePicker(GuideNewActivity activity) {
        activity.registerObserver();
        if (activity.getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
        }
        activity.scheduleStep(true);
    }

    /**
     * Reuses a single GuideToast per activity; leftHand and text are passed straight to showGuide.
     */
    static void showPopup(GuideNewActivity activity, boolean leftHand, String text) {
        if (activity.popup == null) {
            activity.popup = new GuideToast(activity);
        }
        activity.popup.showGuide(leftHand, text);
    }

    static void openInputMethodSettings(GuideNewActivity activity) {
        // registerObserver also sets activity.context, which the error Toast below relies on.
        activity.registerObserver();
        // 45 秒后自动注销设置监听
        activity.messageHandler.removeMessages(MessageHandler.MSG_ID_UNREGISTER_OBSERVER);
        // Removing the message before sending it keeps only one timeout pending, so each call
        // restarts the 45-second countdown.
        activity.messageHandler.sendMessageDelayed(
                activity.messageHandler.obtainMessage(MessageHandler.MSG_ID_UNREGISTER_OBSERVER), 45000L);
        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
        // NO_HISTORY keeps the settings screen out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            activity.startActivity(intent);
            // The step runnable is scheduled only if the settings screen actually opened. If no
            // activity handles the intent, the user gets a Toast instead and the observer stays
            // registered until the timeout.
            activity.scheduleStep(false);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.context, R.string.setup_wizard_step_one_action_error_no_settings_activity,
                    Toast.LENGTH_LONG).show();
        }
    }

    // 根据输入法的启用/选中状态刷新引导步骤
    static void checkKeyboardState(GuideNewActivity activity) {
        // Refreshing the application context here also leaves it non-null, which
        // unregisterObserver later treats as a cue to unregister.
        activity.context = activity.getApplicationContext();
        if (activity.context != null && InputMethodUtils.isInputMethodEnabled(activity.context, activity.inputMethodManager)) {
            if (InputMethodUtils.isInputMethodSelected(activity.context, activity.inputMethodManager)) {
                activity.permissionState = 2;
            } else {
                activity.permissionState = 1;
            }
        } else {
            activity.permissionState = 0;
        }

        // For example, enabled but not selected gives state 1, so the guide brings itself to the
        // front and GuidePermissionRunnable runs after 500 ms. Not enabled (state 0) re-highlights
        // step one. State 2 leaves for the next screen. Cases 0 and 1 also hide the popup.
        switch (activity.permissionState) {
            case 0:
                activity.showEnableStep();
                activity.dismissPopup();
                return;
            case 1:
                Intent intent = new Intent(activity, activity.getClass());
                // CLEAR_TOP removes any activities stacked above this guide in its task when it is
                // brought back.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_anim_enter, R.anim.activity_anim_exit);
                activity.handler.postDelayed(new GuidePermissionRunnable(activity), 500);
                activity.dismissPopup();
                return;
            case 2:
                activity.openNextScreen();
                break;
            default:
                break;
        }
    }
}

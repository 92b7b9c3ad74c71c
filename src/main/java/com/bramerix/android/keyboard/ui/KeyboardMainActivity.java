/*
 * Runs the keyboard app's main screen. onCreate sets up the see-through status bar, toolbar, side
 * drawer, search box and a six-page ViewPager with a tab indicator. On the first resume it picks
 * one of two floating-icon modes from a stored rating flag: a single pan icon, or a hat, stick and
 * stars scene with timed star animations. Each resume also reruns the permission countdown and
 * handles one-shot intent extras (theme_id, show_keyboard, package_emoji, laucher_item), removing
 * each after use. Every started AnimatorSet, posted runnable and the timer subscription is kept so
 * onDestroy can cancel them all.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.SharedPreferencesCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addons.base.AddOn;
import com.bramerix.android.keyboard.addon.core.ThemeManager;
import com.bramerix.android.keyboard.listener.LayoutActionListener;
import com.bramerix.android.keyboard.ui.emoji.EmojiFragment;
import com.bramerix.android.keyboard.ui.sticker.StickerListFragment;
import com.bramerix.android.keyboard.ui.theme.ThemeListFragment;
import com.bramerix.android.keyboard.ui.wallpeper.WallpaperFragment;
import com.bramerix.android.keyboard.utils.AnimatorUtils;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.AppSettings;
import com.bramerix.android.keyboard.utils.DensityUtils;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.DisposableUtils;
import com.bramerix.android.keyboard.utils.HandlerUtils;
import com.bramerix.android.keyboard.utils.InputMethodUtils;
import com.bramerix.android.keyboard.utils.StringUtils;
import com.bramerix.android.keyboard.view.StatusBarPaddingHelper;
import com.bramerix.android.keyboard.view.magicindicator.MagicIndicator;
import com.bramerix.android.keyboard.view.magicindicator.MagicIndicatorPageListener;
import com.bramerix.android.keyboard.view.magicindicator.navigator.common.MagicIndicatorNavigator;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class KeyboardMainActivity extends AppCompatActivity implements LayoutActionListener{

    MagicIndicator magicIndicator;
    ViewPager viewPager;
    /**
     * Titles run parallel to pageFragments: title i labels fragment i, and the adapter's page
     * count is this list's size.
     */
    List<String> pageTitles;
    private List pageFragments;
    private InputMethodManager inputMethodManager;

    private FrameLayout inputTextLayout;
    private LinearLayout rateLayout;
    ImageView hideKeyboardImage;
    EditText inputText;
    private FrameLayout starContainer;
    ImageView starsImage;
    ImageView magicStickImage;
    ImageView magicHatImage;
    ImageView crossStarOne;
    ImageView crossStarTwo;
    ImageView crossStarThree;
    private Toolbar toolbar;
    private TextView appNameText;
    /**
     * Every AnimatorSet started in this class is added here so that onDestroy can hand the whole
     * list to AnimatorUtils.cancelAnimators.
     */
    public List<Animator> animators = new ArrayList<>();

    DrawerLayout drawerLayout;
    ImageView panImage;
    boolean inputActive;

    /**
     * A Handler built with no arguments uses the looper of the thread that creates the activity,
     * which is the main thread, so all runnables posted to it may touch views.
     */
    Handler handler = new Handler();

    /**
     * Set once in onCreate to a quarter of the screen width, with integer division: a 1080 px wide
     * screen gives 270.
     */
    int quarterWidth = 0;

    /**
     * Replaced by each scheduleStarTimer call, which disposes the old subscription first so that
     * only one timer is ever running.
     */
    private io.reactivex.disposables.Disposable timerSubscription;

    /**
     * One shared instance, so removeCallbacks can cancel the pending restore before a new one is
     * posted. This makes repeated dims push the restore back instead of queueing several restores.
     */
    private Runnable restoreIconsTask = new RestoreFloatingIconsRunnable(this);
    private List<String> pendingPermissions = new ArrayList();
    /**
     * These are checked one by one on each countdown cycle; only the ones not yet granted end up
     * in pendingPermissions.
     */
    private String[] requiredPermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CALL_PHONE"};
    /**
     * Controls whether applyIntentTheme may use the show_keyboard extra. While it is false, the
     * extra stays on the intent for onRequestPermissionsResult to use.
     */
    private boolean permissionsGranted = false;
    boolean firstResume = true;
    /**
     * Starts as true, but onResume sets the real mode on the first resume. hideSearchInput,
     * onReset, dimFloatingIcons and restoreFloatingIcons each branch on it.
     */
    boolean panMode = true;
    /**
     * Set to false in onDestroy.
     */
    boolean alive = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_integration);
        // This flag must be set for setStatusBarColor below to have any effect.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // The content is laid out under the status bar, and the bar is made see-through, so
            // the layout's own background shows through it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The two spacer views get the status bar's height. This pushes the real content down
            // below the bar, which it would otherwise sit under. A width of -1 is MATCH_PARENT.
            View view = findViewById(R.id.v_for442);
            View view2 = findViewById(R.id.v_for44);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(-1, DisplayUtils.getStatusBarHeight(this));
            AppBarLayout.LayoutParams appParams = new AppBarLayout.LayoutParams(-1, DisplayUtils.getStatusBarHeight(this));
            view.setLayoutParams(linearParams);
            view2.setLayoutParams(appParams);
        }
        // The helper is created around the content root and no reference to it is kept.
        new StatusBarPaddingHelper(findViewById(android.R.id.content));
        toolbar = (Toolbar) findViewById(R.id.ToolBar);
        // Taps on this icon go to OpenDrawerClickListener, which is set further down.
        toolbar.setNavigationIcon((int) R.drawable.main_menu);
        setSupportActionBar(toolbar);
        toolbar.setOnMenuItemClickListener(new MineMenuItemListener(this));
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        this.starsImage = (ImageView) findViewById(R.id.iv_stars);
        this.magicStickImage = (ImageView) findViewById(R.id.iv_magic_stick);
        this.magicHatImage = (ImageView) findViewById(R.id.iv_magic_hat);
        this.crossStarOne = (ImageView) findViewById(R.id.iv_cross_star_1);
        this.crossStarTwo = (ImageView) findViewById(R.id.iv_cross_star_2);
        this.crossStarThree = (ImageView) findViewById(R.id.iv_cross_star_3);
        this.panImage = (ImageView) findViewById(R.id.iv_pan);
        this.starContainer = (FrameLayout) findViewById(R.id.fl_main);
        // createFromAsset throws a RuntimeException if the font asset is missing. The typeface is
        // applied only to the drawer's app name.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Rubik-Regular.ttf");
        // toUpperCase() with no arguments uses the device's default locale.
        toolbar.setTitle(getResources().getString(R.string.vivi_app_name).toUpperCase());
        this.appNameText = (TextView) findViewById(R.id.tv_slide_app_name);
        this.appNameText.setTypeface(typeface);
        this.appNameText.setText(getResources().getString(R.string.vivi_app_name).toUpperCase());
        this.inputTextLayout = (FrameLayout) findViewById(R.id.input_text_rel);
        this.hideKeyboardImage = (ImageView) findViewById(R.id.hide_keyboard_img);
        this.inputText = (EditText) findViewById(R.id.input_text);
        this.inputText.addTextChangedListener(new SearchTextWatcher(this));
        this.hideKeyboardImage.setOnClickListener(new ClearTextClickListener(this));
        this.magicHatImage.setOnClickListener(new HatShowKeyboardClickListener(this));
        this.panImage.setOnClickListener(new PanShowKeyboardClickListener(this));
        this.drawerLayout = (DrawerLayout) findViewById(R.id.root_view);
        this.drawerLayout.addOnLayoutChangeListener(new DrawerLayoutChangeListener(this));
        // Read only here, so the value stays fixed for the life of this activity instance.
        this.quarterWidth = DisplayUtils.getScreenWidth(this) / 4;
        toolbar.setNavigationOnClickListener(new OpenDrawerClickListener(this));
        this.rateLayout = (LinearLayout) findViewById(R.id.ll_rate_5_star);
        this.rateLayout.setOnClickListener(new RateBannerClickListener(this));

        this.magicIndicator = (MagicIndicator) findViewById(R.id.main_magic_indicator);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Any Throwable thrown while building the pages is caught and ignored. The drawer
        // listeners below are still set up even if the pager got no adapter.
        try {
            this.pageTitles = new ArrayList<>();
            this.pageFragments = new ArrayList<>();
            // Insertion order sets the tab positions: 0 sticker, 1 theme, 2 wallpaper, 3 emoji, 4
            // fonts, 5 sound. The laucher_item extra in onResume indexes these positions, and the
            // titles below must be added in the same order.
            this.pageFragments.add(Fragment.instantiate(this, StickerListFragment.class.getName(), null));
            this.pageFragments.add(Fragment.instantiate(this, ThemeListFragment.class.getName(), null));
            this.pageFragments.add(Fragment.instantiate(this, WallpaperFragment.class.getName(), null));
            this.pageFragments.add(Fragment.instantiate(this, EmojiFragment.class.getName(), null));
            this.pageFragments.add(Fragment.instantiate(this, FontListFragment.class.getName(), null));
            this.pageFragments.add(Fragment.instantiate(this, SoundSettingFragment.class.getName(), null));
            this.pageTitles.add(getString(R.string.vivi_sticker));
            this.pageTitles.add(getString(R.string.vivi_theme));
            this.pageTitles.add(getString(R.string.main_wallpaper));
            this.pageTitles.add(getString(R.string.vivi_emoji));
            this.pageTitles.add(getString(R.string.main_fonts));
            this.pageTitles.add(getString(R.string.main_sound));
            // With the limit equal to the page count (6), every page stays attached once it has
            // been created, so switching tabs does not rebuild any of them.
            this.viewPager.setOffscreenPageLimit(this.pageTitles.size());
            MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this.pageFragments, this.pageTitles);
            MagicIndicatorNavigator commonNavigator = new MagicIndicatorNavigator(this);
            commonNavigator.setAdapter(new TabNavigatorAdapter(this));
            this.magicIndicator.setNavigator(commonNavigator);
            this.viewPager.setAdapter(pagerAdapter);
            // Page changes in the pager are reported to the indicator through this listener, which
            // keeps the highlighted tab in step with swipes.
            this.viewPager.addOnPageChangeListener(new MagicIndicatorPageListener(this.magicIndicator));
        } catch (Throwable unused) {
        }

        findViewById(R.id.ll_slide_languages).setOnClickListener(new OpenLanguageManageListener(this));
        findViewById(R.id.ll_slide_setting).setOnClickListener(new OpenTweaksListener(this));
        findViewById(R.id.ll_slide_feedback).setOnClickListener(new FeedbackClickListener(this));
        findViewById(R.id.ll_slide_rate).setOnClickListener(new RateClickListener(this));
        findViewById(R.id.ll_slide_share).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.ll_slide_about).setOnClickListener(new OpenAboutListener(this));
        findViewById(R.id.ll_slide_clear_cache).setOnClickListener(new CacheClearClickListener(this));
    }

    @Override
    public boolean onMenuOpened(int i, Menu menu) {
        // Makes the menu builder show item icons in the overflow menu
        if (!(menu == null || !menu.getClass().getSimpleName().equalsIgnoreCase("MenuBuilder"))) {
            try {
                // getDeclaredMethod finds only methods declared on that exact class. If it is
                // missing, or invoking it fails, the exception is printed and the menu opens
                // without icons.
                Method method = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", new Class[]{Boolean.TYPE});
                method.setAccessible(true);
                method.invoke(menu, new Object[]{Boolean.valueOf(true)});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // super runs in every case, so the reflection never stops the menu from opening.
        return super.onMenuOpened(i, menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true is what makes the inflated menu show.
        return true;
    }

    private void requestStartupPermissions() {
        // j is a countdown stored under permission_time. At 0 the permissions are checked and
        // requested, and 1 is written. At 1 or 2 the flag is set true and j+1 is written. At 3 the
        // flag is set true and 0 is written. So the check runs on one resume in every four: 0, 1,
        // 2, 3, then back to 0.
        long j = AppSettings.getInstance().getLong("permission_time", 0L);
        if (j == 0) {
            this.pendingPermissions.clear();
            for (String str : this.requiredPermissions) {
                if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                    this.pendingPermissions.add(str);
                }
            }
            // If nothing is pending, no dialog is shown and the show_keyboard extra can be used at
            // once in applyIntentTheme.
            if (this.pendingPermissions.isEmpty()) {
                this.permissionsGranted = true;
            } else {
                this.permissionsGranted = false;
                // Request code 1 is the one onRequestPermissionsResult checks. The array is given
                // the exact size of the pending list.
                ActivityCompat.requestPermissions(this, (String[]) this.pendingPermissions.toArray(new String[this.pendingPermissions.size()]), 1);
            }
            AppPreferences.setPermissionTime(j + 1);
        } else if (j == 3) {
            this.permissionsGranted = true;
            AppPreferences.setPermissionTime(0);
        } else {
            this.permissionsGranted = true;
            AppPreferences.setPermissionTime(j + 1);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionsPending, int[] permissionsGranted) {
        super.onRequestPermissionsResult(requestCode, permissionsPending, permissionsGranted);
        if (requestCode == 1) {
            // The field becomes true for any reply to request 1, whether or not the user allowed
            // the permissions, because the grant results are never read.
            this.permissionsGranted = true;
            // The keyboard must be enabled and selected, and the intent must still carry
            // show_keyboard. Removing the extra before posting means the delayed show happens only
            // once.
            if (InputMethodUtils.isInputMethodEnabled(this, this.inputMethodManager) && InputMethodUtils.isInputMethodSelected(this, this.inputMethodManager) && getIntent() != null && getIntent().getBooleanExtra("show_keyboard", false)) {
                getIntent().removeExtra("show_keyboard");
                this.handler.postDelayed(new PermissionShowKeyboardRunnable(this), 1000);
            }
        }
    }

    @Override
    public final void hideSearchInput() {
        // Hides the search box and the soft keyboard. Clearing focusability stops the EditText
        // from taking focus again while hidden. onReset undoes each step, so the two methods must
        // change the same views for each panMode.
        this.inputTextLayout.setVisibility(View.GONE);
        this.inputMethodManager.hideSoftInputFromWindow(this.inputText.getWindowToken(), 0);
        this.inputText.setFocusable(false);
        this.inputText.setFocusableInTouchMode(false);
        this.inputText.clearFocus();
        if (this.panMode) {
            this.panImage.setVisibility(View.VISIBLE);
            return;
        }
        // In hat mode only the hat, stars and stick are shown again. The cross stars' visibility
        // is not changed here.
        this.magicHatImage.setVisibility(View.VISIBLE);
        this.starsImage.setVisibility(View.VISIBLE);
        this.magicStickImage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onReset() {
        this.inputTextLayout.setVisibility(View.VISIBLE);
        // TextView treats null text as empty, so this clears any earlier query.
        this.inputText.setText(null);
        this.inputText.setFocusable(true);
        this.inputText.setFocusableInTouchMode(true);
        // Focus is requested before showSoftInput because the input method is shown for the
        // focused view. SHOW_FORCED asks for the keyboard even when the user has not touched the
        // field.
        this.inputText.requestFocus();
        this.inputMethodManager.showSoftInput(this.inputText, InputMethodManager.SHOW_FORCED);
        if (this.panMode) {
            this.panImage.setVisibility(View.GONE);
        } else {
            this.magicHatImage.setVisibility(View.GONE);
            this.starsImage.setVisibility(View.GONE);
            this.magicStickImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the search box and keyboard whenever the activity leaves the foreground.
        hideSearchInput();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume reads its one-shot extras through getIntent(), so replacing the stored intent
        // lets a relaunch deliver new extras. Without this, the original launch intent would be
        // read again.
        setIntent(intent);
    }

    private void applyIntentTheme() {

        // Extras are handled only while this app's keyboard is enabled and selected. Otherwise
        // they stay on the intent.
        if (InputMethodUtils.isInputMethodEnabled(this, this.inputMethodManager) && InputMethodUtils.isInputMethodSelected(this, this.inputMethodManager) && getIntent() != null) {
            StringUtils.getInstance();
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("theme_id"))) {
                ThemeManager themeManager = AnyApplication.getThemeManager(this);
                // The current selection is cleared before the requested theme id is selected. The
                // enabled add-on is then read back, and its package name becomes the sound
                // package.
                themeManager.clearSelection();
                themeManager.selectAddOn((CharSequence) getIntent().getStringExtra("theme_id"));
                Context themeContext = ((AddOn) AnyApplication.getThemeManager(this).getEnabledAddOn()).getPackageContext();
                SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor edit = mPrefs.edit();
                // Sound is turned on whenever a theme is applied from an intent. The editor is
                // committed through apply().
                edit.putBoolean(getString(R.string.settings_key_sound_on), true);
                SharedPreferencesCompat.EditorCompat.getInstance().apply(edit);
                AppPreferences.setSoundPackage(themeContext.getPackageName());
                // Removing theme_id keeps a later resume from applying the same theme a second
                // time.
                getIntent().removeExtra("theme_id");
            }
            // onResume calls requestStartupPermissions just before this method. So when a
            // permission dialog has just been opened, the flag is false and
            // onRequestPermissionsResult handles show_keyboard instead.
            if (this.permissionsGranted && getIntent().getBooleanExtra("show_keyboard", false)) {
                getIntent().removeExtra("show_keyboard");
                this.handler.postDelayed(new ShowKeyboardRunnable(this), 1000);
            }
        }
    }

    // Slides the floating icons aside, dims them and schedules their return
    @Override
    public final void dimFloatingIcons() {
        if (this.panMode) {
            // An alpha of exactly 0.4F marks icons that are already dimmed, since the dim
            // animation ends on that exact value. In that case only the restore is pushed back
            // 1000 ms, so icons stay dimmed until one second after the last call.
            if (this.panImage.getAlpha() == 0.4F) {
                this.handler.removeCallbacks(this.restoreIconsTask);
                this.handler.postDelayed(this.restoreIconsTask, 1000);
                return;
            }
            AnimatorSet animatorSet = new AnimatorSet();
            // The target shift is half the icon width plus 10 dp. For example, a width of 120 px
            // at density 3 gives 60 + 30 = 90 px to the right. getWidth()/2 is integer division,
            // so a width of 121 also gives 60.
            ObjectAnimator panHide = ObjectAnimator.ofFloat(this.panImage, "translationX", new float[]{panImage.getWidth() / 2 + DisplayUtils.dpToPx(this, 10.0f)});
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(this.panImage, "alpha", new float[]{0.4F});
            animatorSet.setDuration(500);
            animatorSet.playTogether(panHide, objectAnimator2);
            animatorSet.start();
            this.animators.add(animatorSet);
            this.handler.removeCallbacks(this.restoreIconsTask);
            this.handler.postDelayed(this.restoreIconsTask, 1000);
            return;
        }
        if (this.magicHatImage.getAlpha() == 0.4F) {
            this.handler.removeCallbacks(this.restoreIconsTask);
            this.handler.postDelayed(this.restoreIconsTask, 1000);
            return;
        }
        AnimatorSet animatorSet2 = new AnimatorSet();
        // All six views use the same shift, worked out from the hat's width, so they move together
        // as one group.
        ObjectAnimator hatHide = ObjectAnimator.ofFloat(this.magicHatImage, "translationX", new float[]{magicHatImage.getWidth() / 2 + DisplayUtils.dpToPx(this, 10.0f)});
        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(this.magicHatImage, "alpha", new float[]{0.4F});
        ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(this.starsImage, "translationX", new float[]{magicHatImage.getWidth() / 2 + DisplayUtils.dpToPx(this, 10.0f)});
        ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(this.starsImage, "alpha", new float[]{0.4F});
        ObjectAnimator objectAnimator7 = ObjectAnimator.ofFloat(this.magicStickImage, "translationX", new float[]{magicHatImage.getWidth() / 2 + DisplayUtils.dpToPx(this, 10.0f)});
        ObjectAnimator objectAnimator8 = ObjectAnimator.ofFloat(this.magicStickImage, "alpha", new float[]{0.4F});
        ObjectAnimator objectAnimator9 = ObjectAnimator.ofFloat(this.crossStarOne, "translationX", new float[]{magicHatImage.getWidth() / 2 + DisplayUtils.dpToPx(this, 10.0f)});
        ObjectAnimator objectAnimator10 = ObjectAnimator.ofFloat(this.crossStarOne, "alpha", new float[]{0.4F});
        ObjectAnimator objectAnimator11 = ObjectAnimator.ofFloat(this.crossStarTwo, "translationX", new float[]{magicHatImage.getWidth() / 2 + DisplayUtils.dpToPx(this, 10.0f)});
        ObjectAnimator objectAnimator12 = ObjectAnimator.ofFloat(this.crossStarTwo, "alpha", new float[]{0.4F});
        ObjectAnimator objectAnimator13 = ObjectAnimator.ofFloat(this.crossStarThree, "translationX", new float[]{magicHatImage.getWidth() / 2 + DisplayUtils.dpToPx(this, 10.0f)});
        ObjectAnimator objectAnimator14 = ObjectAnimator.ofFloat(this.crossStarThree, "alpha", new float[]{0.4F});
        animatorSet2.setDuration(500);
        animatorSet2.playTogether(new Animator[]{hatHide, objectAnimator4, objectAnimator5, objectAnimator6, objectAnimator7, objectAnimator8, objectAnimator9, objectAnimator10, objectAnimator11, objectAnimator12, objectAnimator13, objectAnimator14});
        animatorSet2.start();
        this.animators.add(animatorSet2);
        this.handler.removeCallbacks(this.restoreIconsTask);
        this.handler.postDelayed(this.restoreIconsTask, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If this app's keyboard is not both enabled and selected, the setup guide opens as a new,
        // cleared task and this activity finishes. There is no return, so the rest of onResume
        // still runs.
        if (!InputMethodUtils.isInputMethodEnabled(this, this.inputMethodManager) || !InputMethodUtils.isInputMethodSelected(this, this.inputMethodManager)) {
            Intent intent1 = new Intent(this, GuideNewActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent1);
            finish();
        }
        // fl_back may not exist in this layout, so the listener is set only when the view is
        // found.
        FrameLayout backFrameLayout = (FrameLayout) findViewById(R.id.fl_back);
        if (backFrameLayout != null) {
            backFrameLayout.setOnClickListener(new ToolbarBackListener(this));
        }
        // The mode is picked once for each activity instance. Later resumes keep whatever panMode
        // currently holds.
        if (this.firstResume) {
            this.firstResume = false;
            // If the rated flag is false, hat mode starts: the star timer, an endless bobbing
            // animation, and the star flights one second later. If the flag is true, pan mode is
            // used and the rate banner is hidden.
            if (!AppSettings.getInstance().getBoolean("get_rated_in_googleplay", false)) {
                this.panMode = false;
                scheduleStarTimer();
                this.magicHatImage.setVisibility(View.VISIBLE);
                this.magicStickImage.setVisibility(View.VISIBLE);
                // The keyframes are 0, +3 dp, 0, -3 dp, 0 and are spread across the set's 3000 ms
                // duration. The stick moves opposite to the hat and stars. A repeat count of -1
                // means INFINITE, and a repeat mode of 1 means RESTART.
                ObjectAnimator stickAnimation = ObjectAnimator.ofFloat(this.magicStickImage, "TranslationY", new float[]{0.0f, DensityUtils.dpToPx(3.0f), 0.0f, DensityUtils.dpToPx(-3.0f), 0.0f});
                ObjectAnimator hatAnimation = ObjectAnimator.ofFloat(this.magicHatImage, "TranslationY", new float[]{0.0f, DensityUtils.dpToPx(-3.0f), 0.0f, DensityUtils.dpToPx(3.0f), 0.0f});
                ObjectAnimator starAnimation = ObjectAnimator.ofFloat(this.starsImage, "TranslationY", new float[]{0.0f, DensityUtils.dpToPx(-3.0f), 0.0f, DensityUtils.dpToPx(3.0f), 0.0f});
                stickAnimation.setInterpolator(new LinearInterpolator());
                hatAnimation.setInterpolator(new LinearInterpolator());
                starAnimation.setInterpolator(new LinearInterpolator());
                stickAnimation.setRepeatCount(-1);
                hatAnimation.setRepeatCount(-1);
                starAnimation.setRepeatCount(-1);
                stickAnimation.setRepeatMode(1);
                hatAnimation.setRepeatMode(1);
                starAnimation.setRepeatMode(1);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(3000);
                animatorSet.playTogether(stickAnimation, hatAnimation, starAnimation);
                animatorSet.start();
                this.animators.add(animatorSet);
                this.handler.postDelayed(new StarFlightsRunnable(this), 1000);
            } else {
                this.inputTextLayout.setBackgroundColor(getResources().getColor(R.color.tranparent));
                this.rateLayout.setVisibility(View.GONE);
                this.panMode = true;
                this.magicHatImage.setVisibility(View.GONE);
                this.magicStickImage.setVisibility(View.GONE);
                this.panImage.setVisibility(View.VISIBLE);
            }
        }
        // This must run before applyIntentTheme, which reads the permissionsGranted value set
        // here.
        requestStartupPermissions();
        applyIntentTheme();
        // A package_emoji extra selects that emoji package, shows a toast, and posts
        // EmojiAppliedRunnable after one second. The extra is then removed so this runs only once.
        String packageName = getIntent().getStringExtra("package_emoji");
        if (!TextUtils.isEmpty(packageName)) {
            AnyApplication.getEmojiManager(this).setSelectedPackage(packageName);
            Toast.makeText(this, getString(R.string.apply_notification), Toast.LENGTH_SHORT).show();
            this.handler.postDelayed(new EmojiAppliedRunnable(this), 1000);
            getIntent().removeExtra("package_emoji");
        }
        // laucher_item is a pager position, 0 to 5 in the order set in onCreate. The default of -1
        // means the extra is absent.
        int index = getIntent().getIntExtra("laucher_item", -1);
        if (index != -1) {
            this.viewPager.setCurrentItem(index);
            getIntent().removeExtra("laucher_item");
        }
    }

    /**
     * Makes a hidden 22x21 dp star and adds it to starContainer. If adding fails, the error is
     * ignored and the detached view is still returned. The 22 and 21 dp sizes match the offsets
     * used in animateStarFlight's path.
     */
    final ImageView createStarView() {
        ImageView overView = new ImageView(this);
        overView.setImageDrawable(getResources().getDrawable(R.drawable.main_star_one));
        overView.setLayoutParams(new FrameLayout.LayoutParams((int) DensityUtils.dpToPx(22.0f), (int) DensityUtils.dpToPx(21.0f)));
        overView.setVisibility(View.GONE);
        try {
            KeyboardMainActivity.this.starContainer.addView(overView);
        } catch (Exception e) {
        }
        return overView;
    }

    public final void animateStarFlight(final ImageView starImage, final boolean showHat) {
        // A two-slot buffer handed to the update listener, together with the PathMeasure and the
        // star view.
        final float[] mCurrentPosition = new float[2];
        Path path = new Path();
        // The container's size is read when this is called. Before layout both values are 0, and
        // every point is then worked out from 0.
        float f = (float) starContainer.getHeight();
        float f2 = (float) starContainer.getWidth();
        float anchorX = ((f2 - DensityUtils.dpToPx(60.0f)) / 2.0f) - DensityUtils.dpToPx(40.0f);
        // At 1080x1600 px and density 3, the control point is (450 - 120, 1600 - 232.5 - 225) =
        // (330, 1142.5).
        float anchorY = (f - DensityUtils.dpToPx(77.5f)) - DensityUtils.dpToPx(75.0f);
        // Curved flight from the left edge towards the bottom right
        path.moveTo(-DensityUtils.dpToPx(22.0f), (f - DensityUtils.dpToPx(85.0f)) - DensityUtils.dpToPx(21.0f));
        path.quadTo(anchorX, anchorY, (f2 - DensityUtils.dpToPx(70.0f)) - DensityUtils.dpToPx(22.0f), (f - DensityUtils.dpToPx(77.0f)) - DensityUtils.dpToPx(21.0f));
        final PathMeasure mPathMeasure = new PathMeasure();
        mPathMeasure.setPath(path, false);
        // The animation runs over distance along the path, from 0 to its full length. The listener
        // turns each distance into a point, and the linear interpolator keeps the speed along the
        // curve constant.
        ValueAnimator pathAnimator = ValueAnimator.ofFloat(new float[]{0.0f, mPathMeasure.getLength()});
        pathAnimator.addUpdateListener(new IconPathUpdateListener(this, mPathMeasure, mCurrentPosition, starImage));
        pathAnimator.setInterpolator(new LinearInterpolator());
        // Across the 700 ms set, the star turns 60 degrees and fades from 1 to 0, with the fade
        // timed by RampInterpolator075.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(starImage, "rotation", new float[]{0.0f, 60.0f});
        rotationAnimator.setInterpolator(new LinearInterpolator());
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(starImage, "Alpha", new float[]{1.0f, 0.0f});
        alphaAnimator.setInterpolator(new RampInterpolator075(this));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{pathAnimator, rotationAnimator, alphaAnimator});
        animatorSet.setDuration(700);
        animatorSet.addListener(new ShowViewOnStartListener(this, starImage));
        // The end listener is given showHat, which playStarFlights sets per flight.
        animatorSet.addListener(new AlphaAnimatorEndListener(this, showHat));
        animatorSet.start();
        this.animators.add(animatorSet);
    }

    final void scheduleStarTimer() {
        // The old subscription is disposed first so two timers never run at once. The first tick
        // comes 3000 ms after subscribing, and ticks continue until RunningPredicate returns
        // false.
        DisposableUtils.dispose(this.timerSubscription);
        // Ticks the consumer cannot keep up with are dropped. The consumer runs on an io thread,
        // so any view work must go through the handler.
        this.timerSubscription = Flowable.interval(3000, TimeUnit.MILLISECONDS).takeWhile(new RunningPredicate(this)).onBackpressureDrop()
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new CrossStarBurstConsumer(this));
    }

    // Two stars fly into the hat, the third brings the stars back above it
    final void playStarFlights() {
        // Flights start 0, 250 and 500 ms apart. Each lasts 700 ms, so all three overlap on
        // screen.
        this.handler.postDelayed(new FirstStarFlightRunnable(this), 0);
        this.handler.postDelayed(new SecondStarFlightRunnable(this), 250);
        this.handler.postDelayed(new LastStarFlightRunnable(this), 500);
    }

    final void resetToPanMode() {
        // Leaves the screen as the rated branch in onResume does, and also hides the stars and the
        // three cross stars.
        this.panMode = true;
        this.starsImage.setVisibility(View.GONE);
        this.magicStickImage.setVisibility(View.GONE);
        this.magicHatImage.setVisibility(View.GONE);
        this.crossStarOne.setVisibility(View.GONE);
        this.crossStarTwo.setVisibility(View.GONE);
        this.crossStarThree.setVisibility(View.GONE);
        this.panImage.setVisibility(View.VISIBLE);
        this.inputTextLayout.setBackgroundColor(getResources().getColor(R.color.tranparent));
        this.rateLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending runnables are removed, the timer is disposed and all animations are cancelled
        // before star views are removed. This keeps them from running against a destroyed
        // activity.
        HandlerUtils.removeCallbacks(this.handler);
        DisposableUtils.dispose(this.timerSubscription);
        AnimatorUtils.cancelAnimators(this.animators);
        if (this.starContainer != null) {
            this.starContainer.removeAllViews();
        }
        this.alive = false;
        Glide.get(this).clearMemory();
        // The adapter holds these same list objects, so clearing them here also empties it.
        pageTitles.clear();
        pageFragments.clear();
    }

    // Moves the floating icons back into place at full opacity
    static void restoreFloatingIcons(KeyboardMainActivity activity) {
        // Moves the views back to translationX 0 and alpha 1.0. This undoes dimFloatingIcons,
        // whose exact 0.4F check then sees the icons as not dimmed.
        AnimatorSet animatorSet = new AnimatorSet();
        if (activity.panMode) {
            ObjectAnimator panShow = ObjectAnimator.ofFloat(activity.panImage, "translationX", new float[]{0.0F});
            ObjectAnimator panAlpha = ObjectAnimator.ofFloat(activity.panImage, "alpha", new float[]{1.0F});
            animatorSet.setDuration(500L);
            animatorSet.playTogether(panShow, panAlpha);
            animatorSet.start();
            activity.animators.add(animatorSet);
            return;
        }
        ObjectAnimator hatShow = ObjectAnimator.ofFloat(activity.magicHatImage, "translationX", new float[]{0.0F});
        ObjectAnimator hatAlpha = ObjectAnimator.ofFloat(activity.magicHatImage, "alpha", new float[]{1.0F});
        ObjectAnimator starsShow = ObjectAnimator.ofFloat(activity.starsImage, "translationX", new float[]{0.0F});
        ObjectAnimator starsAlpha = ObjectAnimator.ofFloat(activity.starsImage, "alpha", new float[]{1.0F});
        ObjectAnimator stickShow = ObjectAnimator.ofFloat(activity.magicStickImage, "translationX", new float[]{0.0F});
        ObjectAnimator stickAlpha = ObjectAnimator.ofFloat(activity.magicStickImage, "alpha", new float[]{1.0F});
        ObjectAnimator crossOneShow = ObjectAnimator.ofFloat(activity.crossStarOne, "translationX", new float[]{0.0F});
        ObjectAnimator crossOneAlpha = ObjectAnimator.ofFloat(activity.crossStarOne, "alpha", new float[]{1.0F});
        ObjectAnimator crossTwoShow = ObjectAnimator.ofFloat(activity.crossStarTwo, "translationX", new float[]{0.0F});
        ObjectAnimator crossTwoAlpha = ObjectAnimator.ofFloat(activity.crossStarTwo, "alpha", new float[]{1.0F});
        ObjectAnimator crossThreeShow = ObjectAnimator.ofFloat(activity.crossStarThree, "translationX", new float[]{0.0F});
        ObjectAnimator crossThreeAlpha = ObjectAnimator.ofFloat(activity.crossStarThree, "alpha", new float[]{1.0F});
        animatorSet.setDuration(500L);
        animatorSet.playTogether(hatShow, hatAlpha, starsShow, starsAlpha, stickShow, stickAlpha, crossOneShow, crossOneAlpha,
                crossTwoShow, crossTwoAlpha, crossThreeShow, crossThreeAlpha);
        animatorSet.start();
        activity.animators.add(animatorSet);
    }

    // Starts the three cross star animations one after another
    static void playCrossStarBursts(KeyboardMainActivity activity) {
        // Each runnable gets its own CrossStarBurstConsumer. The start times are 300 ms apart, and
        // each burst lasts 900 ms, so they overlap.
        activity.handler.postDelayed(new CrossStarOneRunnable(new CrossStarBurstConsumer(activity)), 0L);
        activity.handler.postDelayed(new CrossStarTwoRunnable(new CrossStarBurstConsumer(activity)), 300L);
        activity.handler.postDelayed(new CrossStarThreeRunnable(new CrossStarBurstConsumer(activity)), 600L);
    }

    static void animateCrossStar(KeyboardMainActivity activity, ImageView starImage) {
        try {
            // The star rises 40 dp, turns a full 360 degrees and fades out over 900 ms. Each
            // animation starts from 0, so a repeated burst begins from the star's resting place.
            ObjectAnimator riseAnimator = ObjectAnimator.ofFloat(starImage, "TranslationY", new float[]{0.0F, -DensityUtils.dpToPx(40.0F)});
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(starImage, "rotation", new float[]{0.0F, 360.0F});
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(starImage, "Alpha", new float[]{1.0F, 0.0F});
            alphaAnimator.setInterpolator(new RampInterpolator060(activity));
            riseAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setInterpolator(new LinearInterpolator());
            AnimatorSet animatorSet = new AnimatorSet();
            // Two listeners are attached, each given the star view.
            animatorSet.addListener(new ShowIfNotDisabledListener(activity, starImage));
            animatorSet.addListener(new HideOnEndListener(activity, starImage));
            animatorSet.playTogether(riseAnimator, rotationAnimator, alphaAnimator);
            animatorSet.setDuration(900L);
            animatorSet.start();
            activity.animators.add(animatorSet);
        } catch (Exception e) {
            try {
                // Any failure is sent to Crashlytics. If sending fails too, that error is ignored
                // so no exception leaves this method.
                Crashlytics.logException(e);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Serves the activity's fragment and title lists directly, without copies.
     */
    private final class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        /**
         * fragments must have at least as many entries as titles, because getCount uses the
         * titles' size but getItem indexes fragments.
         */
        MainPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        public final Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        public final int getCount() {
            return this.titles.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }
    }
}

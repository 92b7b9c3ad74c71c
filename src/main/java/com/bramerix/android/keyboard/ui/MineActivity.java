/*
 * Hosts a three-page ViewPager with tabs, a search text box that opens and closes together with
 * the soft keyboard, and a floating show-keyboard button that slides aside and dims, then comes
 * back after a delay. Intent extras drive setup: when this input method is enabled and selected,
 * theme_id selects a theme and may turn key sounds on, show_keyboard schedules a delayed keyboard
 * show, and currentType picks the page in onResume. onPause writes the current page back into the
 * intent, so returning to the screen restores it. A single Handler carries every delayed task and
 * is emptied in onDestroy.
 */
package com.bramerix.android.keyboard.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.SharedPreferencesCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.crashlytics.android.Crashlytics;
import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addons.base.AddOn;
import com.bramerix.android.keyboard.listener.LayoutActionListener;
import com.bramerix.android.keyboard.ui.emoji.EmojiPackageFragment;
import com.bramerix.android.keyboard.ui.sticker.local.LocalStickerFragment;
import com.bramerix.android.keyboard.ui.theme.ThemeLocalFragment;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.utils.InputMethodUtils;
import com.bramerix.android.keyboard.utils.StringUtils;
import com.bramerix.android.keyboard.view.RegularTextView;

import java.util.ArrayList;
import java.util.List;

public class MineActivity extends GuideGuardActivity implements LayoutActionListener {

    private TabLayout tabLayout;

    private ViewPager viewPager;

    ImageView editImageView;
    EditText inputText;
    ImageView hideKeyboardImage;
    ImageView showKeyboardImage;

    boolean keyboardVisible;
    private RelativeLayout inputTextLayout;
    private InputMethodManager inputMethodManager;
    LocalStickerFragment stickerFragment;
    /**
     * Created while the activity is constructed on the main thread, so everything posted to it
     * runs on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Zero until onCreate sets it to a quarter of the screen width.
     */
    int tabWidth = 0;

    /**
     * Serves fixed lists. getCount uses titles, so both lists must have the same length, or
     * getItem fails for positions past the end of fragments.
     */
    static final class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        private List<Fragment> fragments; // 每个Fragment对应一个Page
        private List<CharSequence> titles; // 每个Page的Title

        TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<CharSequence> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A failure to set the flag is reported to Crashlytics, and a failure of that report is
        // swallowed so onCreate carries on.
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } catch (Exception exp) {
            try {
                Crashlytics.logException(exp);
            } catch (Exception e) {
            }
        }

        setContentView(R.layout.activity_mine);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        RegularTextView tvLabel = (RegularTextView) findViewById(R.id.tv_label);
        tvLabel.setText(R.string.vivi_emoji_local);

        inputTextLayout = (RelativeLayout) findViewById(R.id.input_text_rel);
        showKeyboardImage = (ImageView) findViewById(R.id.show_keyboard);
        hideKeyboardImage = (ImageView) findViewById(R.id.hide_keyboard_img);
        inputText = (EditText) findViewById(R.id.input_text);
        editImageView = (ImageView) findViewById(R.id.edit_image_view);
        inputText.addTextChangedListener(new MineSearchTextWatcher(this));
        hideKeyboardImage.setOnClickListener(new MineClearTextClickListener(this));
        showKeyboardImage.setOnClickListener(new MineShowKeyboardClickListener(this));
        findViewById(R.id.root_view).addOnLayoutChangeListener(new MineLayoutChangeListener(this));
        // Integer division: a 1080 px wide screen gives 270.
        tabWidth = DisplayUtils.getScreenWidth(this) / 4;
        editImageView.setOnClickListener(new StickerToggleClickListener(this));
        // Runs before the pager exists, which works because it touches only themes, preferences
        // and the handler.
        applyIntentExtras();

        tabLayout = (TabLayout) findViewById(R.id.tl_index);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        try{
            List<CharSequence> titles = new ArrayList<CharSequence>();
            List<Fragment> fragments = new ArrayList<>();
            // re-created, the pager shows the fragment restored under its own tag for page 2
            stickerFragment = (LocalStickerFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2");
            // On a first launch nothing is stored under that tag, so a new fragment is made.
            // Keeping this reference either way lets onBackPressed reach the same sticker fragment
            // the pager shows.
            if (stickerFragment == null) {
                stickerFragment = (LocalStickerFragment) Fragment.instantiate(this, LocalStickerFragment.class.getName(), null);
            }
            // FragmentPagerAdapter looks for existing fragments by the same tag scheme before
            // calling getItem, so these new theme and emoji instances are used only when none was
            // restored.
            fragments.add(Fragment.instantiate(this, ThemeLocalFragment.class.getName(), null));
            fragments.add(Fragment.instantiate(this, EmojiPackageFragment.class.getName(), null));
            fragments.add(stickerFragment);
            titles.add(getString(R.string.vivi_theme));
            titles.add(getString(R.string.vivi_emoji));
            titles.add(getString(R.string.vivi_sticker));
            // Keeps one page alive on each side, so the middle of the three pages keeps both
            // neighbours.
            viewPager.setOffscreenPageLimit(1);
            TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
            tabLayout.setTabMode(TabLayout.MODE_FIXED); // 设置模式
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setAdapter(adapter);
            tabLayout.addOnTabSelectedListener(new MineTabSelectedListener(this));

            Paint paint = new Paint();
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Rubik-Regular.ttf");
            paint.setTypeface(typeface);
            // 14sp in pixels with rounding: a scaledDensity of 2.625 gives 36.75 + 0.5 = 37.25,
            // which becomes 37.
            int tabTextSize = (int) ((14 * AnyApplication.getInstance().getResources().getDisplayMetrics().scaledDensity) + 0.5f);
            paint.setTextSize(tabTextSize);
            tabLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
            // Posted, so it runs later on the UI thread, after the tabs have been set up from the
            // adapter.
            tabLayout.post(new TabPaddingRunnable(this, tabLayout));
        } catch (Throwable e) {
        }
    }

    /**
     * 向右平移动画时间：500ms，延迟执行：1s
     */
    private Runnable restoreKeyboardButtonTask = new RestoreKeyboardButtonRunnable(this);

    @Override
    public final void hideSearchInput(){
        inputTextLayout.setVisibility(View.GONE);
        // The keyboard is hidden through the box's window token. Turning focusability off
        // afterwards stops a tap on the box from opening the keyboard again until onReset turns it
        // back on.
        inputMethodManager.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        inputText.setFocusable(false);
        inputText.setFocusableInTouchMode(false);
        inputText.clearFocus();
        showKeyboardImage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void dimFloatingIcons() {
        // Exact compare: the dim animation ends at exactly 0.4F, so a dimmed button only has its
        // restore pushed back by 1 s, and repeated calls keep it dimmed until 1 s after the last
        // one. A call during the fade sees another alpha and starts a new slide.
        if (showKeyboardImage.getAlpha() == 0.4F) {
            handler.removeCallbacks(restoreKeyboardButtonTask);
            handler.postDelayed(restoreKeyboardButtonTask, 1000L);
        } else {
            AnimatorSet set = new AnimatorSet();
            // Slides the button right by its own width plus 5 dp, out toward the edge.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(showKeyboardImage, "translationX", showKeyboardImage.getWidth() + DisplayUtils.dpToPx(this, 5F));
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(showKeyboardImage, "alpha",0.4f);
            set.setDuration(500L);
            set.play(animator1).with(animator2);
            set.start();
            handler.removeCallbacks(restoreKeyboardButtonTask);
            handler.postDelayed(restoreKeyboardButtonTask, 1000L);
        }
    }
    @Override
    public final void onReset(){
        inputText.setText(null);
        // Focusability must come back before requestFocus, which has no effect on a view that
        // cannot take focus; SHOW_FORCED then opens the keyboard for the box.
        inputText.setFocusable(true);
        inputText.setFocusableInTouchMode(true);
        inputText.requestFocus();
        inputTextLayout.setVisibility(View.VISIBLE);
        inputMethodManager.showSoftInput(inputText, InputMethodManager.SHOW_FORCED);
        showKeyboardImage.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stored on the activity's intent, the same object that onResume reads, so the page
        // survives a pause and resume. hideSearchInput makes sure the keyboard does not outlive
        // the screen.
        getIntent().putExtra("currentType", viewPager.getCurrentItem());
        hideSearchInput();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, here and in onResume, see the new extras.
        setIntent(intent);
        applyIntentExtras();
    }

    private void applyIntentExtras() {
        // No extra is applied unless this keyboard is both enabled and the selected input method.
        if (!InputMethodUtils.isInputMethodEnabled(this, inputMethodManager) || !InputMethodUtils.isInputMethodSelected(this, inputMethodManager)) {
            return;
        }
        if (getIntent() == null)return;
        boolean showKeyboard = getIntent().getBooleanExtra("show_keyboard", false);
        StringUtils.getInstance();
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("theme_id"))) {
            AnyApplication.getThemeManager(this).selectAddOn(getIntent().getStringExtra("theme_id"));
            Context packageContext = ((AddOn) AnyApplication.getThemeManager(this).getEnabledAddOn()).getPackageContext();
            // getIdentifier returns 0 when the theme package has no raw resource named
            // keyboard_theme_sound. When it has one, key sound is switched on and that package
            // becomes the sound package.
            if (packageContext.getResources().getIdentifier("keyboard_theme_sound", "raw", packageContext.getPackageName()) != 0) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(getString(R.string.settings_key_sound_on), true);
                // apply writes the preference asynchronously instead of blocking like commit.
                SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
                AppPreferences.setSoundPackage(packageContext.getPackageName());
            }

        }
        if (showKeyboard) {
            // Delayed by 1 s; still pending tasks are dropped by onDestroy.
            handler.postDelayed(new MineShowKeyboardRunnable(this), 1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // currentType defaults to 0 when it is absent; values outside 0..2 leave the current page
        // as it is.
        switch (getIntent().getIntExtra("currentType", 0)) {
            case 0:
                viewPager.setCurrentItem(0);
                return;
            case 1:
                viewPager.setCurrentItem(1);
                return;
            case 2:
                viewPager.setCurrentItem(2);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending task, including the restore and the delayed keyboard show, so none
        // of them touches views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // In mode 1 the icon goes back to the edit icon before the fragment is asked to leave edit
        // mode, whether or not it then reports the press as handled.
        if (stickerFragment.mode == 1) {
            editImageView.setImageResource(R.drawable.ic_sticker_edit);
        }
        boolean handled = stickerFragment.exitEditMode();
        // The default back action, which finishes the activity, runs only when the fragment did
        // not consume the press.
        if (!handled) {
            super.onBackPressed();
        }
    }

    /**
     * 把半隐藏的键盘按钮移回原位并恢复不透明
     */
    static void restoreKeyboardButton(MineActivity activity) {
        // Reverses the slide and fade of dimFloatingIcons over the same 500 ms.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(activity.showKeyboardImage, "translationX", 0.0F);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(activity.showKeyboardImage, "alpha", 1.0F);
        set.setDuration(500L);
        set.play(animator1).with(animator2);
        set.start();
    }
}

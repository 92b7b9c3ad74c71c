package com.android.inputmethod.latin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.inputmethod.latin.settings.Settings;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.listener.OnScaleListener;
import com.bramerix.android.keyboard.quicktext.QuickTextPagerView;
import com.bramerix.android.keyboard.setting.SettingPageViewContainer;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.AppSettings;
import com.bramerix.android.keyboard.utils.FontManager;
import com.bramerix.android.keyboard.utils.FontSizeChangeListener;
import com.bramerix.android.keyboard.utils.ResetSeekBarClickListener;
import com.bramerix.android.keyboard.utils.SeekBarTouchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AOSP keyboard service (LatinIME), which can't be had. Its input view holds a plain
 * letter keyboard (the platform's KeyboardView over res/xml/keyboard_letters.xml) and the quick-text
 * panel in its place; it does what the keys and the panel send on the current input connection:
 * {@link #onTextInput} and {@link #onCodeInput} with the AOSP codes and the app's own. The keys take what the app
 * stores for the keyboard: font, text size, height, key sound and vibration.
 */
public class LatinIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener, OnScaleListener,
        SeekBar.OnSeekBarChangeListener {
    /** AOSP codes. */
    public static final int CODE_ENTER = 10;
    public static final int CODE_DELETE = -5;
    /** Here it opens or closes the setting panel (the settings key, the pages' back arrow, after a paste). */
    public static final int CODE_SETTINGS = -6;
    /** Switches to the voice input method. */
    public static final int CODE_SHORTCUT = -7;
    public static final int CODE_EMOJI = -11;
    public static final int CODE_ALPHA_FROM_EMOJI = -14;
    /** The app's own codes: the "+" of the sticker tabs opens the sticker store (the home screen's first tab). */
    public static final int CODE_STICKER_STORE = -20;
    /** The setting grid's height and text size items show their bar above the keys. */
    public static final int CODE_HEIGHT = -18;
    public static final int CODE_TEXT_SIZE = -19;
    /** The GIF page's search button: the letters type a query, enter shows its GIFs. */
    public static final int CODE_GIF_SEARCH = -24;
    /** The selector key opens the setting panel on its selector page. */
    public static final int CODE_SELECTOR = -10007;
    /** What the text size factor of the letters is stored under. */
    public static final String TEXT_SIZE_LABEL = "letters";

    private KeysView keysView;
    private View scaleStrip;
    private SeekBar scaleBar;
    private View scaleReset;
    private TextView gifQuery;
    private SoundPool keySound;
    private int keySoundId;
    private QuickTextPagerView quickTextPanel;
    private SettingPageViewContainer settingPanel;
    private final ClipboardManager.OnPrimaryClipChangedListener clipSaver = this::saveClip;

    @Override
    public void onCreate() {
        super.onCreate();
        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).addPrimaryClipChangedListener(clipSaver);
    }

    @Override
    public void onDestroy() {
        ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).removePrimaryClipChangedListener(clipSaver);
        if (keySound != null) {
            keySound.release();
        }
        super.onDestroy();
    }

    /** Copied text goes first in the clipboard page's saved list (AppPreferences' stored format), once. */
    private void saveClip() {
        ClipData clip = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || TextUtils.isEmpty(clip.getItemAt(0).getText())) {
            return;
        }
        String text = clip.getItemAt(0).getText().toString();
        ArrayList<String> saved = new ArrayList<>(AppPreferences.getStringList("current_encryption_clipboard"));
        saved.remove(text);
        saved.add(0, text);
        AppPreferences.saveClipboardList(saved);
    }

    @Override
    public View onCreateInputView() {
        View view = LayoutInflater.from(new ContextThemeWrapper(this, R.style.Theme_AppCompat_Light_NoActionBar))
                .inflate(R.layout.keyboard_input_view, null);
        keysView = view.findViewById(R.id.keyboard_keys);
        keysView.setPreviewEnabled(false);
        keysView.setOnKeyboardActionListener(this);
        scaleStrip = view.findViewById(R.id.scale_strip);
        scaleBar = view.findViewById(R.id.scale_bar);
        scaleReset = view.findViewById(R.id.scale_reset);
        scaleStrip.setOnTouchListener(new SeekBarTouchListener(scaleBar));
        gifQuery = view.findViewById(R.id.gif_query);
        quickTextPanel = view.findViewById(R.id.quick_text_panel);
        quickTextPanel.setCloseText(getString(R.string.keyboard_letters_label));
        settingPanel = view.findViewById(R.id.setting_panel);
        readKeySettings();
        return view;
    }

    /** The keys as the app stores them: their height, the labels' font and size, the key sound. */
    private void readKeySettings() {
        keysView.setKeyboard(new Letters(this));
        keysView.labelPaint.setTypeface(FontManager.getStyleTypeface(this, Typeface.DEFAULT));
        onScale(AppPreferences.getTextSizeFactor(TEXT_SIZE_LABEL));
        if (keySound != null) {
            keySound.release();
        }
        keySound = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
        keySoundId = 0;
        // the sound chosen in the sound lists: a built-in one by its name, or a theme package's
        String style = AppPreferences.getString("default_system_sound", "current_sound_style");
        String soundPackage = AppPreferences.getString(getPackageName(), "current_sound_package");
        try {
            Context sounds = createPackageContext(soundPackage, Context.CONTEXT_IGNORE_SECURITY);
            int sound = !soundPackage.equals(getPackageName())
                    ? sounds.getResources().getIdentifier("keyboard_theme_sound", "raw", soundPackage)
                    : style.equals("OS X") ? R.raw.ios : style.equals("Piano") ? R.raw.piano
                    : style.equals("Water") ? R.raw.water_drop : style.equals("Typewriter") ? R.raw.type_writer : 0;
            if (sound != 0) {
                keySoundId = keySound.load(sounds, sound, 1);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Resizes the key labels by the text size factor. */
    @Override
    public void onScale(float ratio) {
        keysView.labelPaint.setTextSize(keysView.labelSize * ratio);
        keysView.invalidateAllKeys();
    }

    /** The height bar moved: the keys take the height scale (0.5 to 1.5) and store it. */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AppPreferences.setKeyboardHeightScale(0.5f + progress / 200f);
        keysView.setKeyboard(new Letters(this));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /** Shows the bar above the keys at the stored value; its moves go to the listener. */
    private void showScaleBar(float stored, SeekBar.OnSeekBarChangeListener listener) {
        scaleBar.setOnSeekBarChangeListener(null);
        scaleBar.setProgress(Math.round((stored - 0.5f) * 200));
        scaleBar.setOnSeekBarChangeListener(listener);
        scaleStrip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        readKeySettings();
        // the sticker pages send to the editor they were built for: build them again for this one
        if (quickTextPanel != null && quickTextPanel.getVisibility() == View.VISIBLE) {
            showQuickText(null);
        }
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        super.onFinishInputView(finishingInput);
        if (keysView != null) {
            showLetters();
        }
    }

    public void onTextInput(String text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.commitText(text, 1);
        }
    }

    public void onCodeInput(int code, int x, int y, boolean isKeyRepeat) {
        if (gifQuery.getVisibility() == View.VISIBLE && (code > 0 || code == CODE_DELETE)) {
            typeGifQuery(code);
            return;
        }
        InputConnection ic = getCurrentInputConnection();
        switch (code) {
            case CODE_DELETE:
                if (ic == null) {
                    return;
                }
                if (TextUtils.isEmpty(ic.getSelectedText(0))) {
                    ic.deleteSurroundingTextInCodePoints(1, 0);
                } else {
                    ic.commitText("", 1);
                }
                return;
            case CODE_ENTER:
                if (ic != null && !sendDefaultEditorAction(true)) {
                    ic.commitText("\n", 1);
                }
                return;
            case CODE_SETTINGS:
                if (settingPanel.getVisibility() == View.VISIBLE) {
                    showLetters();
                } else {
                    showSettings();
                }
                return;
            case CODE_SELECTOR:
                showSettings();
                settingPanel.onShow(this, CODE_SELECTOR);
                return;
            case CODE_EMOJI:
                showQuickText(null);
                return;
            case CODE_ALPHA_FROM_EMOJI:
                quickTextPanel.clearAll();
                showLetters();
                return;
            case CODE_STICKER_STORE:
                startActivity(new Intent(this, com.bramerix.android.keyboard.ui.KeyboardMainActivity.class)
                        .putExtra("laucher_item", 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            case CODE_TEXT_SIZE:
                showScaleBar(AppPreferences.getTextSizeFactor(TEXT_SIZE_LABEL), new FontSizeChangeListener(this, TEXT_SIZE_LABEL, this));
                scaleReset.setOnClickListener(new ResetSeekBarClickListener(scaleBar, this, TEXT_SIZE_LABEL, this));
                return;
            case CODE_HEIGHT:
                showScaleBar(Letters.heightScale(), this);
                scaleReset.setOnClickListener(v -> scaleBar.setProgress(100));
                return;
            case CODE_SHORTCUT:
                // the first voice input method the system lists as shortcut, when there is one
                for (Map.Entry<InputMethodInfo, List<InputMethodSubtype>> voice : ((InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE)).getShortcutInputMethodsAndSubtypes().entrySet()) {
                    switchInputMethod(voice.getKey().getId(), voice.getValue().isEmpty() ? null : voice.getValue().get(0));
                    return;
                }
                return;
            case CODE_GIF_SEARCH:
                showLetters();
                gifQuery.setText("");
                gifQuery.setVisibility(View.VISIBLE);
                return;
            default:
                if (code > 0 && ic != null) {
                    ic.commitText(new String(Character.toChars(code)), 1);
                }
        }
    }

    /** A key of the GIF search: letters and delete edit the query, enter shows its GIFs (an empty one the page as it was). */
    private void typeGifQuery(int code) {
        CharSequence query = gifQuery.getText();
        if (code == CODE_DELETE) {
            gifQuery.setText(query.subSequence(0, Math.max(0, query.length() - 1)));
        } else if (code != CODE_ENTER) {
            gifQuery.append(new String(Character.toChars(code)));
        } else if (query.length() == 0) {
            showOnly(quickTextPanel);
        } else {
            AppPreferences.setQuickTextShowItemPos(2);
            showQuickText(query.toString());
        }
    }

    /**
     * Opens the quick-text panel on the tab another screen asked for (0 emoji, 1 stickers, 2 GIFs, 3 kaomoji;
     * stickers once a pack is added), else (-1) on the last one shown; its GIF page with a tab of the query's GIFs
     * first, unless it is null.
     */
    private void showQuickText(String gifSearch) {
        quickTextPanel.clearAll();
        quickTextPanel.setGifQuery(gifSearch);
        quickTextPanel.setup(this, AppSettings.getInstance().getInt("quick_text_show_item_pos", 0));
        showOnly(quickTextPanel);
    }

    private void showLetters() {
        showOnly(keysView);
    }

    private void showSettings() {
        settingPanel.reset();
        settingPanel.showPage(this);
        showOnly(settingPanel);
    }

    private void showOnly(View shown) {
        scaleStrip.setVisibility(View.GONE);
        gifQuery.setVisibility(View.GONE);
        keysView.setVisibility(shown == keysView ? View.VISIBLE : View.GONE);
        quickTextPanel.setVisibility(shown == quickTextPanel ? View.VISIBLE : View.GONE);
        settingPanel.setVisibility(shown == settingPanel ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        onCodeInput(primaryCode, -1, -1, false);
    }

    @Override
    public void onText(CharSequence text) {
        onTextInput(text.toString());
    }

    /** The chosen key sound at the chosen volume when sound is on, and a short vibration when vibration is on. */
    @Override
    public void onPress(int primaryCode) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs.getBoolean(getString(R.string.settings_key_sound_on), false)) {
            float volume = prefs.getInt(getString(R.string.settings_key_sound_size), 30) / 100f;
            if (keySoundId == 0) {
                ((AudioManager) getSystemService(AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, volume);
            } else {
                keySound.play(keySoundId, volume, volume, 1, 0, 1f);
            }
        }
        if (Settings.readVibrationEnabled(prefs, getResources())) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    /** The letter keys, each row as high as the stored height scale makes it. */
    static final class Letters extends Keyboard {
        Letters(Context context) {
            super(context, R.xml.keyboard_letters);
        }

        static float heightScale() {
            return AppSettings.getInstance().preferences.getFloat("pref_keyboard_height_scale", 1f);
        }

        @Override
        protected Row createRowFromXml(Resources res, XmlResourceParser parser) {
            Row row = super.createRowFromXml(res, parser);
            row.defaultHeight = Math.round(row.defaultHeight * heightScale());
            return row;
        }
    }

    /** The platform's key view, its labels drawn with {@link #labelPaint} (the platform draws them in its own font). */
    public static final class KeysView extends KeyboardView {
        public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final float labelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics());

        public KeysView(Context context, AttributeSet attrs) {
            super(context, attrs);
            labelPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void onDraw(Canvas canvas) {
            canvas.translate(getPaddingLeft(), getPaddingTop());
            for (Keyboard.Key key : getKeyboard().getKeys()) {
                labelPaint.setColor(key.pressed ? Color.LTGRAY : Color.WHITE);
                canvas.drawRect(key.x + 2, key.y + 2, key.x + key.width - 2, key.y + key.height - 2, labelPaint);
                labelPaint.setColor(Color.BLACK);
                canvas.drawText(key.label.toString(), key.x + key.width / 2f,
                        key.y + (key.height - labelPaint.ascent() - labelPaint.descent()) / 2f, labelPaint);
            }
        }
    }
}

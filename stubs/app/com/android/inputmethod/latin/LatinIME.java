package com.android.inputmethod.latin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.quicktext.QuickTextPagerView;
import com.bramerix.android.keyboard.setting.SettingPageViewContainer;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.AppSettings;

import java.util.ArrayList;

/**
 * Stand-in for the AOSP keyboard service (LatinIME), which can't be had. Its input view holds a plain
 * letter keyboard (the platform's KeyboardView over res/xml/keyboard_letters.xml) and the quick-text
 * panel in its place; it does what the keys and the panel send on the current input connection:
 * {@link #onTextInput} and {@link #onCodeInput} with the AOSP codes and the app's own.
 */
public class LatinIME extends InputMethodService implements KeyboardView.OnKeyboardActionListener {
    /** AOSP codes. */
    public static final int CODE_ENTER = 10;
    public static final int CODE_DELETE = -5;
    /** Here it opens or closes the setting panel (the settings key, the pages' back arrow, after a paste). */
    public static final int CODE_SETTINGS = -6;
    public static final int CODE_EMOJI = -11;
    public static final int CODE_ALPHA_FROM_EMOJI = -14;
    /** The app's own codes: the "+" of the sticker tabs opens the sticker store (the home screen's first tab). */
    public static final int CODE_STICKER_STORE = -20;

    private View keysView;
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
        KeyboardView keyboardView = view.findViewById(R.id.keyboard_keys);
        keyboardView.setKeyboard(new Keyboard(this, R.xml.keyboard_letters));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
        keysView = keyboardView;
        quickTextPanel = view.findViewById(R.id.quick_text_panel);
        quickTextPanel.setCloseText(getString(R.string.keyboard_letters_label));
        settingPanel = view.findViewById(R.id.setting_panel);
        return view;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // the sticker pages send to the editor they were built for: build them again for this one
        if (quickTextPanel != null && quickTextPanel.getVisibility() == View.VISIBLE) {
            showQuickText();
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
                    settingPanel.reset();
                    settingPanel.showPage(this);
                    showOnly(settingPanel);
                }
                return;
            case CODE_EMOJI:
                showQuickText();
                return;
            case CODE_ALPHA_FROM_EMOJI:
                quickTextPanel.clearAll();
                showLetters();
                return;
            case CODE_STICKER_STORE:
                startActivity(new Intent(this, com.bramerix.android.keyboard.ui.KeyboardMainActivity.class)
                        .putExtra("laucher_item", 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            default:
                if (code > 0 && ic != null) {
                    ic.commitText(new String(Character.toChars(code)), 1);
                }
        }
    }

    /**
     * Opens the quick-text panel on the tab another screen asked for (0 emoji, 1 stickers, 2 GIFs, 3 kaomoji;
     * stickers once a pack is added), else (-1) on the last one shown.
     */
    private void showQuickText() {
        quickTextPanel.clearAll();
        quickTextPanel.setup(this, AppSettings.getInstance().getInt("quick_text_show_item_pos", 0));
        showOnly(quickTextPanel);
    }

    private void showLetters() {
        showOnly(keysView);
    }

    private void showOnly(View shown) {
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

    @Override
    public void onPress(int primaryCode) {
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
}

/*
 * Gives the keyboard a text-editing panel: a four-way OptionSelectorView sends D-pad key events to
 * the editor, and six buttons for select all, cut, copy, paste, delete and enter act on the
 * current input connection and the system clipboard. Cut and select all share one slot, and either
 * one is shown depending on whether the editor currently has a selection. Each directional key
 * posts a PageSelectorRefreshTask 100 ms later. populateItems must run before onClick,
 * updateSelectionState or the move methods, because it looks up every view these use and sets the
 * optionSelector field.
 */
package com.bramerix.android.keyboard.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.DebugLog;
import com.bramerix.android.keyboard.utils.MiscUtils;
import com.bramerix.android.keyboard.view.OptionSelectorView;

public class SettingPageSelectorView extends SettingPageDetailView implements View.OnClickListener {
    OptionSelectorView optionSelector;

    public SettingPageSelectorView(Context context) {
        super(context);
    }

    public SettingPageSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingPageSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The key goes to the editor at once, but the refresh task is posted 100 ms later on the
     * selector view's queue rather than run in this call.
     */
    private void sendKeyAndRefresh(int keyCode) {
        ime.sendDownUpKeyEvents(keyCode);
        optionSelector.postDelayed(new PageSelectorRefreshTask(this), 100);
    }

    @Override
    protected final void populateItems(Context context) {
        findViewById(R.id.option_clipboard).setOnClickListener(new PageSelectorClipboardClickListener(this));

        selectAllIcon = findViewById(R.id.iv_select_all);
        copyIcon = findViewById(R.id.iv_copy);
        deleteIcon = findViewById(R.id.iv_delete);
        enterIcon = findViewById(R.id.iv_enter);
        pasteIcon = findViewById(R.id.iv_paste);
        cutIcon = findViewById(R.id.iv_cut);
        selectAllLayout = findViewById(R.id.ll_select_all);
        cutLayout = findViewById(R.id.ll_cut);
        copyLayout = findViewById(R.id.ll_copy);
        deleteLayout = findViewById(R.id.ll_delete);
        enterLayout = findViewById(R.id.ll_enter);
        pasteLayout = findViewById(R.id.ll_paste);
        selectAllText = findViewById(R.id.tv_select_all);
        cutText = findViewById(R.id.tv_cut);
        copyText = findViewById(R.id.tv_copy);
        deleteText = findViewById(R.id.tv_delete);
        pasteText = findViewById(R.id.tv_paste);
        enterText = findViewById(R.id.tv_enter);
        selectAllLayout.setOnClickListener(this);
        cutLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        enterLayout.setOnClickListener(this);
        pasteLayout.setOnClickListener(this);
        optionSelector = findViewById(R.id.option_selector);
        Configuration configuration = getResources().getConfiguration();
        // Resizing happens only when the inherited height is positive. The selector is made square
        // from the height left after the suggestion strip: with height 800 and a 120 px strip,
        // portrait gives 680*3/4 = 510 and landscape gives 680*5/6 ≈ 566.67, which is truncated to
        // 566.
        if (height > 0) {
            int size;
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                size = (int) ((height - getResources().getDimensionPixelSize(R.dimen.config_suggestions_strip_height)) * 5.0F / 6.0F);
            } else {
                size = (int) ((height - getResources().getDimensionPixelSize(R.dimen.config_suggestions_strip_height)) * 3.0F / 4.0F);
            }
            ViewGroup.LayoutParams layoutParams = optionSelector.getLayoutParams();
            layoutParams.height = size;
            layoutParams.width = size;
            optionSelector.setLayoutParams(layoutParams);
        }
        // A single decoded bitmap is shared by all four direction options. Each option pairs a
        // code from -10021 to -10024 with its direction listener.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_selector_direction);
        OptionSelectorView.OptionItem option1 = new OptionSelectorView.OptionItem();
        option1.icon = bitmap;
        option1.code = -10023;
        option1.action = new PageSelectorDownClickListener(this);
        optionSelector.addOption(option1);
        OptionSelectorView.OptionItem option2 = new OptionSelectorView.OptionItem();
        option2.icon = bitmap;
        option2.code = -10024;
        option2.action = new PageSelectorLeftClickListener(this);
        optionSelector.addOption(option2);
        OptionSelectorView.OptionItem option3 = new OptionSelectorView.OptionItem();
        option3.icon = bitmap;
        option3.code = -10022;
        option3.action = new PageSelectorUpClickListener(this);
        optionSelector.addOption(option3);
        OptionSelectorView.OptionItem option4 = new OptionSelectorView.OptionItem();
        option4.icon = bitmap;
        option4.code = -10021;
        option4.action = new PageSelectorRightClickListener(this);
        optionSelector.addOption(option4);
        String centerText = context.getString(R.string.vivi_selector_select);
        CoreMenuToggleClickListener centerListener = new CoreMenuToggleClickListener(this);
        // The center area takes a 0.33 ratio, carries the select label and uses
        // CoreMenuToggleClickListener as its click handler.
        optionSelector.centerEnabled = true;
        optionSelector.centerRatio = 0.33;
        optionSelector.centerClickListener = centerListener;
        optionSelector.centerText = centerText;
        optionSelector.backgroundColor = ContextCompat.getColor(context, R.color.translate);
        optionSelector.centerBackgroundColor = context.getResources().getColor(android.R.color.transparent);
        optionSelector.centerTextColor = colors.textColor;
        optionSelector.dividerColor = colors.textColor;
        optionSelector.arrowColor = colors.textColor;
        optionSelector.pressedColor = colors.background;
        optionSelector.iconColorFilter = new PorterDuffColorFilter(colors.textColor, PorterDuff.Mode.SRC_IN);
        optionSelector.pressedIconColorFilter = new PorterDuffColorFilter(colors.textColor, PorterDuff.Mode.SRC_IN);
        optionSelector.invalidate();
        // The input connection is checked for null before use; if the editor already has selected
        // text, the page opens with cut in place of select all.
        if (ime.getCurrentInputConnection() != null && !TextUtils.isEmpty(ime.getCurrentInputConnection().getSelectedText(InputConnection.GET_TEXT_WITH_STYLES))) {
            showCutLayout();
        }
        findViewById(R.id.rl_body).setBackgroundColor(colors.background);
        // Every icon and label is tinted from one state list built from the theme's text and hint
        // colors.
        ColorStateList colorStateList = MiscUtils.createColorStateList(colors.textColor, colors.hintColor);
        cutIcon.setSupportImageTintList(colorStateList);
        selectAllIcon.setSupportImageTintList(colorStateList);
        copyIcon.setSupportImageTintList(colorStateList);
        deleteIcon.setSupportImageTintList(colorStateList);
        enterIcon.setSupportImageTintList(colorStateList);
        pasteIcon.setSupportImageTintList(colorStateList);
        cutText.setTextColor(colorStateList);
        copyText.setTextColor(colorStateList);
        pasteText.setTextColor(colorStateList);
        deleteText.setTextColor(colorStateList);
        selectAllText.setTextColor(colorStateList);
        enterText.setTextColor(colorStateList);
    }

    /**
     * Each of the four move methods sends one D-pad direction through sendKeyAndRefresh, so every
     * move also schedules a refresh.
     */
    final void moveDown() {
        sendKeyAndRefresh(KeyEvent.KEYCODE_DPAD_DOWN);
    }

    final void moveLeft() {
        sendKeyAndRefresh(KeyEvent.KEYCODE_DPAD_LEFT);
    }

    final void moveUp() {
        sendKeyAndRefresh(KeyEvent.KEYCODE_DPAD_UP);
    }

    final void moveRight() {
        sendKeyAndRefresh(KeyEvent.KEYCODE_DPAD_RIGHT);
    }

    @Override
    public void onClick(View v) {
        // Paste, cut, copy and select all are handed to handleClipboardOperation by their codes,
        // while enter and delete talk to the ime directly.
        switch (v.getId()) {
            case R.id.ll_paste:
                handleClipboardOperation(-10028);
                break;
            case R.id.ll_enter:
                // Code 10 is the line-feed character, sent as one code input.
                ime.onCodeInput(10, -2, -2, false);
                break;
            case R.id.ll_delete:
                ime.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
                // After a delete, the selected text is gone, so the slot goes back to select all.
                showSelectAllLayout();
                break;
            case R.id.ll_cut:
                handleClipboardOperation(-10027);
                showSelectAllLayout();
                break;
            case R.id.ll_copy:
                handleClipboardOperation(-10026);
                break;
            case R.id.ll_select_all:
                handleClipboardOperation(-10029);
                // Select all is applied first, then the selection is read back, and cut is shown
                // only if it came back non-empty.
                CharSequence selectedText = ime.getCurrentInputConnection().getSelectedText(InputConnection.GET_TEXT_WITH_STYLES);
                if (!TextUtils.isEmpty(selectedText)) {
                    showCutLayout();
                }
                break;
        }
    }

    private AppCompatImageView selectAllIcon;
    private AppCompatImageView copyIcon;
    private AppCompatImageView cutIcon;
    private AppCompatImageView deleteIcon;
    private AppCompatImageView enterIcon;
    private AppCompatImageView pasteIcon;
    private LinearLayout selectAllLayout;
    private LinearLayout cutLayout;
    private LinearLayout copyLayout;
    private LinearLayout deleteLayout;
    private LinearLayout enterLayout;
    private LinearLayout pasteLayout;
    private TextView selectAllText;
    private TextView cutText;
    private TextView copyText;
    private TextView deleteText;
    private TextView pasteText;
    private TextView enterText;

    /**
     * When selection mode on the selector is off, select all is always shown. When it is on, the
     * current selected text decides between cut and select all.
     */
    final void updateSelectionState() {
        if (optionSelector.selectionEnabled) {
            CharSequence selectedText = ime.getCurrentInputConnection().getSelectedText(InputConnection.GET_TEXT_WITH_STYLES);
            DebugLog.log("SettingPageBaseView", "selectedText = " + selectedText);
            if (!TextUtils.isEmpty(selectedText)) {
                showCutLayout();
            } else {
                showSelectAllLayout();
            }
        } else {
            showSelectAllLayout();
        }
    }

    private void showSelectAllLayout() {
        // The swap only happens when cut is visible; otherwise neither view is changed, so a
        // select-all slot that is already showing stays as it is.
        if (cutLayout.getVisibility() == View.VISIBLE) {
            cutLayout.setVisibility(View.GONE);
            selectAllLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showCutLayout() {
        cutLayout.setVisibility(View.VISIBLE);
        selectAllLayout.setVisibility(View.GONE);
    }


    /**
     * The ClipboardManager is looked up from the ime once and cached, and if the lookup returns
     * null the call does nothing. It handles four codes: -10027 cut, -10026 copy, -10029 select
     * all and -10028 paste. Any other code throws IllegalArgumentException.
     */
    private void handleClipboardOperation(int keyCode) {
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) ime.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        if (clipboardManager != null) {
            switch (keyCode) {
                case -10027:
                case -10026:
                    try {
                        CharSequence selectedText = ime.getCurrentInputConnection().getSelectedText(InputConnection.GET_TEXT_WITH_STYLES);
                        // If the selection is empty, the clipboard is left unchanged, but cut
                        // still sends DEL and copy still sends a right arrow.
                        if (!TextUtils.isEmpty(selectedText)) {
                            ClipData clipData = ClipData.newPlainText("vivi copy", selectedText);
                            clipboardManager.setPrimaryClip(clipData);
                        }
                        if (keyCode == -10027) {
                            ime.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
                        } else if (keyCode == -10026) {
                            // Copy goes through sendKeyAndRefresh, so a refresh task is also
                            // scheduled.
                            sendKeyAndRefresh(KeyEvent.KEYCODE_DPAD_RIGHT);
                        }
                    } catch (Exception e) {
                        try {
                            Crashlytics.logException(e);
                        } catch (Exception e1) {

                        }
                    }
                    break;
                case -10029:
                    if (ime.getCurrentInputConnection() == null) {
                        break;
                    }
                    // Up to 10240 characters are read on each side of the cursor. With 30
                    // characters before and 12 after, the selection becomes 0 to 42; if either
                    // side hits the cap, the selection ends at the sum of what was read.
                    CharSequence beforeCursor = ime.getCurrentInputConnection().getTextBeforeCursor(10240, 0);
                    CharSequence afterCursor = ime.getCurrentInputConnection().getTextAfterCursor(10240, 0);
                    int before = beforeCursor == null ? 0 : beforeCursor.length();
                    int after = afterCursor == null ? 0 : afterCursor.length();
                    if (before != 0 || after != 0) {
                        ime.getCurrentInputConnection().setSelection(0, before + after);
                        break;
                    }
                    // nothing to select: falls through and pastes the clipboard instead
                case -10028:
                    // Only the first item of the primary clip is used, and a null clip or a clip
                    // with empty text inserts nothing.
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    if (primaryClip != null) {
                        ClipData.Item item = primaryClip.getItemAt(0);
                        if (item != null && !TextUtils.isEmpty(item.getText())) {
                            ime.onTextInput(item.getText().toString());
                            // Once the text is inserted, the slot returns to select all and code
                            // -6 is sent to the ime.
                            showSelectAllLayout();
                            ime.onCodeInput(-6, -2, -2, false);
                        }
                    }
                    break;
                default:
                    throw new IllegalArgumentException("The keycode " + keyCode + " is not covered by handleClipboardOperation!");
            }
        }
    }

    /**
     * Stays null until the first clipboard operation, and is then reused for later calls.
     */
    private ClipboardManager clipboardManager;
}

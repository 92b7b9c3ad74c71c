/*
 * Fallback for sharing a GIF link: types the text into the focused field through the IME when that
 * field takes plain text, otherwise shows a short failure toast.
 */
package com.bramerix.android.keyboard.quicktext.gif;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import com.bramerix.android.keyboard.R;

final class GifShareFallbackTask implements Runnable {

  private final GifPanel owner;

  private final String text;

  @Override
  public final void run() {
    // This is null when no editor is attached, which leads straight to the toast.
    EditorInfo editorInfo = owner.ime.getCurrentInputEditorInfo();
    // type the link only into plain text fields that are not search fields
    if (editorInfo != null && (editorInfo.inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT
        && (editorInfo.imeOptions & 0xf) != EditorInfo.IME_ACTION_SEARCH) {
      owner.ime.onTextInput("Share Gif: " + text);
      // Returning here keeps the toast from also showing after the text is typed.
      return;
    }
    Toast.makeText(owner.context, owner.context.getString(R.string.gif_share_fail), Toast.LENGTH_SHORT).show();
  }

  GifShareFallbackTask(GifPanel o, String t) {
    super();
    owner = o;
    text = t;
  }
}

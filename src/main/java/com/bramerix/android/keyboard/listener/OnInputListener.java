/*
 * Callback told on show, with the LatinIME and the input text length, and on dismiss.
 */
package com.bramerix.android.keyboard.listener;

import com.android.inputmethod.latin.LatinIME;

public interface OnInputListener {

  void onShow(LatinIME latinIME, int inputTextLength);

  void onDismiss();

}

/*
 * Callback given a chosen candidate word, its index and the raw input length.
 */
package com.bramerix.android.keyboard.listener;

public interface OnCandidateSelectedListener {

  void onCandidateSelected(String candidateWord, int index, int rawInputLength);

}

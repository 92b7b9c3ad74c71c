/*
 * Callback reporting the current page index and when paging has finished.
 */
package com.bramerix.android.keyboard.listener;

public interface OnPageListener {

    void onIndexChanged(int currIndex);

    void onFinished();
}

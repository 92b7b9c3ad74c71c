package com.bramerix.android.keyboard.listener;

public interface LayoutActionListener {


    void onStart();

    void onStop();

    void onReset();
}

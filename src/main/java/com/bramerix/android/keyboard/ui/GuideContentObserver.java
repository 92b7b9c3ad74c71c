package com.bramerix.android.keyboard.ui;

import android.database.ContentObserver;

final class GuideContentObserver extends ContentObserver {
  final GuideNewActivity activity;

  GuideContentObserver(GuideNewActivity guideNewActivity) {
    super(null);
    this.activity = guideNewActivity;
  }

  @Override
  public final void onChange(boolean selfChange) {
    activity.messageHandler.removeMessages(446);
    activity.messageHandler.sendMessageDelayed(activity.messageHandler.obtainMessage(446), 50);
  }

  @Override
  public final boolean deliverSelfNotifications() {
    return false;
  }
}

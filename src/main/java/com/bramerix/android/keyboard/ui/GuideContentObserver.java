/*
 * Debounces content changes into one delayed state check. Each change removes any queued
 * MSG_ID_CHECK_STATE and queues a new one 50 ms later, so a burst of changes less than 50 ms apart
 * produces a single check.
 */
package com.bramerix.android.keyboard.ui;

import android.database.ContentObserver;

final class GuideContentObserver extends ContentObserver {
  final GuideNewActivity activity;

  GuideContentObserver(GuideNewActivity guideNewActivity) {
    // With a null handler, onChange runs on whichever thread delivers the notification, so the
    // work is handed to messageHandler instead.
    super(null);
    this.activity = guideNewActivity;
  }

  @Override
  public final void onChange(boolean selfChange) {
    activity.messageHandler.removeMessages(GuideNewActivity.MessageHandler.MSG_ID_CHECK_STATE);
    activity.messageHandler.sendMessageDelayed(activity.messageHandler.obtainMessage(GuideNewActivity.MessageHandler.MSG_ID_CHECK_STATE), 50);
  }

  @Override
  public final boolean deliverSelfNotifications() {
    return false;
  }
}

package com.bramerix.android.keyboard.ui;

final class GuideActivityAlivePredicate implements io.reactivex.c.g<Long> {
  final GuideNewActivity activity;

  GuideActivityAlivePredicate(GuideNewActivity guideNewActivity) {
    this.activity = guideNewActivity;
  }

  @Override
  public final boolean a() throws Exception {
    return !activity.destroyed;
  }
}

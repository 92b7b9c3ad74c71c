/*
 * Lets an RxJava stream of Long ticks through only while the guide activity's destroyed flag is
 * false; the tick value itself is never read.
 */
package com.bramerix.android.keyboard.ui;

final class GuideActivityAlivePredicate implements io.reactivex.functions.Predicate<Long> {
  final GuideNewActivity activity;

  GuideActivityAlivePredicate(GuideNewActivity guideNewActivity) {
    this.activity = guideNewActivity;
  }

  @Override
  public final boolean test(Long tick) throws Exception {
    return !activity.destroyed;
  }
}

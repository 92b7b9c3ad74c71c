package com.bramerix.android.keyboard.view.refresh;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.j;
import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.b.b;
import com.scwang.smartrefresh.layout.b.c;
import com.bramerix.android.keyboard.R;

public final class RefreshHeaderView extends RelativeLayout implements f {
  private View headerView;
  private LottieAnimationView animationView;

  public RefreshHeaderView(Context context) {
    super(context);
    headerView = View.inflate(context, R.layout.vivi_refresh_header, this);
    animationView = headerView.findViewById(R.id.image);
  }

  @Override
  public final View getView() {
    return this;
  }

  @Override
  public final c getSpinnerStyle() {
    return c.Translate;
  }

  @Override
  public final void setPrimaryColors(int... ints) {

  }

  @Override
  public final void a(float percent, int offset, int height) {

  }

  @Override
  public final boolean a() {
    return false;
  }

  @Override
  public final void a(h kernel, int height, int maxDragHeight) {

  }

  @Override
  public final void a(i refreshLayout, b  oldState, b newState) {

  }

  @Override
  public final void a(i refreshLayout, int height, int maxDragHeight) {
  }

  @Override
  public final void a(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

  }

  @Override
  public final void b(i refreshLayout, int height, int maxDragHeight) {
    animationView.a();
  }

  @Override
  public final int a(i refreshLayout, boolean success) {
    // 取消加载动画
    LottieAnimationView view = animationView;
    j drawable = view.b;
    drawable.d.clear();
    drawable.b_3.c();
    view.b();
    return 0;
  }
}

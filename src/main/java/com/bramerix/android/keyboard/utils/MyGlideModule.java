package com.bramerix.android.keyboard.utils;

import com.bumptech.glide.d_2;

public class MyGlideModule implements com.bumptech.glide.d.c {
    @Override
    public final void a(d_2 builder) {
        builder.e = new com.bumptech.glide.load.engine.b.h(10485760);
        builder.c = new com.bumptech.glide.load.engine.a.k(20971520);
    }
}

/*
 * Sets Glide's in-memory resource cache to 10 MiB (10485760 bytes) and its bitmap pool to 20 MiB
 * (20971520 bytes), and registers no extra components.
 */
package com.bramerix.android.keyboard.utils;

import com.bumptech.glide.GlideBuilder;

public class MyGlideModule implements com.bumptech.glide.module.GlideModule {
    @Override
    public final void applyOptions(android.content.Context context, GlideBuilder builder) {
        builder.setMemoryCache(new com.bumptech.glide.load.engine.cache.LruResourceCache(10485760));
        builder.setBitmapPool(new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool(20971520));
    }

    @Override
    public void registerComponents(android.content.Context context, com.bumptech.glide.Glide glide, com.bumptech.glide.Registry registry) {
    }
}

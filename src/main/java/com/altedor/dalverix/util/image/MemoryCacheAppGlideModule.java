/*
 * Glide app module whose one option caps the in-memory resource cache at 30 MB using an LRU cache.
 */
package com.altedor.dalverix.util.image;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

public class MemoryCacheAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        int memoryCacheSizeBytes = 1024 * 1024 * 30; // 30mb
        builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));
    }
}

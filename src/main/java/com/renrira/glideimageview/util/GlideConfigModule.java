package com.renrira.glideimageview.util;

import com.altedor.dalverix.util.image.MemoryCacheAppGlideModule;
import com.bumptech.glide.annotation.GlideModule;

/**
 * The app's Glide module (a 30 MB memory cache, MemoryCacheAppGlideModule); Glide's annotation
 * processor generates GlideApp in this package from it.
 */
@GlideModule
public final class GlideConfigModule extends MemoryCacheAppGlideModule {
}

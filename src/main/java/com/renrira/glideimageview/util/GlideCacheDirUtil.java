package com.renrira.glideimageview.util;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public class GlideCacheDirUtil {

    /**
     * The folder of Glide's default internal disk cache.
     */
    public static String getCacheFileDir(Context context) {
        return new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR).getAbsolutePath();
    }
}

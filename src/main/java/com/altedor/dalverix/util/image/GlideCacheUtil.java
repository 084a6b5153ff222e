/*
 * Finds the file Glide stored in its disk cache for a URL's source data and shows that file in an
 * ImageView. getCacheFile2 rebuilds the data key for the URL with an empty signature, turns it
 * into Glide's safe key, and opens a DiskLruCache over the cache directory just long enough to
 * read the first value file. useCacheFile passes that result to Glide as the load model.
 */
package com.altedor.dalverix.util.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.signature.EmptySignature;
import com.renrira.glideimageview.localutil.DataCacheKey;
import com.renrira.glideimageview.util.GlideCacheDirUtil;

import java.io.File;
import java.io.IOException;

/**
 * <p>
 * 获取Glide的缓存文件
 */
public class GlideCacheUtil {
    /**
     * 将缓存从Glide硬盘获取 并赋值给imageview
     *
     * @param view
     * @param url
     */
    public static void useCacheFile(ImageView view, String url) {
        // A miss or an IOException reaches Glide here as a null model.
        File file = getCacheFile2(view, url);
        Glide.with(view)
                .load(file)
                .into(view);
    }

    public static File getCacheFile2(ImageView view, String url) {
        // Only entries written for this exact URL with the empty signature are found, because a
        // different signature produces a different key.
        DataCacheKey originalKey = new DataCacheKey(new GlideUrl(url), EmptySignature.obtain());
        SafeKeyGenerator safeKeyGenerator = new SafeKeyGenerator();
        // The safe key is the hashed string that names the entry in the cache journal.
        String safeKey = safeKeyGenerator.getSafeKey(originalKey);

        DiskLruCache diskLruCache = null;
        try {
            // DiskLruCache discards a directory whose journal header differs, so appVersion 1 and
            // valueCount 1 must match the existing journal. The cap is Glide's own, so close() trims nothing Glide keeps.
            diskLruCache = DiskLruCache.open(new File(GlideCacheDirUtil.getCacheFileDir(view.getContext())), 1, 1, DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE);
            // get returns null when the journal has no entry for the key.
            DiskLruCache.Value value = diskLruCache.get(safeKey);
            if (value != null) {
                File cacheFile = value.getFile(0);
                // The file is returned after finally closes the cache, so nothing keeps it from
                // being evicted afterwards.
                return cacheFile;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (diskLruCache != null) {
                try {
                    diskLruCache.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null covers both a cache miss and a failed open or read.
        return null;
    }
}

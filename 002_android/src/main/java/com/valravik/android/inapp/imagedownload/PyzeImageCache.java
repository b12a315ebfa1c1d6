package com.valravik.android.inapp.imagedownload;

import android.graphics.Bitmap;
import android.util.LruCache;

public class PyzeImageCache {

    private LruCache<String, Bitmap> mMemoryCache;

    public PyzeImageCache() {
        // Get max available VM memory, exceeding this amount will throw an
        // OutOfMemory exception. Stored in kilobytes as LruCache takes an
        // int in its constructor.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;

        // Capacity is in kilobytes. Example: a 256 MB heap gives 262144 KB, so the cache holds
        // 32768 KB.
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {

            // Integer division rounds down, so a bitmap under 1 KB weighs 0 and never counts
            // against the limit.
            @Override
            protected int sizeOf(final String k, final Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.getByteCount() / 1024;
            }

        };
    }

    /**
     * To add the bitmap in cache
     */
    public void addBitmapToMemoryCache(final String key, final Bitmap bitmap) {
        // Keeps the first bitmap stored under a key and ignores later ones; the lookup also marks
        // that entry as recently used.
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    /**
     * To get the bitmap from cache
     */
    public Bitmap getBitmapFromMemCache(final String key) {
        return mMemoryCache.get(key);
    }

}

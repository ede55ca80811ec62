/*
 * Glide options module that replaces the default disk cache with an internal-storage cache named
 * image_manager_disk_cache, limited to a fixed size.
 */
package com.evrovan.erudirereader.app;

import android.content.Context;

import unnamed.BaseContextualAction;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.GlideBuilder;

public class ErudireGlideModule extends BaseContextualAction {

    @Override
    public void applyOptions(Context context, GlideBuilder glideOptions) {

        // 1024 * 1024 * 1000 = 1,048,576,000 bytes, which is 1000 MiB and still fits in an int.
        int desiredDiskCacheSizeBytes = 1024 * 1024 * 1000;
        glideOptions.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_manager_disk_cache", desiredDiskCacheSizeBytes));
    }
}

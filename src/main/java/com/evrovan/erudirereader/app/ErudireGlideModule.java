package com.evrovan.erudirereader.app;

import android.content.Context;

import unnamed.BaseContextualAction;
import unnamed.DiskCacheFactory;
import unnamed.GlideSetup;

/**
 * Glide options module that sets the on-disk image cache.
 */
public class ErudireGlideModule extends BaseContextualAction {

    @Override
    public void execute(Context context, GlideSetup glideOptions) {

        // 1024 * 1024 * 1000 = 1,048,576,000 bytes, which is about 1000 MiB and still fits in an
        // int.
        int desiredDiskCacheSizeBytes = 1024 * 1024 * 1000;
        glideOptions.diskCacheFactory = new DiskCacheFactory(context, "image_manager_disk_cache", desiredDiskCacheSizeBytes);
    }
}

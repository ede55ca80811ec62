/*
 * Firestore model that holds an image reference plus a bitmap cached in memory. getCacheImage
 * fills that cache on first use by reading a file named by the uid from the directory given by a
 * string resource. Equality compares uids only.
 */
package com.evrovan.erudirereader.model.feed.remote;

import android.content.Context;
import android.graphics.Bitmap;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import unnamed.AppUtils;

public class PostAbstractModel extends BaseFirestoreModel {
    public String image;
    public Bitmap cacheImage;

    @Override
    public boolean equals(Object o) {
        // getUid must be non-null on this object, or equals throws.
        if (!(o instanceof PostAbstractModel)) return false;
        return getUid().equals(((PostAbstractModel) o).getUid());
    }

    public Bitmap getCacheImage(Context context) {
        // If the file load returns null, the cache stays null and the next call tries the load
        // again.
        if (cacheImage == null) {
            cacheImage = AppUtils.loadBitmapFile(context.getString(R.string.PostAbstractDirectory), getUid(), context);
        }
        return cacheImage;
    }

    public String getImage() {
        return image;
    }

    public void setCacheImage(Bitmap cacheImage) {
        this.cacheImage = cacheImage;
    }

    public void setImage(String image) {
        this.image = image;
    }

}

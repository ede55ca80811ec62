/*
 * Converts a Glide Bitmap resource into a BitmapDrawable resource by wrapping it lazily with the
 * stored Resources, so no drawable is built until the wrapper is asked for one.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class BitmapDrawableTranscoder implements ResourceTransformation<Bitmap, BitmapDrawable> {
    public final Resources resources;

    public BitmapDrawableTranscoder(Resources resources){
        // Checked at construction so that transcode never wraps a bitmap with a null Resources.
        BindingAdapters.requireNonNull(resources, "Argument must not be null");
        this.resources = resources;
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> bitmapResource, Options options) {
        return LazyBitmapDrawableResource.obtain(resources, bitmapResource);
    }
}

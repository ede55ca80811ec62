package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives a picture loaded at the given size and hands it to the callback (null when loading
 * failed).
 */
public class ResizedBitmapTarget extends CustomTarget<Bitmap> {
    public final ResizedBitmapCallback callback;

    public ResizedBitmapTarget(int width, int height, ResizedBitmapCallback callback) {
        super(width > 0 ? width : SIZE_ORIGINAL, height > 0 ? height : SIZE_ORIGINAL);
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        callback.onBitmap(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        callback.onBitmap(null);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}

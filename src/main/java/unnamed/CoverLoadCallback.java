package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * When the picked cover has loaded, takes its average colour as the book's colour.
 */
public class CoverLoadCallback implements AvatarLoader.Callback {
    public final CreateBookFragment fragment;

    public CoverLoadCallback(CreateBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Context getContext() {
        return fragment.requireContext();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Scaling down to one pixel averages the whole picture.
        Bitmap pixel = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
        fragment.getViewModel().setColor(pixel.getPixel(0, 0));
    }
}

/*
 * Handles the result of a Glide image load for one chip: on success it saves the bitmap to storage
 * and hides the chip placeholder, and on failure it shows the placeholder. Both methods return
 * false, so Glide still does its normal handling after the listener.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;

/**
 * Saves the loaded chip image and toggles the placeholder.
 */
public class ImageSaveListener implements RequestListener {
    public final ChipListHolder.ChipItemHolder hostHolder;
    public final ChipItemModel chipItem;

    public ImageSaveListener(ChipListHolder.ChipItemHolder hostHolder, ChipItemModel chipItem) {
        this.hostHolder = hostHolder;
        this.chipItem = chipItem;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast assumes the request was made for a Bitmap; any other resource type fails with a
        // ClassCastException.
        Bitmap bitmap = (Bitmap) resource;
        // Saves the image using the chip title and a directory name taken from string resources.
        AppUtils.saveBitmap(chipItem.getTitle(), hostHolder.getContext().getString(R.string
                .CategoryAndGenreImageDirectory), bitmap, hostHolder.getContext());
        hostHolder.binding.chipPlaceholder.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Makes the placeholder visible when the image could not be loaded.
        hostHolder.binding.chipPlaceholder.setVisibility(View.VISIBLE);
        return false;
    }
}

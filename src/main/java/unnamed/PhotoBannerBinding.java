/*
 * Holds direct references to the photo banner layout's views for data binding: a zoomable
 * PhotoView plus thumbnail and overlay images, passed up to ViewDataBinding with the root view and
 * field count.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoBannerBinding extends ViewDataBinding
{
    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final ImageView overlayView;

    /**
     * Also receives the constraint layout and both text views, but keeps only the photo, thumbnail
     * and overlay views as fields.
     */
    public PhotoBannerBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            @NonNull PhotoView photo,
            @NonNull ConstraintLayout constraintLayout1,
            @NonNull ImageView thumbnail,
            @NonNull ImageView overlay,
            @NonNull AppCompatTextView label,
            @NonNull AppCompatTextView caption)
    {
        super(bindingComponent, root, localFieldCount);
        this.photoView = photo;
        this.thumbnailView = thumbnail;
        this.overlayView = overlay;
    }
}

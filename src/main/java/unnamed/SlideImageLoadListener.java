package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Follows an image slide's load: the loaded image replaces the thumbnail, can be zoomed and shared,
 * and the stories go on; a failed load shows the retry overlay and holds the stories.
 */
public class SlideImageLoadListener<T> implements RequestListener<T> {
    public final SlideImageFragment fragment;

    public SlideImageLoadListener(SlideImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        if (fragment.binding != null) {
            fragment.binding.overlayView.setVisibility(View.VISIBLE);
        }
        if (fragment.pagerListener != null) {
            fragment.pagerListener.pauseStories();
        }
        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        if (fragment.binding != null) {
            fragment.binding.thumbnailView.setVisibility(View.GONE);
            fragment.binding.photoView.setZoomable(true);
        }
        if (resource instanceof Bitmap) {
            fragment.shareBitmap = (Bitmap) resource;
        }
        if (fragment.pagerListener != null && fragment.pagerListener.isPageActive(fragment.getPageIndex())) {
            fragment.pagerListener.resumeStories();
        }
        return false;
    }
}

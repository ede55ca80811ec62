/*
 * On each page change, asks the owning fragment to refresh the selected slide, then warms Glide's
 * cache with the next slide's thumbnail, circle-cropped at the slide's width and height. The
 * fragment's hiddenItems records which thumbnails were already preloaded.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import androidx.viewpager.widget.ViewPager;

import com.evrovan.erudirereader.model.slide.remote.SlideItem;

public class PagerChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final SlideDetailFragment owner;

    public PagerChangeListener(SlideDetailFragment slideDetailFragment) {
        this.owner = slideDetailFragment;
    }

    @Override
    public void onPageSelected(int i) {
        SlideDetailFragment.refreshSlideAt(this.owner, i);
        // Selecting the last page gives i2 equal to the item count, so nothing is preloaded.
        int i2 = i + 1;
        SlideDetailFragment slideDetailFragment = this.owner;
        // preload the thumbnail of the next slide once
        if (i2 < slideDetailFragment.slideViewModel.getItems().size()) {
            SlideItem slideItem = slideDetailFragment.slideViewModel.getItems().get(i2).item;
            if (!slideDetailFragment.hiddenItems.contains(slideItem.getThumbnail())) {
                Glide.with(slideDetailFragment.requireContext()).load(slideItem.getThumbnail()).apply(RequestOptions.bitmapTransform(new CircleCrop())).preload(slideItem.getWidth(), slideItem.getHeight());
                slideDetailFragment.hiddenItems.add(slideItem.getThumbnail());
            }
        }
    }
}

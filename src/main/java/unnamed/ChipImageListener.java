package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;

/**
 * Hears a chip's picture load (chip_list_item_layout rows of ChipListHolder and ChipSelectionState):
 * a loaded picture is kept on the chip and stored where ChipItemModel.getCacheBitmap looks for it,
 * and the row's progress and placeholder make way for it; a failed load leaves the placeholder.
 */
public class ChipImageListener implements RequestListener<Bitmap> {
    public final BaseBindingHolder<?> holder;
    public final ChipItemModel model;

    public ChipImageListener(BaseBindingHolder<?> holder, ChipItemModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object source, Target<Bitmap> target, boolean isFirstResource) {
        ChipListItemLayoutBindingBase binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding != null) {
            binding.imageProgress.setVisibility(View.GONE);
            binding.chipPlaceholder.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object source, Target<Bitmap> target, DataSource dataSource,
                                   boolean isFirstResource) {
        model.setCacheBitmap(resource);
        AppUtils.saveBitmap(model.getTitle(),
                holder.itemView.getContext().getString(R.string.CategoryAndGenreImageDirectory), resource,
                holder.itemView.getContext());
        ChipListItemLayoutBindingBase binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding != null) {
            binding.imageProgress.setVisibility(View.GONE);
            binding.chipPlaceholder.setVisibility(View.GONE);
        }
        return false;
    }
}

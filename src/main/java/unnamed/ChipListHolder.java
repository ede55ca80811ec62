/*
 * Row holder for a horizontal chip strip. The constructor sets up the RecyclerView with a
 * horizontal LinearLayoutManager and gives it to a ChipItemAdapter. It also observes the view
 * model's quick-access event to open a bottom sheet listing the chips, and can shrink the strip to
 * its content and centre it. Inner ChipItemHolder binds one chip: a click toggles its selection
 * through the shared view model, and bind shows a cached bitmap, loads the image with Glide, or
 * falls back to a placeholder.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.chip.ChipItemAdapter;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;

import java.util.ArrayList;
import java.util.List;

public class ChipListHolder extends BaseBindingHolder<ChipInfo> implements ChipListContract {

    public final ChipViewModel viewModel;
    public ChipBinding binding;

    public ChipListHolder(ChipBinding binding, ChipViewModel viewModel, LifecycleOwner lifecycleOwner, RecyclerView recyclerView, boolean wrapContent) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = viewModel;
        this.binding.setLifecycleOwner(lifecycleOwner);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        layoutManager.setItemPrefetchEnabled(true);
        // The prefetch count equals the number of chip values, so the first layout pass can
        // prefetch the whole strip.
        layoutManager.setInitialPrefetchItemCount(viewModel.getChipInfo().getChipValues().size());
        this.binding.chipList.setLayoutManager(layoutManager);
        this.binding.chipList.setHasFixedSize(true);
        // the adapter registers itself with the list it is given
        new ChipItemAdapter(viewModel, binding.chipList, lifecycleOwner);

        viewModel.getQuickAccessEvent().observe(lifecycleOwner, booleanBooleanPair -> {
            // The handled flag makes each event act once, even if it is delivered again to a new
            // observer. A false payload is still marked handled but opens nothing.
            if (!booleanBooleanPair.handled) {
                booleanBooleanPair.handled = true;
                if (booleanBooleanPair.peekContent()) {
                    BaseActivity baseActivity = getActivity();
                    List<ChipItemModel> chipInfoList = viewModel.getChipItems();
                    // Working on a copy lets the trailing null entry be dropped without changing
                    // the view model's own list. Only the last element is checked.
                    ArrayList chipItemModels = new ArrayList<>(chipInfoList);
                    if (chipItemModels.get(chipItemModels.size() - 1) == null) {
                        chipItemModels.remove(chipItemModels.size() - 1);
                    }
                    ReviewOptions.showBottomSheet(R.layout.chip_quickaccess_bottom_sheet, false, baseActivity, new ChipListBinder(this, chipItemModels));
                }
            }
        });
        // With wrapContent, the strip takes only the width of its chips and the container centres
        // it.
        if (wrapContent) {
            ViewGroup.LayoutParams layoutParams = binding.chipList.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.chipList.setLayoutParams(layoutParams);
            binding.chipContainer.setGravity(Gravity.CENTER);
        }
    }

    public class ChipItemHolder extends BaseBindingHolder {
        public final ChipListItemLayoutBindingBase binding;

        public ChipItemHolder(ChipListItemLayoutBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.chipRoot.setOnClickListener(v -> {
                ChipItemModel item = this.binding.mItem;
                // Locked or disabled chips ignore clicks. Otherwise a selected chip is deselected
                // and an unselected one is selected through the view model.
                if (!item.isLock() && item.isEnable()) {
                    if (!item.isSelected()) {
                        viewModel.selectChip(item);
                    } else {
                        viewModel.deselectChip(item);
                    }
                }
            });
            this.binding.chipPlaceholder.setImageResource(R.drawable.ic_category_preview);
        }

        @Override
        public void bind(Object subject) {
            ChipItemModel chipItemModel = (ChipItemModel) subject;
            binding.setItem(chipItemModel);
            // Three paths: a cached bitmap shown directly, a Glide load, or a placeholder when the
            // chip has no image.
            if (chipItemModel.getImage() != null) {
                binding.chipImage.setVisibility(View.VISIBLE);
                binding.chipPlaceholder.clearColorFilter();
                if (chipItemModel.getCacheBitmap(getContext()) != null) {
                    Bitmap bitmap = chipItemModel.getCacheBitmap(getContext());
                    binding.chipImage.setImageBitmap(bitmap);
                    binding.chipPlaceholder.setVisibility(View.GONE);
                } else {
                    // On the Glide path the placeholder stays visible here, and ImageSaveListener
                    // receives this holder and the chip model. The image fades in over 300 ms.
                    Glide.with(getActivity())
                            .asBitmap()
                            .load(chipItemModel.getImage())
                            .listener(new ImageSaveListener(this, chipItemModel))
                            .transition(BitmapTransitionOptions.withCrossFade(300))
                            .into(binding.chipImage);
                }
            } else {
                // A default placeholder of 0 means none was set, so ic_tags is used.
                binding.chipPlaceholder.setImageResource(chipItemModel.getDefaultImagePlaceholder() == 0 ? R.drawable.ic_tags : chipItemModel.getDefaultImagePlaceholder());
                binding.chipPlaceholder.setVisibility(View.VISIBLE);
                binding.chipImage.setVisibility(View.GONE);

            }
            binding.executePendingBindings();
        }

        @Override
        public void unbind() {
            // Dropping the cached bitmap means a later bind of the same chip goes down the Glide
            // path again.
            binding.mItem.setCacheBitmap(null);
            binding.setItem(null);
            binding.executePendingBindings();
        }
    }

}

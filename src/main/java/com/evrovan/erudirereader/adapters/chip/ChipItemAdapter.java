/*
 * Shows the view model's chip list in a RecyclerView, preceded by up to three fixed header items:
 * quick menu, sort spinner and primary chip, in that order. Flags read from ChipInfo decide which
 * headers exist, and toModelIndex and toAdapterPosition shift positions by that header count so
 * adapter rows and chip-list indices stay in step. The constructor attaches the adapter to the
 * RecyclerView, subscribes to the view model's LiveData events (add, select, select first, show or
 * hide the primary chip, enable, scroll, clear selection) and detaches on lifecycle destroy. A
 * null entry in the chip list is drawn as a "more" item. Chip holders register a property callback
 * on their model when bound and remove it when recycled.
 */
package com.evrovan.erudirereader.adapters.chip;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;
import com.evrovan.erudirereader.model.miscellaneous.ChipInfo;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import unnamed.AppUtils;
import unnamed.BaseBindingHolder;
import unnamed.ChipItemBinding;
import unnamed.ChipViewModel;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.databinding.Observable;
import unnamed.PremiumChecker;
import unnamed.PrimaryChipLayoutBinding;
import unnamed.QuickMenuChipLayoutBinding;
import unnamed.SortChipLayoutBinding;
import unnamed.SortSelectionCallback;
import unnamed.ViewAnimation;
import unnamed.LayoutChangeAnimator;

public class ChipItemAdapter extends RecyclerView.Adapter {

    /**
     * Holds the chip list, the ChipInfo configuration and the click handlers that every holder
     * calls.
     */
    public ChipViewModel viewModel;
    public RecyclerView recyclerView;
    /**
     * Used as the key for isHandled and getContent, so this adapter consumes each tagged event
     * once under its own name.
     */
    public String tag = ChipItemAdapter.class.getSimpleName();
    /**
     * The only header flag that changes after construction; each change shifts every chip's
     * adapter position by one, so it must change together with a matching notifyItemInserted or
     * notifyItemRemoved.
     */
    public boolean primaryChipShown;
    /**
     * Read once here; the spinner header exists only when the spinner item list is non-null and
     * non-empty.
     */
    public boolean hasSpinner;
    public boolean defaultSelectable;
    public boolean quickMenuEnabled;

    public ChipItemAdapter(ChipViewModel viewModel, RecyclerView recyclerView, LifecycleOwner lifecycleOwner) {
        this.viewModel = viewModel;
        this.defaultSelectable = viewModel.getChipInfo().isDefaultSelectable();
        this.hasSpinner = viewModel.getChipInfo().getSpinnerItem() != null && !viewModel.getChipInfo().getSpinnerItem().isEmpty();
        // Starts from hasPrimaryChip; the isPrimaryChipVisible check below can still add the
        // header if this is false.
        this.primaryChipShown = viewModel.getChipInfo().hasPrimaryChip();
        this.quickMenuEnabled = !viewModel.getChipInfo().isDisableQuickMenu();
        this.recyclerView = recyclerView;
        // The adapter attaches itself here, before any observer can send notifications.
        this.recyclerView.setAdapter(this);
        notifyDataSetChanged();
        // showPrimaryChip returns at once if the flag above is already true, so the header is
        // never inserted twice.
        if (this.viewModel.isPrimaryChipVisible()) showPrimaryChip();

        // Only onDestroy does real work; the other overrides just call the defaults. The cast in
        // onDestroy requires the owner's lifecycle to be a LifecycleRegistry.
        lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onResume(owner);
            }

            @Override
            public void onCreate(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onCreate(owner);
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onPause(owner);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStop(owner);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                // Detaching the adapter lets the RecyclerView drop its holders; the observer then
                // removes itself so it does not run again.
                recyclerView.setAdapter(null);
                LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
                lifecycle.removeObserver(this);
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStart(owner);
            }
        });

        viewModel.getAddChipEvent().observe(lifecycleOwner, event -> {
            // Unlike the other events, this one is filtered by its handled flag rather than by the
            // adapter's tag.
            if (event.handled) return;
            addChip(event.getContent());
        });

        // Deselects every other non-null chip, scrolls to the chosen one and records its list
        // index. For example, with quick menu and spinner shown and no primary chip, chip index 3
        // scrolls to adapter position 5.
        viewModel.getSelectChipEvent().observe(lifecycleOwner, event -> {
            if (event.isHandled(tag)) return;
            ChipItemModel model = event.getContent(tag);
            int size = this.viewModel.getChips().size();
            for (int i = 0; i < size; i++) {
                ChipItemModel itemModel = this.viewModel.getChips().get(i);
                if (itemModel == null || itemModel.equals(model)) continue;
                itemModel.setSelected(false);
            }
            int indexOf = this.viewModel.getChips().indexOf(model);
            recyclerView.smoothScrollToPosition(toAdapterPosition(indexOf));
            viewModel.setSelectedPosition(indexOf);
        });

        viewModel.getSelectFirstChipEvent().observe(lifecycleOwner, event -> {
            if (event.isHandled(tag)) return;
            Boolean isSelectAll = event.getContent(tag);
            // Acts only when the content is true; chip 0 must exist, because get(0) on an empty
            // list throws.
            if (!isSelectAll) return;
            ChipItemModel model = this.viewModel.getChips().get(0);
            // Returning here keeps onChipSelected from firing again for a chip that is already
            // selected.
            if (model.isSelected()) return;
            model.setSelected(true);
            this.viewModel.onChipSelected(model);
        });

        viewModel.getPrimaryChipEvent().observe(lifecycleOwner, event -> {
            if (event.isHandled(tag)) return;
            if (event.getContent(tag)) {
                showPrimaryChip();
            } else if (primaryChipShown) {
                primaryChipShown = false;
                notifyItemRemoved(toAdapterPosition(0));
            }
        });

        // Pushes the enabled state into every non-null chip model; it does not notify the adapter.
        viewModel.getChipsEnabled().observe(lifecycleOwner, aBoolean -> {
            int size = this.viewModel.getChips().size();
            for (int i = 0; i < size; i++) {
                ChipItemModel model = this.viewModel.getChips().get(i);
                if (model == null) continue;
                model.setEnable(aBoolean);
            }
        });

        viewModel.getHidePrimaryChipEvent().observe(lifecycleOwner, event -> {
            if (event.isHandled(tag)) return;
            Boolean reset = event.getContent(tag);
            // Same removal as a false primary-chip event, but only when the content is true and
            // the chip is showing.
            if (reset && this.primaryChipShown) {
                primaryChipShown = false;
                notifyItemRemoved(toAdapterPosition(0));
            }
        });

        viewModel.getScrollToStartEvent().observe(lifecycleOwner, event -> {
            if (event.isHandled(tag)) return;
            Boolean aBoolean = event.getContent(tag);
            if (aBoolean) {
                // Position 0 is the first header if any exists, otherwise the first chip.
                recyclerView.scrollToPosition(0);
            }
        });
        this.viewModel.getClearSelectionEvent().observe(lifecycleOwner, event -> {
            if (event.isHandled(tag)) return;
            Boolean aBoolean = event.getContent(tag);
            if (aBoolean) {
                // Clears the selection on every non-null chip but leaves the view model's selected
                // position unchanged.
                int size = this.viewModel.getChips().size();
                for (int i = 0; i < size; i++) {
                    ChipItemModel model = this.viewModel.getChips().get(i);
                    if (model == null) continue;
                    model.setSelected(false);
                }
            }
        });

    }

    /**
     * The insert position is computed while the flag is still false, so it counts only quick menu
     * and spinner, which is where the primary chip goes. The scroll is posted so that it runs
     * after the RecyclerView has laid out the new item.
     */
    public final void showPrimaryChip() {
        if (primaryChipShown) return;
        notifyItemInserted(toAdapterPosition(0));
        int position = toAdapterPosition(0);
        recyclerView.post(() -> recyclerView.scrollToPosition(position));
        primaryChipShown = true;
    }

    @Override
    public int getItemCount() {
        // Chips plus one per shown header; for example, 5 chips with quick menu and primary chip
        // shown give 7.
        int size = viewModel.getChips().size();
        int count = 0;
        if (quickMenuEnabled) count ++;
        if (hasSpinner) count ++;
        if (primaryChipShown) count ++;
        return size + count;
    }

    // 4: quick menu, 3: sort spinner, 2: primary chip, 1: "more" item, 0: chip
    @Override
    public int getItemViewType(int position) {
        // Header slots depend on which headers exist. For example, with spinner and primary chip
        // on and quick menu off, position 0 is type 3, position 1 is type 2 and position 2 maps to
        // chip index 0.
        if (position == 0 && quickMenuEnabled) return 4;
        else if (position == 0 && hasSpinner) return 3;
        else if (position == 1 && quickMenuEnabled && hasSpinner) return 3;
        else if (position == 0 && primaryChipShown) return 2;
        else if (position == 1 && (hasSpinner || quickMenuEnabled) && primaryChipShown) return 2;
        else if(position == 2 && hasSpinner && quickMenuEnabled && primaryChipShown) return 2;
        int i = toModelIndex(position);
        return viewModel.getChips().get(i) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Quick-menu and spinner holders receive their ChipInfo when created, so they need nothing
        // per bind; these checks must match the header order in getItemViewType.
        if (quickMenuEnabled && i == 0) return;

        else if (i == 0 && hasSpinner) return;
        else if (i == 1 && quickMenuEnabled && hasSpinner) return;
        else if (i == 0 && primaryChipShown) {
            PrimaryChipViewHolder holder1 = (PrimaryChipViewHolder) holder;
            holder1.bind(viewModel.getChipInfo());
            return;
        } else if (i == 1 && (hasSpinner || quickMenuEnabled) && primaryChipShown){
            PrimaryChipViewHolder holder1 = (PrimaryChipViewHolder) holder;
            holder1.bind(viewModel.getChipInfo());
            return;
        } else if (i == 2 && hasSpinner && quickMenuEnabled && primaryChipShown){
            PrimaryChipViewHolder holder1 = (PrimaryChipViewHolder) holder;
            holder1.bind(viewModel.getChipInfo());
            return;
        } else if (holder instanceof ChipViewHolder) {
            ChipViewHolder viewHolder = (ChipViewHolder) holder;
            i = toModelIndex(i);
            ChipItemModel model = viewModel.getChips().get(i);
            viewHolder.bind(model);
            return;
        }

        // Only the "more" holder reaches this point, and it is bound with null.
        if (holder instanceof BaseBindingHolder) {
            BaseBindingHolder holder1 = (BaseBindingHolder) holder;
            holder1.bind(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p1, int type) {
        if (type == 3) {
            SortChipLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(p1.getContext()), R.layout.sort_chip_layout, p1, false);
            binding.setChipInfo(viewModel.getChipInfo());
            return new BaseBindingHolder<ChipItemModel>(binding.mRoot) {
                @Override
                public void initView(View itemView) {
                    // Taps do nothing unless the spinner is enabled; the chosen sort option goes
                    // back through SortSelectionCallback, which is given this adapter.
                    binding.chip.setOnClickListener(v -> {
                        if (!viewModel.getChipInfo().isEnableSpinner()) return;
                        SelectorBottomSheet.showSelector(
                                getActivity().getSupportFragmentManager(),
                                viewModel.getChipInfo().getSpinnerItem(),
                                "Sort By",
                                new SortSelectionCallback(ChipItemAdapter.this));
                    });
                }
            };
        } else if (type == 4) {
            QuickMenuChipLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(p1.getContext()), R.layout.quick_menu_chip_layout, p1, false);
            binding.setChipInfo(viewModel.getChipInfo());
            return new BaseBindingHolder<ChipItemModel>(binding.mRoot) {
                @Override
                public void initView(View itemView) {
                    // Quick-menu taps go straight to the view model.
                    binding.chip.setOnClickListener(v -> viewModel.onQuickMenuClicked());
                }
            };
        } else if (type == 0) {
            // The holder receives defaultSelectable, which its click handler uses to ignore taps
            // on an already selected first chip.
            return new ChipViewHolder(DataBindingUtil.inflate(LayoutInflater.from(p1.getContext()), R.layout.chip_layout, p1, false), viewModel, defaultSelectable);
        } else if (type == 2) {
            return new PrimaryChipViewHolder(DataBindingUtil.inflate(LayoutInflater.from(p1.getContext()), R.layout.primary_chip_layout, p1, false));
        }
        // Any other type, in practice 1 for a null chip entry, becomes the "more" item.
        return new MoreViewHolder(LayoutInflater.from(p1.getContext()).inflate(R.layout.tag_more_layout, p1, false));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Removes the model's property callback so a recycled holder stops reacting to its old
        // model.
        if (holder instanceof ChipViewHolder) ((ChipViewHolder) holder).unbind();
    }

    /**
     * Subtracts the header count and clamps at 0. With three headers, position 4 gives index 1 and
     * header position 1 gives 0.
     */
    public final int toModelIndex(int position) {
        int count = 0;
        if (quickMenuEnabled) count ++;
        if (hasSpinner) count ++;
        if (primaryChipShown) count ++;
        return Math.max(position - (count), 0);
    }

    /**
     * The inverse of toModelIndex, without clamping.
     */
    public final int toAdapterPosition(int position) {
        int count = 0;
        if (quickMenuEnabled) count ++;
        if (hasSpinner) count ++;
        if (primaryChipShown) count ++;
        return position + (count);
    }

    public void addChip(final ChipItemModel item) {
        if (item == null) return;
        // An already locked item stays locked; otherwise it is locked only when ChipInfo locks all
        // chips and the premium check reports a restriction.
        if (!item.isLock()) item.setLock(viewModel.getChipInfo().isLockAll() && PremiumChecker.getInstance(recyclerView.getContext()).isRestricted());
        // Copies the current enabled state, if one has been set, so the new chip matches the chips
        // already shown.
        if (this.viewModel.getChipsEnabled().getValue() != null) item.setEnable(this.viewModel.getChipsEnabled().getValue());
        int size = Math.max(this.viewModel.getChips().size() - 1, 0);
        // When the ChipInfo chip value at the last index is null, the item is inserted before it.
        // For example, chips [a, b, null] give size 2, and the list becomes [a, b, item, null].
        // Otherwise the item is appended and size becomes its new last index.
        if (!this.viewModel.getChips().isEmpty() && this.viewModel.getChipInfo().getChipValues().get(size) == null) {
            this.viewModel.getChips().add(size, item);
        } else {
            this.viewModel.getChips().add(item);
            size = this.viewModel.getChips().size() - 1;
        }
        // The notify uses the index the item was placed at.
        notifyItemInserted(toAdapterPosition(size));
    }

    public class ChipViewHolder extends BaseBindingHolder<ChipItemModel> {
        public ChipItemBinding binding;
        public Observable.OnPropertyChangedCallback bitmapCallback;

        public ChipViewHolder(ChipItemBinding binding, ChipViewModel viewModel, boolean defaultSelectable) {
            super(binding.mRoot);
            this.binding = binding;
            LayoutChangeAnimator.apply(binding.chip, new ViewAnimation());
            // The long press vibrates only when the setting allows it and returns true, so it
            // consumes the event.
            binding.chip.setOnLongClickListener(v -> {
                if (ChipItemAdapter.this.viewModel.getSettings().isVibrationEnabled()) HelperMethodUtil.vibrateFor(v.getContext(), 50);
                ChipItemAdapter.this.viewModel.onChipLongClicked(binding.model);
                return true;
            });
            // A null or disabled model ignores the tap. A selected chip reports
            // onSelectedChipClicked, an unlocked one becomes selected, and a locked one reaches
            // onLockedChipClicked only when requireLogin returns false.
            binding.chip.setOnClickListener(v -> {
                HelperMethodUtil.vibrateFor(v.getContext(), 50);
                ChipItemModel model = binding.model;
                if (model == null || !model.isEnable()) return;
                // When chips are selectable by default, tapping the already selected first chip
                // does nothing.
                if (model.isSelected() && defaultSelectable && getAdapterPosition() == toAdapterPosition(0)) return;
                if (model.isSelected()) ChipItemAdapter.this.viewModel.onSelectedChipClicked(model);
                else if (!model.isLock()) {
                    model.setSelected(true);
                    viewModel.onChipSelected(model);
                } else if (!Profile.requireLogin(getActivity())) {
                    viewModel.onLockedChipClicked(model);
                }
            });
            this.bitmapCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // only property 8 refreshes the chip icon
                    if (propertyId != 8) return;
                    // Locked chips show no start icon. Otherwise the icon is loaded from the
                    // category image directory by title, falling back to the model's placeholder
                    // drawable when that id is positive.
                    if (binding.model.isLock()) binding.chipLabel.setStartBitmap(null);
                    else {
                        ChipItemModel model = binding.model;
                        Bitmap bitmap = AppUtils.loadBitmapFile(getContext().getString(R.string.CategoryAndGenreImageDirectory), binding.model.getTitle(), getContext());
                        if (bitmap == null && model.getDefaultImagePlaceholder() > 0)
                            bitmap = HelperMethodUtil.drawableToBitmap(HelperMethodUtil.loadDrawable(getContext(), model.getDefaultImagePlaceholder()));
                        binding.chipLabel.setStartBitmap(bitmap);
                    }
                }
            };
        }

        @Override
        public void bind(ChipItemModel model) {
            // The callback is added on every bind and removed in unbind, which onViewRecycled
            // calls.
            model.addOnPropertyChangedCallback(bitmapCallback);
            if (viewModel.getChipInfo().getCounterInfo() != null) {
                // A counter entry keyed by the chip title overrides the model's count only when
                // the entry exists.
                Long count = viewModel.getChipInfo().getCounterInfo().getCounter().get(model.getTitle());
                if (count != null) model.setCount(count);
            }
            binding.setModel(model);
            binding.setChipInfo(viewModel.getChipInfo());
            Bitmap bitmap = AppUtils.loadBitmapFile(getContext().getString(R.string.CategoryAndGenreImageDirectory), binding.model.getTitle(), getContext());
            if (bitmap == null && model.getDefaultImagePlaceholder() > 0)
                bitmap = HelperMethodUtil.drawableToBitmap(HelperMethodUtil.loadDrawable(getContext(), model.getDefaultImagePlaceholder()));
            // Same icon rule as the property callback: locked chips get no bitmap.
            binding.chipLabel.setStartBitmap(model.isLock() ? null : bitmap);
            // Applies the bindings now rather than on the next frame, so the recycled view never
            // shows stale data.
            binding.executePendingBindings();
        }

        @Override
        public void unbind() {
            // Removes the callback before clearing the model, because once the model is cleared
            // the binding no longer refers to it.
            binding.model.removeOnPropertyChangedCallback(bitmapCallback);
            binding.setModel((ChipItemModel) null);
            binding.setChipInfo((ChipInfo) null);
            binding.chipLabel.setText(null);
            binding.executePendingBindings();
        }
    }

    public class MoreViewHolder extends BaseBindingHolder {
        public MoreViewHolder(View view) {
            super(view);
            // The "more" item's only behavior is forwarding taps to the view model.
            view.findViewById(R.id.moreOption).setOnClickListener(v -> viewModel.onMoreClicked());
        }

        @Override
        public void bind(Object item) {
            ChipItemModel model = (ChipItemModel) item;
        }
    }

    public class PrimaryChipViewHolder extends BaseBindingHolder {
        public PrimaryChipLayoutBinding binding;

        public PrimaryChipViewHolder(PrimaryChipLayoutBinding binding) {
            super(binding.mRoot);
            this.binding = binding;
            // Primary-chip taps go to the view model regardless of what was bound.
            binding.chip.setOnClickListener(v -> viewModel.onPrimaryChipClicked());
        }

        @Override
        public void bind(Object item) {
            ChipInfo primaryChip = (ChipInfo) item;
            // Binds the view model's ChipInfo on every call.
            binding.setChipInfo(ChipItemAdapter.this.viewModel.getChipInfo());
            binding.executePendingBindings();
        }

        @Override
        public void unbind() {
            // Clears the ChipInfo and applies the change immediately.
            binding.setChipInfo((ChipInfo)null);
            binding.executePendingBindings();
        }
    }
}

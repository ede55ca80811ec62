/*
 * Data binding for the wallet's store and history block. It maps the balance text, the more
 * button, both lists, the chip row and the view-all text, and builds what the layout does not hold
 * itself. Into the ad frame it adds a new native ad view wrapped in AdLayout. Into the chip row it
 * inflates three filter chips, each with its own FilterChipBinding. Setting a view model or
 * invalidating sets a single dirty bit, and executeBindings only clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * The wallet's store and history: the ecoin packs on sale, the transactions with their filter chips, and an ad slot.
 */
public class WalletSectionsBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.balanceText, 1);
        sViewsWithIds.put(R.id.moreButton, 2);
        sViewsWithIds.put(R.id.rewardList, 3);
        sViewsWithIds.put(R.id.chipGroup, 4);
        sViewsWithIds.put(R.id.transactionList, 5);
        sViewsWithIds.put(R.id.viewAllText, 6);
        // Slot 7 is a plain frame; the ad view placed in it is created in the constructor.
        sViewsWithIds.put(R.id.adLayout, 7);
    }

    public final View root;
    public final android.widget.TextView balanceText;
    public final com.google.android.material.button.MaterialButton moreButton;
    public final androidx.recyclerview.widget.RecyclerView rewardList;
    public final android.widget.LinearLayout chipGroup;
    public final androidx.recyclerview.widget.RecyclerView transactionList;
    public final android.widget.TextView viewAllText;
    public final AdLayout adLayout;
    public final FilterChipBinding allChip;
    public final FilterChipBinding earningsChip;
    public final FilterChipBinding usageChip;
    public WalletViewModel viewModel;
    public long mDirtyFlags = -1L;

    /** The native ad slot; an ad view that no ad has filled stays empty. */
    public static class AdLayout {
        public final UnifiedNativeAdView adView;

        public AdLayout(UnifiedNativeAdView adView) {
            this.adView = adView;
        }
    }

    /**
     * Inflates filter_chip_layout without attaching it, then appends it to the group and binds it.
     * The order of the calls therefore sets the order of the chips in the row.
     */
    public static FilterChipBinding newChip(DataBindingComponent bindingComponent, android.view.ViewGroup group) {
        View chip = android.view.LayoutInflater.from(group.getContext()).inflate(R.layout.filter_chip_layout, group, false);
        group.addView(chip);
        return new FilterChipBinding(bindingComponent, chip);
    }

    public WalletSectionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WalletSectionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.balanceText = (android.widget.TextView) bindings[1];
        this.moreButton = (com.google.android.material.button.MaterialButton) bindings[2];
        this.rewardList = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.chipGroup = (android.widget.LinearLayout) bindings[4];
        this.transactionList = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.viewAllText = (android.widget.TextView) bindings[6];
        android.widget.FrameLayout adFrame = (android.widget.FrameLayout) bindings[7];
        // The ad view is created with the frame's context and then added as the frame's child.
        this.adLayout = new AdLayout(new UnifiedNativeAdView(adFrame.getContext()));
        adFrame.addView(this.adLayout.adView);
        // The chips are appended in the order all, earnings, usage, after any children the row
        // already has. This matches the filter values 0, 1 and 2 of WalletViewModel.
        this.allChip = newChip(bindingComponent, this.chipGroup);
        this.earningsChip = newChip(bindingComponent, this.chipGroup);
        this.usageChip = newChip(bindingComponent, this.chipGroup);
        this.root.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public void setViewModel(@Nullable WalletViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flags under the lock; no view is written.
            mDirtyFlags = 0;
        }
    }
}

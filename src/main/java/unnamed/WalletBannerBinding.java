/*
 * Data binding for the balance banner: it maps the balance text and the action button out of the
 * inflated view, and writes the view model's balance LiveData into the text. Setting a view model,
 * invalidating, or a change in the observed LiveData raises bits in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears those flags, re-registers the LiveData when the view
 * model changed, and formats the balance, using 0 when there is none.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;

/**
 * The wallet's banner: the reader's ecoins balance and a button that tells how to earn more.
 */
public class WalletBannerBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns. Slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.balanceText, 1);
        sViewsWithIds.put(R.id.actionButton, 2);
    }

    public final View root;
    public final android.widget.TextView balanceText;
    public final com.google.android.material.button.MaterialButton actionButton;
    public WalletViewModel viewModel;
    /**
     * Bit 0x1 marks a new view model and 0x2 a change in the observed balance. Starting with every
     * bit set makes the first pass bind everything.
     */
    public long mDirtyFlags = -1L;

    public WalletBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WalletBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the balance LiveData, registered as field 0.
        super(bindingComponent, root, 1);
        this.root = (View) bindings[0];
        this.balanceText = (android.widget.TextView) bindings[1];
        this.actionButton = (com.google.android.material.button.MaterialButton) bindings[2];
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
            mDirtyFlags = 0x3L;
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
        synchronized (this) {
            // Any change in the watched LiveData only marks the balance as dirty. Returning true
            // reports the change so a rebind follows.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Only a new view model swaps the observed LiveData, so a null view model drops the
            // registration.
            updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getBalance());
        }
        Long balance = viewModel == null ? null : viewModel.getBalance().getValue();
        balanceText.setText(balanceText.getResources().getString(R.string.wallet_balance, balance == null ? 0L : balance));
    }
}

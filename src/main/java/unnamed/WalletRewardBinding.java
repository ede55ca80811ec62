/*
 * Data binding for the rewarded-ads card: it maps the title, the progress bar, the rich button and
 * the timed reward button out of the inflated view. Setting a view model or invalidating marks a
 * single dirty bit and requests a rebind. executeBindings only clears the flags and writes to none
 * of these views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;

/**
 * The wallet's rewarded-ads card: ads watched today and the buttons that watch one and explain the reward.
 */
public class WalletRewardBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots for mapBindings. Slot 0 is the root, so the array has five entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.richButton, 3);
        sViewsWithIds.put(R.id.timedRewardButton, 4);
    }

    public final View root;
    public final android.widget.TextView titleText;
    public final com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar progressBar;
    public final com.evrovan.erudirereader.customviews.text_rich_views.ButtonRichDrawable richButton;
    public final android.widget.ImageView timedRewardButton;
    public WalletViewModel viewModel;
    /**
     * Bit 0x1 marks a new view model. Starting with every bit set leaves a rebind pending until
     * the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public WalletRewardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WalletRewardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.titleText = (android.widget.TextView) bindings[1];
        this.progressBar = (com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar) bindings[2];
        this.richButton = (com.evrovan.erudirereader.customviews.text_rich_views.ButtonRichDrawable) bindings[3];
        this.timedRewardButton = (android.widget.ImageView) bindings[4];
        this.root.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    /**
     * Stores the view model and schedules a rebind; no view in this class reads it.
     */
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock makes hasPendingBindings return false until the
            // next change.
            mDirtyFlags = 0;
        }
    }
}

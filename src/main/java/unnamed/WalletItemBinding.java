/*
 * Data binding for one ecoin pack card. The card and its text views go to the EcoinsItemBinding
 * superclass, and executeBindings fills the texts from the pack set with setEcoins. Setting a pack
 * or invalidating raises the single dirty bit and requests a rebind. executeBindings takes and
 * clears that bit under the lock, then rewrites all four texts, clearing them when the pack is
 * null.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.user.remote.Ecoins;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.material.card.MaterialCardView;

/**
 * The binding of wallet_item, an ecoin pack of the wallet's store (EcoinsItemBinding): the
 * ecoins it holds, its price with any discount, and whether it is popular or exclusive.
 */
public class WalletItemBinding extends EcoinsItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.subtitleContainer, 2);
        sViewsWithIds.put(R.id.subtitleText, 3);
        sViewsWithIds.put(R.id.bodyText, 4);
        // Slot 0 is the card itself. Slot 2, the subtitle's container, goes to the superclass, but
        // executeBindings never writes to it.
        sViewsWithIds.put(R.id.footerText, 5);
    }

    /**
     * Bit 0x1 marks the pack as changed. Starting with every bit set makes the first pass bind.
     */
    public long mDirtyFlags = -1L;

    public WalletItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WalletItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialCardView) bindings[0], (TextView) bindings[1],
                (LinearLayout) bindings[2], (TextView) bindings[3], (TextViewRichDrawable) bindings[4],
                (TextView) bindings[5]);
        this.cardView.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setEcoins(@Nullable Ecoins ecoins) {
        this.ecoins = ecoins;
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
            mDirtyFlags = 0;
        }
        // With the bit clear, nothing has changed since the last pass, so the views keep their
        // text.
        if ((dirtyFlags & 0x1L) == 0) return;
        Ecoins ecoins = this.ecoins;
        // The title is formatNumber applied to the pack's value, followed by a fixed " ecoins"
        // suffix.
        titleText.setText(ecoins == null ? null : HelperMethodUtil.formatNumber(ecoins.getValue()) + " ecoins");
        // The price shown is the discounted cost, placed after HelperMethodUtil's currency symbol.
        subtitleText.setText(ecoins == null ? null : HelperMethodUtil.getCurrencySymbol() + ecoins.getDiscountCost());
        bodyText.setText(ecoins == null ? null : ecoins.getDiscountText());
        // Exclusive wins over popular: a pack flagged as both shows "Exclusive", and a pack with
        // neither flag gets no footer text.
        footerText.setText(ecoins == null ? null : ecoins.isExclusive() ? "Exclusive" : ecoins.isPopular() ? "Popular" : null);
    }
}

/*
 * Binds one ecoin history row: a signed amount, its color, a relative time and a title, all read
 * from an observable EcoinsHistory. setHistory and property callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes a snapshot of the bits and writes
 * only the views whose inputs changed. Bit 1 means the history was replaced or changed as a whole,
 * bit 2 means property 81 changed, and bit 4 means full invalidation.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.user.remote.EcoinsHistory;

public class EcoinHistoryBinding extends EcoinHistoryBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 are id-only views. Slots 0 to 3 are the views whose tags the constructor
        // clears, seven slots in all.
        sViewsWithIds.put(R.id.imageFrame, 4);
        sViewsWithIds.put(com.agog.mathdisplay.R.id.image, 5);
        sViewsWithIds.put(R.id.preview, 6);
    }

    public EcoinHistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private EcoinHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (TextViewRichDrawable) bindings[1], (ImageView) bindings[5], (FrameLayout) bindings[4], (ImageView) bindings[6], (TextView) bindings[3], (TextView) bindings[2]);
        this.container.setTag(null);
        this.amountView.setTag(null);
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        root.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setHistory(EcoinsHistory history) {
        // Registering the history as local field 0 routes its property changes through
        // onFieldChange.
        updateRegistration(0, history);
        this.ecoinsHistory = history;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Field 0 sets bit 1, which refreshes the amount, color, time and title. Field 81 sets bit 2,
     * which refreshes only the title.
     */
    public final boolean onChangeHistory(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 81) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is part of both masks in executeBindings, so every view is rewritten.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
            case 0:
                break;
        }
        EcoinsHistory history = (EcoinsHistory) object;
        return onChangeHistory(fieldId);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change made during the update
            // sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        EcoinsHistory ecoinsHistory = this.ecoinsHistory;
        String title = null;
        int amountColor = 0;
        String amountText;
        long unixTimestamp;
        if ((dirtyFlags & 0x7L) != 0L) {
            long historyDirty = dirtyFlags & 0x5L;
            if (historyDirty != 0L) {
                boolean income;
                long ecoinAmount;
                if (ecoinsHistory != null) {
                    income = ecoinsHistory.isIncome();
                    ecoinAmount = ecoinsHistory.getEcoinAmount();
                    unixTimestamp = ecoinsHistory.getUnixTimestamp();
                } else {
                    income = false;
                    ecoinAmount = 0L;
                    unixTimestamp = 0L;
                }
                if (historyDirty != 0L) {
                    long signFlags;
                    long colorFlag;
                    // Bits 0x8 to 0x40 only record which sign and color branch ran; no view write
                    // tests them.
                    if (income) {
                        signFlags = dirtyFlags | 0x10L;
                        colorFlag = 64L;
                    } else {
                        signFlags = dirtyFlags | 0x8L;
                        colorFlag = 32L;
                    }
                    dirtyFlags = signFlags | colorFlag;
                }
                String sign = income ? "+" : "-";
                TextViewRichDrawable amountTextView;
                int colorRes;
                if (income) {
                    amountTextView = this.amountView;
                    colorRes = R.color.Material_Green;
                } else {
                    amountTextView = this.amountView;
                    colorRes = R.color.material_red200;
                }
                amountColor = ViewDataBinding.getColorFromResource(amountTextView, colorRes);
                // Example: income of 12345 gives "+12,345" in Material_Green in a comma-grouping
                // locale, and an expense gives "-12,345" in material_red200. A null history yields
                // "-0" in red with timestamp 0.
                amountText = StringUtils2.concat(sign, String.format("%,d", Long.valueOf(ecoinAmount)));
            } else {
                unixTimestamp = 0L;
                amountText = null;
            }
            // The title is read whenever any bit is set, so property 81 alone updates it without
            // recomputing the amount.
            if (ecoinsHistory != null)
                title = ecoinsHistory.getTitle();
        } else {
            unixTimestamp = 0L;
            amountText = null;
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            BindingAdapters.setText(this.amountView, amountText);
            this.amountView.setTextColor(amountColor);
            BindingAdapters.setRelativeTime(this.timeView, unixTimestamp);
        }
        if ((dirtyFlags & 0x7L) != 0L)
            BindingAdapters.setText(this.titleView, title);
    }
}

/*
 * Binds a RewardModel to the reward card: setModel stores it and marks bit 0x1 dirty, and
 * executeBindings, when that bit is set, writes the model's description and text colour into
 * rewardText. flipView and hiddenText are only exposed as fields; nothing here writes them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.miscellaneous.RewardModel;
import com.wajahatkarim3.easyflipview.EasyFlipView;

/**
 * The binding of reveal_item_layout, one reward card of RevealRewardFragment: a card that flips
 * from its hidden face to the reward's description.
 */
public class RevealItemLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 follow the root at 0, giving the size 4 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.flipView, 1);
        sViewsWithIds.put(R.id.rewardText, 2);
        sViewsWithIds.put(R.id.hiddenText, 3);
    }

    public final View root;
    public final EasyFlipView flipView;
    public final TextView rewardText;
    public final TextView hiddenText;
    /**
     * Read only in executeBindings, so a change shows on the next rebind, not at once.
     */
    public RewardModel mModel;
    /**
     * All bits set at first, so the first rebind runs the model branch.
     */
    public long mDirtyFlags = -1L;

    public RevealItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RevealItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.flipView = (EasyFlipView) bindings[1];
        this.rewardText = (TextView) bindings[2];
        this.hiddenText = (TextView) bindings[3];
        this.root.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public void setModel(@Nullable RewardModel model) {
        // The model is stored before the flag is raised, so the scheduled rebind reads this model.
        this.mModel = model;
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
            // Flags are copied and cleared under the lock, so a setModel during the writes below
            // marks new work instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // With a null model the text is cleared but the colour is left as it was.
            rewardText.setText(mModel == null ? null : mModel.getDescription());
            if (mModel != null) rewardText.setTextColor(mModel.getItemTextColor(rewardText.getContext()));
        }
    }
}

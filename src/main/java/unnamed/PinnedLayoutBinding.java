/*
 * Data binding for a pinned item row that shows the pinned model's formatted title. Changes on the
 * observed model arrive through onFieldChange, which sets dirty bits. invalidateAll sets its own
 * bit and requests a rebind. executeBindings reads and clears the bits under the lock, then writes
 * the title into textView.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

public class PinnedLayoutBinding extends PinnedItemBinding
{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // IDs for views with ids that require binding
    @Nullable
    public static final SparseIntArray viewIdMap;
    @NonNull
    public final LinearLayout root;

    public PinnedLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Five slots: the root at 0, textView at 1, and the card, image and close views at 2 to 4
        // from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, viewIdMap));
    }

    private PinnedLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The superclass takes the views in its own parameter order, so slot 4 (close) is passed
        // before slot 3 (image).
        super(bindingComponent, root, 1, (MaterialCardView) bindings[2], (ImageView) bindings[4], (SimpleDraweeView) bindings[3], (TextView) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.card, 2);
        viewIdMap.put(com.agog.mathdisplay.R.id.image, 3);
        viewIdMap.put(R.id.close, 4);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
            case 0:
                return onChangePinned(fieldId);
        }
        return false;
    }

    /**
     * Returns true only for the two field ids it tracks, which tells the caller a rebind is
     * needed; any other id sets no flag.
     */
    public final boolean onChangePinned(int fieldId)
    {
        // 0 stands for any field of the model
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 81)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 0x4 marks a full invalidation. It is separate from the two field bits, so the 0x7
            // mask below covers all three.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            // The flags are copied and cleared inside the lock, so a change that arrives while the
            // bindings run sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String pinnedsTitle = null;
        BaseFirestoreModel pinned = this.pinned;
        // Any of the three bits refreshes the title. For example, a change to field 81 alone sets
        // 0x2, and 0x2 & 0x7 is nonzero. A null model still passes null through formatTitle.
        if ((dirtyFlags & 0x7L) != 0)
        {
            if (pinned != null)
            {
                pinnedsTitle = pinned.getTitle();
            }
            pinnedsTitle = HelperMethodUtil.formatTitle(pinnedsTitle);
        }
        if ((dirtyFlags & 0x7L) != 0)
        {
            BindingAdapters.setText(this.textView, pinnedsTitle);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

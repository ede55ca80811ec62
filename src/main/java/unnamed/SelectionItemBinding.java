/*
 * Binds a selector row to a SelectionItem. mDirtyFlags bit 1 means the item was replaced or its
 * observable reported a change, and bit 2 means a full rebind. executeBindings takes the mask and
 * clears it under the lock, then reads info, title and subtitle. It capitalises the title and
 * subtitle and writes them to the views. The icon is hidden when info is empty, and the label is
 * hidden when the subtitle is empty. Every input bit rewrites all views, so there is no partial
 * update.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class SelectionItemBinding extends SelectorItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    public SelectionItemBinding(DataBindingComponent dataBindingComponent, View root) {
        // The bindings array has 4 slots; sViewsWithIds is null because every bound view is found
        // through its tag.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    // The view lookup runs once and its result is shared by all view arguments.
    private SelectionItemBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the current SelectionItem.
        super(dataBindingComponent, root, 1,
                (ImageView) bindings[3],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2],
                (AppCompatTextView) bindings[1]);
        this.iconView.setTag(null);
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        this.subtitleView.setTag(null);
        // Stores this binding on the root view under the data-binding tag so it can be found again
        // from the view.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 passes the 3 mask, so the first pass after construction writes every view.
            this.mDirtyFlags = 2L;
        }
        super.requestRebind();
    }

    public final boolean markFieldDirty(int fieldId) {
        // Only field id 0 marks bit 1; other ids return false and leave the mask unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        SelectorBottomSheet.SelectionItem selectionItem = (SelectorBottomSheet.SelectionItem) object;
        return markFieldDirty(fieldId);
    }

    @Override
    public void setSelectionItem(SelectorBottomSheet.SelectionItem selectionItem) {
        // Registers the new item in slot 0 before storing it, so its later change notifications
        // reach onFieldChange; replacing the item marks the same bit 1 as a field change.
        updateRegistration(0, selectionItem);
        this.selectionItem = selectionItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Changes that arrive during binding set fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String info = null;
        String title = null;
        String subtitle = null;
        String capitalizedSubtitle = null;
        boolean infoEmpty = false;
        boolean subtitleEmpty = false;
        int iconVisibility = 0;
        int subtitleVisibility = 0;

        SelectorBottomSheet.SelectionItem selectionItem = this.selectionItem;
        if ((dirtyFlags & 3L) != 0L) {
            // A null item leaves info and subtitle null, and TextUtils.isEmpty treats null as
            // empty, so both the icon and the label are hidden.
            if (selectionItem != null) {
                info = selectionItem.getInfo();
                title = selectionItem.getTitle();
                subtitle = selectionItem.getSubtitle();
            }
            infoEmpty = TextUtils.isEmpty(info);
            title = HelperMethodUtil.capitalize(title);
            capitalizedSubtitle = HelperMethodUtil.capitalize(subtitle);
            subtitleEmpty = TextUtils.isEmpty(subtitle);
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= infoEmpty ? 32L : 16L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= subtitleEmpty ? 8L : 4L;
            }
            // Android GONE is 8 and VISIBLE is 0. Example: info "" and subtitle "abc" hide the
            // icon and show the label.
            iconVisibility = infoEmpty ? 8 : 0;
            subtitleVisibility = subtitleEmpty ? 8 : 0;
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.iconView.setVisibility(iconVisibility);
            // labelView receives the capitalised subtitle, and subtitleView receives the
            // capitalised title.
            BindingAdapters.setText(this.labelView, capitalizedSubtitle);
            this.labelView.setVisibility(subtitleVisibility);
            BindingAdapters.setText(this.subtitleView, title);
        }
    }
}

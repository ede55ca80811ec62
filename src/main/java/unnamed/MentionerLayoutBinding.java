/*
 * Binds the mention panel's views into fields once, at construction, and keeps a dirty-flag word
 * that the data-binding runtime checks. The layout binds no variables, so a rebind only clears
 * that flag. The public constructor maps the views into a six-slot array. The private one casts
 * each slot into its field, tags the root and requests the first rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evrovan.erudirereader.R;

/**
 * The binding of mentioner_layout: the panel of mention suggestions (Mentioner); nothing in it is
 * bound to a variable.
 */
public class MentionerLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Gives each view id its slot in the bindings array. Slot 0 is kept for the root itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mentioningLayout, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.mentionMessage, 4);
        sViewsWithIds.put(R.id.usersList, 5);
    }

    public final View rootLayout;
    public final FrameLayout mentioningLayoutContainer;
    public final LinearLayout mentioningLayout;
    /** The container under the comment box's name for it. */
    public final FrameLayout listContainer;
    public final TextView header;
    public final ImageView close;
    public final TextView mentionMessage;
    public final RecyclerView usersList;
    /**
     * It starts at -1, with all bits set, so hasPendingBindings is true until executeBindings
     * first clears it.
     */
    public long mDirtyFlags = -1L;

    public MentionerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 is the size of the bindings array: slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MentionerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 0 backs three fields: rootLayout, mentioningLayoutContainer and, below,
        // listContainer all refer to the same root view.
        this.mentioningLayoutContainer = (FrameLayout) bindings[0];
        this.mentioningLayout = (LinearLayout) bindings[1];
        this.listContainer = mentioningLayoutContainer;
        this.header = (TextView) bindings[2];
        this.close = (ImageView) bindings[3];
        this.mentionMessage = (TextView) bindings[4];
        this.usersList = (RecyclerView) bindings[5];
        // Stores this binding on the root view under the BindingTags.dataBinding key.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public Context getContext() {
        return getRoot().getContext();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the one flag bit marks a rebind as pending. requestRebind then schedules
            // executeBindings, which clears it.
            mDirtyFlags = 1L;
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
        // Nothing in this layout is bound to a variable.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

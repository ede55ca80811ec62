/*
 * Data binding for a comment-edit layout that holds two included child bindings: user_layout,
 * which is nested in the container at slot 1, and mentioner_layout, which is nested in the
 * container at slot 2. The binding has no expressions of its own. Its dirty flags only record that
 * a child changed or that everything was invalidated. The refresh methods forward each call to
 * both children: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings. All
 * reads and writes of mDirtyFlags take the binding's own monitor.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.StyleableEditText;

public class CommentEditBinding extends ToolbarBinding {

    /**
     * Child layouts included in this one: user_layout fills slot 4 inside the view at slot 1, and
     * mentioner_layout fills slot 3 inside the view at slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Views found by plain id rather than by binding tag, each mapped to its slot in the 12-entry
     * bindings array (slots 5 to 11).
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Bit 0x1 means the user layout changed, 0x2 the mentioner layout, and 0x4 a full invalidate;
     * -1 marks every bit dirty until invalidateAll first runs.
     */
    public long mDirtyFlags = -1L;


    static {
        includes = new ViewDataBinding.IncludedLayouts(12);
        includes.setIncludes(1, 
            new String[] {"user_layout"},
            new int[] {4}, new int[] {R.layout.user_layout});
        includes.setIncludes(2, 
            new String[] {"mentioner_layout"},
            new int[] {3}, new int[] {R.layout.mentioner_layout});

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.divider, 5);
        viewIdMap.put(R.id.link_list, 6);
        viewIdMap.put(R.id.barrier, 7);
        viewIdMap.put(R.id.comment_edit_text, 8);
        viewIdMap.put(R.id.postinert, 9);
        viewIdMap.put(R.id.postbt, 10);
        viewIdMap.put(com.google.android.gms.base.R.id.adjust_height, 11);
    }

    public CommentEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }

    private CommentEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, ids 0 (user layout) and 1 (mentioner
        // layout), which onFieldChange dispatches on.
        super(bindingComponent, root, 2
            , (View) bindings[11]
            , (LinearLayout) bindings[2]
            , (Barrier) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (StyleableEditText) bindings[8]
            , (View) bindings[5]
            , (RecyclerView) bindings[6]
            , (MentionerLayoutBinding) bindings[3]
            , (ImageView) bindings[10]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[0]
            , (UserLayoutBinding) bindings[4]
            );
        this.mentionerContainer.setTag(null);
        this.userContainer.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the data binding tag key so it can be fetched
        // back from the view.
        root.setTag(DataBindingIds.dataBinding, this);
        // Marks the binding dirty and schedules the first rebind, so children fill their views
        // without a caller invalidating them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Children have their own flags, so they must be invalidated separately for their views to
        // refresh.
        mentionerLayout.invalidateAll();
        userLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding's own bits are set or if either child still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mentionerLayout.hasPendingBindings()) {
            return true;
        }
        if (userLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mentionerLayout.setLifecycleOwner(lifecycleOwner);
        userLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserLayout((UserLayoutBinding) object, fieldId);
            case 1 :
                return onChangeMentionerLayout((MentionerLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeUserLayout(UserLayoutBinding UserLayout, int fieldId) {
        // Only field id 0, a change of the whole child object, sets a dirty bit and returns true
        // to request a rebind; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMentionerLayout(MentionerLayoutBinding MentionerLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read because no view of this layout depends on
            // them; only the children have bindings to run.
            mDirtyFlags = 0;
        }
        mentionerLayout.executeBindingsInternal();
        userLayout.executeBindingsInternal();
    }

}

/*
 * Turns the create_slide_fragment layout into 16 binding slots with mapBindings and hands them,
 * cast by slot, to HomeScreenBinding's constructor; slot 0 is the root coordinator and slot 8 is
 * the included deploy_slide_bottom_layout binding. A dirty-flag word, guarded by this object's
 * lock, records whether a rebind is due. invalidateAll and bindState set it and request a rebind,
 * and executeBindings clears it and runs the included binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.StyleableEditText;
import com.evrovan.erudirereader.customviews.viewpager.NonSwipeableViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The binding of create_slide_fragment, whose views are those of HomeScreenBinding.
 */
public class CreateSlideFragmentBinding extends HomeScreenBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot. These numbers must match the indexes cast at the super call,
     * or a view lands in the wrong field or fails its cast.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The include sits under slot 0, the root, and its binding goes to slot 8.
        sIncludes.setIncludes(0, new String[] {"deploy_slide_bottom_layout"}, new int[] {8}, new int[] {R.layout.deploy_slide_bottom_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundImage, 1);
        sViewsWithIds.put(R.id.coverImage, 2);
        sViewsWithIds.put(R.id.searchInput, 3);
        sViewsWithIds.put(R.id.backButton, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.shareButton, 6);
        sViewsWithIds.put(R.id.menuButton, 7);
        sViewsWithIds.put(R.id.actionsLayout, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.content, 11);
        sViewsWithIds.put(R.id.booksList, 12);
        sViewsWithIds.put(R.id.pager, 13);
        sViewsWithIds.put(R.id.fab, 14);
        sViewsWithIds.put(R.id.emptyIcon, 15);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then leaves only bit 1 set, so a
     * first binding pass is due.
     */
    public long mDirtyFlags = -1L;

    public CreateSlideFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private CreateSlideFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (StyleableEditText) bindings[3], (ImageButton) bindings[4], (CoordinatorLayout) bindings[0], (TextView) bindings[5], (ImageButton) bindings[6], (ImageButton) bindings[7], (SlideInfoBinding) bindings[8], (LinearLayout) bindings[9], (View) bindings[10], (ConstraintLayout) bindings[11], (RecyclerView) bindings[12], (NonSwipeableViewPager) bindings[13], (FloatingActionButton) bindings[14], (ImageView) bindings[15]);
        this.coordinator.setTag(null);
        // Stores this binding on the root under BindingTags.dataBinding so it can be found again
        // from the view.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are also pending when the included save sheet still has work, even with this
        // binding's own flags at 0.
        return toolbarContent.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field is tracked, so a change never marks this binding dirty.
        return false;
    }

    /** The slide editor's state; the screen binds its views from it itself. */
    public SlideEditViewModel state;

    @Override
    public void bindState(SlideEditViewModel state) {
        this.state = state;
        synchronized (this) {
            // The OR keeps any bit already set; bit 1 is the only one this class uses.
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The layout binds no expression to these views; the screen sets them itself.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The included save sheet binds its own expressions.
        executeBindingsOn(toolbarContent);
    }
}

/*
 * Holds the views of the preview screen's layout as typed fields, found once by the data binding
 * library, plus the included comment sheet binding and a proxy for the stub. Construction maps
 * sixteen slots: the root in slot 0, fourteen views with ids in slots 1 to 14, and the included
 * layout in slot 15. A view model can be set, but no expression reads it. Each binding pass only
 * clears the dirty flags and forwards the pass to the inflated stub's binding and to the comment
 * sheet. Invalidation, pending-binding checks and the lifecycle owner are all passed on to the
 * comment sheet too.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;


/**
 * The binding of preview_activity (BottomSheetHost, the preview of a chapter or insight): the top bar
 * with its buttons, the content list inside the content layout, the loading and error views, the
 * bottom bar with the comment and audio buttons, the stub for the unavailable notice, and the
 * comment sheet (bottom_sheet_comment). Each field is named after its view's id; the root has none.
 */
public class PreviewActivityBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 16 is the total slot count and must match the count passed to mapBindings; slot 0, the
        // root, includes bottom_sheet_comment into slot 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[] {"bottom_sheet_comment"}, new int[] {15}, new int[] {com.evrovan.erudirereader.R.layout.bottom_sheet_comment});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot that the constructor casts from the bindings array, so changing
        // a slot number here means changing the matching cast.
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.contentLayout, 1);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.contentList, 2);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.topBar, 3);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.backButton, 4);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.refreshButton, 5);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.doNotDisturbButton, 6);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.fontSizeButton, 7);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.shareButton, 8);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.loadingView, 9);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.errorView, 10);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.bottomBar, 11);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.commentButton, 12);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.audioButton, 13);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.unavailableStub, 14);
    }

    public final CoordinatorLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final RecyclerView contentList;
    public final LinearLayout topBar;
    public final ImageView backButton;
    public final ImageView refreshButton;
    public final ImageView doNotDisturbButton;
    public final ImageView fontSizeButton;
    public final ImageView shareButton;
    public final View loadingView;
    public final View errorView;
    public final LinearLayout bottomBar;
    public final TextView commentButton;
    public final ImageView audioButton;
    public final ViewStubProxy unavailableStub;
    public final BookListBinding commentSheet;

    public UserProfileViewModel mViewModel;
    public long mDirtyFlags = -1L;

    public PreviewActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Takes the views that mapBindings found, indexed by the slots above; if the view in a slot
     * has another type, the cast throws a ClassCastException here.
     */
    private PreviewActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentList = (RecyclerView) bindings[2];
        this.topBar = (LinearLayout) bindings[3];
        this.backButton = (ImageView) bindings[4];
        this.refreshButton = (ImageView) bindings[5];
        this.doNotDisturbButton = (ImageView) bindings[6];
        this.fontSizeButton = (ImageView) bindings[7];
        this.shareButton = (ImageView) bindings[8];
        this.loadingView = (View) bindings[9];
        this.errorView = (View) bindings[10];
        this.bottomBar = (LinearLayout) bindings[11];
        this.commentButton = (TextView) bindings[12];
        this.audioButton = (ImageView) bindings[13];
        // The stub is wrapped so its layout can be inflated later, and setting the containing
        // binding ties the inflated layout's binding to this one.
        this.unavailableStub = new ViewStubProxy((ViewStub) bindings[14]);
        this.unavailableStub.setContainingBinding(this);
        this.commentSheet = (BookListBinding) bindings[15];
        setContainedBinding(this.commentSheet);
        root.setTag(BindingTags.dataBinding, this);
        // Marks everything dirty so the first binding pass runs.
        invalidateAll();
    }

    /**
     * Stores the view model, sets bit 0x1 and asks for a rebind; the binding pass reads nothing
     * from it.
     */
    public void setViewModel(UserProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public UserProfileViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The comment sheet gets the same owner, so any LiveData it observes follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        commentSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x3 sets both flag bits; the comment sheet is invalidated as well because it keeps
            // its own flags.
            mDirtyFlags = 0x3L;
        }
        commentSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while this binding has dirty bits, otherwise for as long as the comment sheet
        // has any.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return commentSheet.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and reset under the lock, so bits that a setter sets in the meantime are
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout is bound to an expression; the screen sets them itself.
        if (unavailableStub.getBinding() != null) {
            executeBindingsOn(unavailableStub.getBinding());
        }
        executeBindingsOn(commentSheet);
    }
}

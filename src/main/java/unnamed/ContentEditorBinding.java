/*
 * Holds the views of an editor screen layout whose fourteen binding slots are filled once by
 * mapBindings. Slot 0 is the root CoordinatorLayout, slots 1 and 2 hold two included layouts, and
 * slots 3 to 13 hold views found by id. No layout variables or observable fields are bound, so
 * mDirtyFlags only records that a pass is pending. Invalidation, pending checks, lifecycle owner
 * and binding passes are all passed down to the two included bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The binding of content_editor, the content editor screen (EditorFragment): the narration player
 * (slot 1) and the editing tools (slot 2) are included layouts. Nothing in it is bound to a
 * variable; EditorFragment wires the views.
 */
public class ContentEditorBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The size 14 must match the slot count passed to mapBindings; the includes sit under slot
        // 0 and fill slots 1 and 2, in the order of the layout names.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"audio_player_layout", "resource_editing_tools"}, new int[] {1, 2},
                new int[] {R.layout.audio_player_layout, R.layout.resource_editing_tools});
        // Maps each view id to its slot in the bindings array; the casts in the private
        // constructor rely on these slot numbers, so changing one means changing the matching
        // cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.backButton, 4);
        sViewsWithIds.put(R.id.statusLabel, 5);
        sViewsWithIds.put(R.id.undoButton, 6);
        sViewsWithIds.put(R.id.redoButton, 7);
        sViewsWithIds.put(R.id.toolsButton, 8);
        sViewsWithIds.put(R.id.menuButton, 9);
        sViewsWithIds.put(R.id.networkStatus, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.playButton, 12);
        sViewsWithIds.put(R.id.editButton, 13);
    }

    public final CoordinatorLayout coordinator;
    public final View root;
    public final AudioPlayerLayoutBinding playerView;
    public final ResourceEditingToolsBinding editorToolbar;
    public final AppBarLayout appBar;
    public final ImageButton backButton;
    public final TextView statusLabel;
    public final ImageButton undoButton;
    public final ImageButton redoButton;
    public final ImageButton toolsButton;
    public final ImageButton menuButton;
    public final TextViewRichDrawable networkStatus;
    public final RecyclerView recyclerView;
    public final ImageButton playButton;
    public final FloatingActionButton editButton;
    /**
     * Starts with every bit set, so a new binding reports pending work until its first
     * executeBindings sets the flags to 0.
     */
    public long mDirtyFlags = -1L;

    public ContentEditorBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree once and returns the fourteen-slot array that
        // the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ContentEditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observed fields, which is why onFieldChange
        // never has anything to handle.
        super(bindingComponent, root, 0);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        // The root field is the same object as coordinator; inside this constructor the name root
        // still means the parameter, which is the view that gets the binding tag at the end.
        this.root = this.coordinator;
        this.playerView = (AudioPlayerLayoutBinding) bindings[1];
        setContainedBinding(this.playerView);
        this.editorToolbar = (ResourceEditingToolsBinding) bindings[2];
        setContainedBinding(this.editorToolbar);
        this.appBar = (AppBarLayout) bindings[3];
        this.backButton = (ImageButton) bindings[4];
        this.statusLabel = (TextView) bindings[5];
        this.undoButton = (ImageButton) bindings[6];
        this.redoButton = (ImageButton) bindings[7];
        this.toolsButton = (ImageButton) bindings[8];
        this.menuButton = (ImageButton) bindings[9];
        this.networkStatus = (TextViewRichDrawable) bindings[10];
        this.recyclerView = (RecyclerView) bindings[11];
        this.playButton = (ImageButton) bindings[12];
        this.editButton = (FloatingActionButton) bindings[13];
        root.setTag(BindingTags.dataBinding, this);
        // Schedules the first binding pass, which also reaches the included bindings.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included layouts observe lifecycle-aware data under the
        // same owner as this screen.
        playerView.setLifecycleOwner(lifecycleOwner);
        editorToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; the lock guards the flags against reads and writes
            // from other threads.
            mDirtyFlags = 1L;
        }
        // Included bindings are invalidated too, because this binding's own pass only forwards to
        // them.
        playerView.invalidateAll();
        editorToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending when this binding or either included binding has work left.
        return playerView.hasPendingBindings() || editorToolbar.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing in this layout is bound to a variable.
        synchronized (this) {
            // Clears the flags before running the children, so a pass only runs again after a new
            // invalidation.
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of each included layout now, within this binding's pass.
        executeBindingsOn(playerView);
        executeBindingsOn(editorToolbar);
    }
}

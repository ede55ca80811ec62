/*
 * Fills BookEditBinding's view fields from the inflated header and binds two values into them: the
 * title text and which read-path tabs show. Setters set a dirty bit under the object lock and
 * request a rebind. executeBindings takes and clears the bits in one locked step, updates only the
 * views those bits affect, then runs the included toolbar binding (viewModelBinding).
 * invalidateAll, hasPendingBindings and setLifecycleOwner also pass through to that toolbar
 * binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * The binding of main_fragment_header, the header of the Paths tab (PathsFragment): the app bar with
 * the toolbar (layout_tool_bar), the title, the read paths in genreLayout (the layout's tab a path,
 * tagged with its name), the status badge, and the tabs. Bit 1 is the title, 2 the tags, 4 a full rebind.
 */
public class MainFragmentHeaderBinding extends BookEditBinding {
    /**
     * There are 17 slots. Slot 0 is the root, slot 1 is the app bar that holds the layout_tool_bar
     * include, slots 2 to 15 are the views with ids, and slot 16 is the toolbar's binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, new String[] {"layout_tool_bar"}, new int[] {16}, new int[] {R.layout.layout_tool_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coverImageView, 2);
        sViewsWithIds.put(R.id.featuredImageView, 3);
        sViewsWithIds.put(R.id.barrier2, 4);
        sViewsWithIds.put(R.id.titleView, 5);
        sViewsWithIds.put(R.id.tagsLayout, 6);
        sViewsWithIds.put(R.id.contentLayout, 7);
        sViewsWithIds.put(R.id.summaryLayout, 8);
        sViewsWithIds.put(R.id.summaryView, 9);
        sViewsWithIds.put(R.id.statusIconView, 10);
        sViewsWithIds.put(R.id.statusView, 11);
        sViewsWithIds.put(R.id.genreLayout, 12);
        sViewsWithIds.put(R.id.pbcLayout, 13);
        sViewsWithIds.put(R.id.genreView, 14);
        sViewsWithIds.put(R.id.tabLayout, 15);
    }

    public final View rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4 before the
     * first pass.
     */
    public long mDirtyFlags = -1L;

    public MainFragmentHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private MainFragmentHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[3], (AppBarLayout) bindings[1],
                (Barrier) bindings[4], (TextViewRichDrawable) bindings[5], (LinearLayout) bindings[6],
                (ConstraintLayout) bindings[7], (LinearLayout) bindings[8], (TextViewRichDrawable) bindings[9],
                (ImageView) bindings[10], (TextView) bindings[11], (LinearLayout) bindings[12],
                (ConstraintLayout) bindings[13], (TextViewRichDrawable) bindings[14], (BookEditBindingImpl) bindings[16],
                (TabLayout) bindings[15]);
        this.rootLayout = (View) bindings[0];
        // Clears the tags on the two views found without an id entry, slots 0 and 1.
        this.rootLayout.setTag(null);
        this.appBar.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a change made during a pass is kept for the next one.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setTags(List tags) {
        this.tags = tags;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewModelBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ors, because 0x4 alone passes both checks in executeBindings and
            // refreshes the title and every tab.
            mDirtyFlags = 0x4L;
        }
        viewModelBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return viewModelBinding.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (the local field count is 0), so there is nothing to
        // react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 covers the title bit and the full-rebind bit, so a change to the tags alone (0x2)
        // leaves the title text as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            titleView.setText(title);
        }
        // The tabs depend on both the tags and the title, so any bit refreshes them. Example: with
        // tags [Fiction, Poetry], title Poetry and tabs Fiction, Poetry and Drama, Fiction shows
        // unselected, Poetry shows selected and Drama is gone; with null tags every tab hides.
        if ((dirtyFlags & 0x7L) != 0) {
            // The layout holds one tab a read path, tagged with its name: a path not chosen hides,
            // the selected one (the title) is marked selected.
            for (int i = 0; i < genreLayout.getChildCount(); i++) {
                View path = genreLayout.getChildAt(i);
                path.setVisibility(tags != null && tags.contains(path.getTag()) ? View.VISIBLE : View.GONE);
                path.setSelected(path.getTag().equals(title));
            }
        }
        executeBindingsOn(viewModelBinding);
    }
}

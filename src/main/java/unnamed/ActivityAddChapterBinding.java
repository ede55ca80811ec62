/*
 * Finds the seventeen views of activity_add_chapter and passes them to AddChapterBinding, which
 * holds them as fields. No variable is bound, so executeBindings only clears the dirty flag. The
 * constructor maps ids to slots, hands the views over in the superclass's parameter order, tags
 * the root with this binding and marks the binding dirty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.discord.panels.OverlappingPanelsLayout;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.customviews.viewpager.MyViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * The binding of activity_add_chapter: the chapter manager (AddChapterBinding), its views found by id.
 */
public class ActivityAddChapterBinding extends AddChapterBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 16 are for the sixteen ids and slot 0 is the root, so the count of 17 passed to
     * mapBindings must stay one above the highest slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.searchView, 3);
        sViewsWithIds.put(R.id.searchHint, 4);
        sViewsWithIds.put(R.id.menuButton, 5);
        sViewsWithIds.put(R.id.optionsButton, 6);
        sViewsWithIds.put(R.id.sortButton, 7);
        sViewsWithIds.put(R.id.startPanel, 8);
        sViewsWithIds.put(R.id.centerPanel, 9);
        sViewsWithIds.put(R.id.panelOverlay, 10);
        sViewsWithIds.put(R.id.sectionList, 11);
        sViewsWithIds.put(R.id.sectionHint, 12);
        sViewsWithIds.put(R.id.addSectionButton, 13);
        sViewsWithIds.put(R.id.addChapterButton, 14);
        sViewsWithIds.put(R.id.snackbarAnchor, 15);
        sViewsWithIds.put(R.id.titleText, 16);
    }

    /**
     * -1 reports pending bindings until invalidateAll sets it to 1; executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public ActivityAddChapterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityAddChapterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow AddChapterBinding's parameter order, not slot order: the root, slot
        // 0, is cast to OverlappingPanelsLayout and passed eighth, after the three buttons.
        super(bindingComponent, root, 0,
                (MyViewPager) bindings[1],
                (TabLayout) bindings[2],
                (SearchView) bindings[3],
                (TextViewRichDrawable) bindings[4],
                (ImageButton) bindings[5],
                (ImageButton) bindings[6],
                (ImageButton) bindings[7],
                (OverlappingPanelsLayout) bindings[0],
                (FrameLayout) bindings[8],
                (FrameLayout) bindings[9],
                (ImageView) bindings[10],
                (RecyclerView) bindings[11],
                (TextView) bindings[12],
                (ImageView) bindings[13],
                (View) bindings[14],
                (View) bindings[15],
                (TextView) bindings[16]);
        // Clears the tag of panelsLayout once the views are mapped.
        this.panelsLayout.setTag(null);
        // Keeps this binding on the root so it can be looked up from the view.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one flag this binding tracks and schedules a rebind.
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
        // The activity sets these views itself; nothing is bound here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Finds the reading challenge card's five views by id once and keeps them as fields, with a
 * dirty-flag scheme for rebinding. The public constructor maps the view tree into an array, and
 * the private one casts each slot to its view type. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the instance lock, and no view is filled from data here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;

/**
 * The wallet's reading challenge card: minutes read today against the reward steps, and the button that collects the rewards reached.
 */
public class ReadingChallengeBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids take
     * slots 1 to 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.statusText, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.rewardButton, 5);
    }

    public final View root;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView titleText;
    public final android.widget.TextView statusText;
    public final com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar progressBar;
    public final com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable rewardButton;
    public long mDirtyFlags = -1L;

    public ReadingChallengeBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the array size: the root plus the five ids in sViewsWithIds. sIncludes is null
        // because the layout includes no other binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ReadingChallengeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing observable is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.container = (android.widget.LinearLayout) bindings[1];
        this.titleText = (android.widget.TextView) bindings[2];
        this.statusText = (android.widget.TextView) bindings[3];
        this.progressBar = (com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar) bindings[4];
        this.rewardButton = (com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable) bindings[5];
        this.root.setTag(null);
        // Stores this binding on the root view under the data binding tag, so it can be fetched
        // from the view later.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single dirty bit and schedules a rebind; until executeBindings clears the
            // flags, hasPendingBindings reports true.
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
        // Reads and resets the flags in one locked step, so a concurrent invalidateAll is either
        // seen here or left pending for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

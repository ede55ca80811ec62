/*
 * Binds the poll feed row's layout without any bound variables. The constructor lets mapBindings
 * fill five slots from the root, keeps the four tagged views, stores this binding on the root and
 * marks it dirty. executeBindings then only clears the dirty flag, because no view takes a value
 * from it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;

/**
 * The binding of poll_feed_item_layout: a poll in the feed, its author (titleText), question
 * (bodyText), the rows of its choices (choicesLayout) and its number of votes (votesText), which
 * PollFeedViewHolder fills.
 */
public class PollFeedItemLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.bodyText, 2);
        sViewsWithIds.put(R.id.choicesLayout, 3);
        sViewsWithIds.put(R.id.votesText, 4);
    }

    public final View rootLayout;
    public final TextView titleText;
    public final TextView bodyText;
    public final LinearLayout choicesLayout;
    public final TextView votesText;
    public long mDirtyFlags = -1L;

    public PollFeedItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PollFeedItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields (0), so onFieldChange can always answer false.
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.bodyText = (TextView) bindings[2];
        this.choicesLayout = (LinearLayout) bindings[3];
        this.votesText = (TextView) bindings[4];
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit. The field starts at -1, with all bits set, until the
            // constructor runs this.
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
        // Nothing in this layout is bound to a variable: PollFeedViewHolder sets its views.
        synchronized (this) {
            // Cleared under the same lock that invalidateAll sets it under, so hasPendingBindings
            // turns false only after this runs.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binding for a feed row whose only bound views are the title and body text. mapBindings finds the
 * root and the views with ids headline and mainTextRich, and the constructor hands them to
 * FeedRowBindingBase as titleRich and subtitleRich. setPost stores the post and sets the dirty
 * bit; requestRebind then leads to executeBindings, which copies the post's custom title and body
 * into those two views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;

/**
 * The feed rows that show only the title and text FeedPost builds for them (achievements, books,
 * insights, comments, profile updates), as FeedRowBindingBase: each layout's binding extends this.
 */
public class FeedTextRowBinding extends FeedRowBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The numbers are slots in the array mapBindings returns; slot 0 is the root, so the array
        // needs 3 slots.
        sViewsWithIds.put(R.id.headline, 1);
        sViewsWithIds.put(R.id.mainTextRich, 2);
    }

    public final View rootLayout;
    public long mDirtyFlags = -1L;

    public FeedTextRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FeedTextRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only three of the base class's fourteen view arguments are filled: slot 1 goes in as
        // headline, slot 2 as mainTextRich and slot 0 as rootLayout. The upvoting binding is null,
        // so the base skips setContainedBinding.
        super(bindingComponent, root, 0, null, null, null, (TextViewRichDrawable) bindings[1],
                (TextViewRichDrawable) bindings[2], null, null, null, null, null,
                (ConstraintLayout) bindings[0], null, null, null);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPost(FeedPost post) {
        this.post = post;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        FeedPost post = this.post;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any dirty bit rebinds both texts, and a null post clears them: setPost(null) followed by
        // a rebind leaves both views empty.
        if (dirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.titleRich, post != null ? post.getCustomTitle() : null);
            TextViewBindingAdapter.setText(this.subtitleRich, post != null ? post.getBody() : null);
        }
    }
}

/*
 * Binds one inflated card layout to a post model by writing the model's title and timestamp
 * straight into two views of the superclass in setModel. The static id table and mapBindings fill
 * an eight-slot array of views, and the private constructor hands those views to the superclass in
 * a fixed order. mDirtyFlags is guarded by the object's monitor: it starts at -1, invalidateAll
 * sets it to 1 and asks for a rebind, and executeBindings only resets it to 0. No view is updated
 * by executeBindings.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.agog.mathdisplay.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;

public class PostItemBinding extends RichCardBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a layout view id to its slot in the bindings array. Slot 0 is left out
        // here and ends up holding the root, which the constructor casts to ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.description, 2);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.card, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.commentCount, 5);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.voteCount, 6);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.timestamp, 7);
    }

    /**
     * Starts non-zero so hasPendingBindings reports true until the first executeBindings call.
     */
    public long mDirtyFlags = -1L;
    public com.evrovan.erudirereader.model.feed.remote.PostAbstractModel model;

    /** The post preview shown: its title and when it was made (CreatePostFragment's rows). */
    public void setModel(com.evrovan.erudirereader.model.feed.remote.PostAbstractModel model) {
        this.model = model;
        // A null model clears both views instead of leaving the previous post's text. A non-null
        // model has its unix timestamp formatted by BindingAdapters.setRelativeTime.
        subtitle.setText(model == null ? null : model.getTitle());
        if (model == null) date.setText(null);
        else BindingAdapters.setRelativeTime(date, model.getUnixTimestamp());
    }

    public PostItemBinding(DataBindingComponent bindingComponent, View root) {
        // The size of 8 covers slots 0 to 7 from the id table plus the root. A larger index in the
        // table would fall outside this array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PostItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[3]
                , (TextViewRichDrawable) bindings[5]
                , (TextView) bindings[2]
                , (SimpleDraweeView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
                , (TextViewRichDrawable) bindings[6]
        );
        this.root.setTag(null);
        // Tags the root with this binding under BindingTags.dataBinding, so the binding can later
        // be found from its view.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object o, int n2) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }
}

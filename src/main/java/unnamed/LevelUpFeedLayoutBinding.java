/*
 * Data binding for the level-up feed row. A static table maps five view ids to binding slots 1 to
 * 5, and the constructor hands those views to LevelUpFeedLayoutBindingBase. setPost marks the
 * binding dirty, so the next executeBindings copies the post's custom title and body into the
 * header and content texts. The level text, image and badge are not bound here.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The binding of level_up_feed_layout, a level reached in the feed (type 555), as LevelUpFeedLayoutBindingBase
 * (LevelUpFeedViewHolder): the header and text FeedPost builds for it; the row sets the level, image and badge.
 */
public class LevelUpFeedLayoutBinding extends LevelUpFeedLayoutBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the index in the array that mapBindings fills; slot 0 is the root.
        sViewsWithIds.put(R.id.userImage, 1);
        sViewsWithIds.put(R.id.badgeView, 2);
        sViewsWithIds.put(R.id.headerText, 3);
        sViewsWithIds.put(R.id.levelText, 4);
        sViewsWithIds.put(R.id.contentText, 5);
    }

    public long mDirtyFlags = -1L;

    public LevelUpFeedLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LevelUpFeedLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SimpleDraweeView) bindings[1], (ImageView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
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
            // Bit 1 is the only flag, and OR-ing it keeps any flag that is already pending.
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        FeedPost post = this.post;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setPost that lands after the
            // clear still leaves its flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // A null post, as unbind sets, clears both texts.
            TextViewBindingAdapter.setText(this.headerText, post != null ? post.getCustomTitle() : null);
            TextViewBindingAdapter.setText(this.contentText, post != null ? post.getBody() : null);
        }
    }
}

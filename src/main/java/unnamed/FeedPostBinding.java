/*
 * Binds a feed post to an item layout: the title, body, body preview, comment count and a meta
 * line made from the time, the repost count and the profession, plus an included upvoting layout
 * and two view stubs. Setters and change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes those bits, works out which values must be recomputed, and
 * pushes them into the views. The post's reference model is watched as a second observable, so
 * changes to it update the comment count and meta views without a new setPost call.
 */
package unnamed;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class FeedPostBinding extends FeedPostItemBinding {
    /**
     * Slot 0, the root, includes upvoting_layout, and that included binding is placed at index 6
     * of the mapped array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no binding expressions to indices 7 to 16, so together with
     * indices 0 to 6 they fill the 17 slots that mapBindings is given.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 post, 2 reference replaced or changed, 4 view model, 8 reference property 92, 16
     * full invalidation; 32 to 1024 are set only inside executeBindings to record the branch
     * chosen.
     */
    public long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"upvoting_layout"}, new int[]{6}, new int[]{R.layout.upvoting_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.user, 7);
        sViewsWithIds.put(R.id.badge, 8);
        sViewsWithIds.put(R.id.share, 9);
        sViewsWithIds.put(com.agog.mathdisplay.R.id.image, 10);
        sViewsWithIds.put(R.id.linkContainer, 11);
        sViewsWithIds.put(R.id.linkStump, 12);
        sViewsWithIds.put(R.id.respondStump, 13);
        sViewsWithIds.put(R.id.moreOption, 14);
        sViewsWithIds.put(R.id.barrier19, 15);
        sViewsWithIds.put(R.id.barrier20, 16);
    }

    public FeedPostBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and handed to the base binding by index.
    private FeedPostBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 3 is the number of observable local fields, matching ids 0 to 2 in onFieldChange.
        super(dataBindingComponent, view, 3, (AppCompatTextView) bindings[5], (ImageView) bindings[8], (Barrier) bindings[15], (Barrier) bindings[16], (TextViewRichDrawable) bindings[3], (TextViewRichDrawable) bindings[4], (TextView) bindings[2], (SimpleDraweeView) bindings[10], (FrameLayout) bindings[11], new ViewStubProxy((ViewStub) bindings[12]), (ImageView) bindings[14], (ConstraintLayout) bindings[0], new ViewStubProxy((ViewStub) bindings[13]), (TextViewRichDrawable) bindings[9], (TextView) bindings[1], (SimpleDraweeView) bindings[7], (UpvotingLayoutBinding) bindings[6]);
        // Every bit is set at first, and invalidateAll below then replaces this with 16.
        this.mDirtyFlags = -1;
        // The layout tags that mapBindings used to find these views are cleared once the views are
        // captured.
        this.bodyView.setTag(null);
        this.commentsCountView.setTag(null);
        this.bodyPreview.setTag(null);
        this.metaView.setTag(null);
        // Gives the stub proxy its owner so a layout inflated into the stub later is bound as a
        // child of this binding.
        this.linkStub.mContainingBinding = this;
        this.moreOptionView.setTag(null);
        this.respondStub.mContainingBinding = this;
        this.titleView.setTag(null);
        // Tags the root view so the binding can be looked up from it later.
        view.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setPost(FeedPost feedPost) {
        // Registers the post as local field 0, so its property changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, feedPost);
        this.post = feedPost;
        // Both fields get the same post; executeBindings reads only post.
        this.mPost = feedPost;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies property 9 so that observers of this binding's own properties see the new post.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are 0 for the post, 1 for the reference registered in executeBindings,
        // and 2 for the view model.
        if (localFieldId == 0) {
            return onChangePost(fieldId);
        }
        if (localFieldId == 1) {
            return onChangeReference(fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeViewModel(fieldId);
    }

    public final boolean onChangePost(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeReference(int fieldId) {
        // Field id 0 means the whole reference changed, which dirties the time, comment and meta
        // values through bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 92) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String timeText;
        boolean canShowRepost;
        boolean hasProfession;
        SpannableStringBuilder customTitle;
        String commentsText;
        BaseFirestoreModel reference;
        String profession;
        SpannableStringBuilder body;
        synchronized (this) {
            // The flags are read and cleared under the lock, so any change made during this pass
            // sets fresh bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FeedPost feedPost = this.post;
        // 27 is 1|2|8|16. After invalidateAll the flags are 16, so every mask below matches and
        // every view is bound.
        long postOrReferenceFlags = dirtyFlags & 27;
        if (postOrReferenceFlags != 0) {
            if ((dirtyFlags & 17) != 0 && feedPost != null) {
                customTitle = feedPost.getCustomTitle();
                body = feedPost.getBody();
            } else {
                customTitle = null;
                body = null;
            }
            reference = feedPost != null ? feedPost.getReference() : null;
            // Registration is renewed on each pass, so the listener follows the post's current
            // reference.
            updateRegistration(1, reference);
            if ((dirtyFlags & 19) != 0) {
                // With no reference the timestamp passed is 0.
                DateUtils timestamp = DateUtils.getInstanceAtSeconds(reference != null ? reference.getUnixTimestamp() : 0L);
                timeText = String.valueOf(timestamp != null ? timestamp.formatRelativeTime() : null) + " ";
            } else {
                timeText = null;
            }
            boolean isBook = reference instanceof BooksModel;
            if (postOrReferenceFlags != 0) {
                // Bit 256 records a book reference and bit 128 any other case, including null.
                dirtyFlags = isBook ? dirtyFlags | 256 : dirtyFlags | 128;
            }
            long commentsCount = reference != null ? reference.getCommentsCount() : 0L;
            // A BooksModel reference labels its count "Review", and any other reference labels it
            // "Comment".
            String countLabel = isBook ? "Review" : "Comment";
            if (reference != null) {
                commentsText = reference.formattedCount(commentsCount, countLabel);
            } else {
                commentsText = null;
            }
            // 19 is 1|2|16. A change to property 92 alone (bit 8) leaves this mask clear and skips
            // the meta line.
            long metaFlags = dirtyFlags & 19;
            if (metaFlags != 0) {
                if (feedPost != null) {
                    canShowRepost = feedPost.canShowRepost();
                    profession = feedPost.getProfession();
                } else {
                    canShowRepost = false;
                    profession = null;
                }
                if (metaFlags != 0) {
                    // Bit 64 is what later allows the repost text to be built; bit 32 means that
                    // text stays null.
                    dirtyFlags = canShowRepost ? dirtyFlags | 64 : dirtyFlags | 32;
                }
                // Null and empty professions both count as having no profession.
                hasProfession = !TextUtils.isEmpty(profession);
                if ((dirtyFlags & 19) != 0) {
                    dirtyFlags = hasProfession ? dirtyFlags | 1024 : dirtyFlags | 512;
                }
            } else {
                hasProfession = false;
                canShowRepost = false;
                profession = null;
            }
        } else {
            customTitle = null;
            body = null;
            reference = null;
            commentsText = null;
            timeText = null;
            hasProfession = false;
            canShowRepost = false;
            profession = null;
        }
        // The repost text is built only when bit 64 was set above, that is when the meta values
        // were recomputed and the post allows reposts.
        String repostText = (dirtyFlags & 64) != 0 ? StringUtils2.join("| ", feedPost != null ? feedPost.getRepostCount() : null) : null;
        String professionText = (dirtyFlags & 1024) != 0 ? StringUtils2.join("| ", profession) : null;
        long metaDirty = dirtyFlags & 19;
        String metaText;
        if (metaDirty != 0) {
            String professionPart = !hasProfession ? "" : professionText;
            // The parts are joined in this order: time, the repost part (empty unless reposts are
            // shown), a space, then the profession part (empty when there is none).
            metaText = StringUtils2.join(StringUtils2.join(StringUtils2.join(timeText, !canShowRepost ? "" : repostText), " "), professionPart);
        } else {
            metaText = null;
        }
        // 17 is 1|16. The title and both body views change only when the post or a full
        // invalidation is dirty, not when only the reference changes.
        if ((dirtyFlags & 17) != 0) {
            BindingAdapters.setText(this.bodyView, body);
            BindingAdapters.setText(this.bodyPreview, body);
            TextViewBindingAdapter.setText(this.titleView, customTitle);
        }
        if ((dirtyFlags & 27) != 0) {
            TextViewBindingAdapter.setText(this.commentsCountView, commentsText);
        }
        if (metaDirty != 0) {
            BindingAdapters.setText(this.metaView, (CharSequence) metaText);
            // The upvoting layout receives the reference model, and only when the meta mask is
            // dirty.
            this.upvotingLayout.setModel(reference);
        }
        // Child bindings are run on every pass. Each one skips its own work when it has nothing
        // pending.
        this.upvotingLayout.executeBindingsInternal();
        ViewDataBinding linkBinding = this.linkStub.getBinding();
        if (linkBinding != null) {
            linkBinding.executeBindingsInternal();
        }
        ViewDataBinding respondBinding = this.respondStub.getBinding();
        if (respondBinding != null) {
            respondBinding.executeBindingsInternal();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work counts as pending when this binding has flags or the included upvoting
        // layout has pending work; the stub bindings are not checked.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.upvotingLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 falls in masks 27, 17 and 19 alike, so one invalidation rebinds every view here.
            this.mDirtyFlags = 16;
        }
        this.upvotingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included upvoting layout gets the same owner so its own LiveData bindings follow the
        // same lifecycle.
        this.upvotingLayout.setLifecycleOwner(lifecycleOwner);
    }
}

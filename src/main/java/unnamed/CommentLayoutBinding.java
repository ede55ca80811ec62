/*
 * Binds one comment row by copying values from a CommentModel and a CommentViewHolder onto the
 * comment item views, an included upvoting layout and three view stubs. Setters and
 * observable-field callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of those bits and writes only the views whose inputs changed. The comment
 * is registered as observable local field 1 and the upvoting binding as local field 0, so property
 * changes on either arrive through onFieldChange. Nested bindings are executed after this row's
 * own views.
 */
package unnamed;

import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.comment.handler.CommentViewModel;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommentLayoutBinding extends CommentItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bits: 1 means the upvoting binding changed, 2 the comment was replaced, 8 the
     * holder was replaced, 0x10, 0x20 and 0x40 mean comment properties 84, 92 and 91 changed, and
     * 0x80 means full invalidation. Bits from 0x100 upward are set only inside executeBindings, to
     * record which branch a derived value took. The field starts at -1 until the constructor's
     * invalidateAll sets it to 0x80.
     */
    public long mDirtyFlags = -1L;

    static {
        // There are twenty binding slots. Slot 1, the card, includes upvoting_layout, whose
        // binding lands in slot 7. sViewsWithIds maps plain view ids to slots 8 through 19, so
        // mapBindings can place those views.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, new String[] {"upvoting_layout"}, new int[] {7}, new int[] {com.evrovan.erudirereader.R.layout.upvoting_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.header, 8);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.adsProxy, 9);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.commentHeader, 10);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.post_image, 11);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.userbadge, 12);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.username, 13);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.moreOption, 14);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.linkcard_list, 15);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.barrier10, 16);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.viewStubWrapper, 17);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.ratingViewStub, 18);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.barrier12, 19);
    }

    public CommentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills the 20-slot array, which the private
        // constructor then casts into typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private CommentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot assigned to that view, or the cast fails. The value 2 is
        // the number of observable local fields: upvoting at 0 and comment at 1.
        super(bindingComponent, root, 2, new ViewStubProxy((ViewStub) bindings[9]), (TextViewRichDrawable) bindings[3], (Barrier) bindings[16], (Barrier) bindings[19], (ConstraintLayout) bindings[1], new ViewStubProxy((ViewStub) bindings[10]), (LinearLayout) bindings[8], (RecyclerView) bindings[15], (ImageView) bindings[14], (ImageView) bindings[4], (SimpleDraweeView) bindings[11], new ViewStubProxy((ViewStub) bindings[18]), (TextView) bindings[6], (TextView) bindings[5], (LinearLayout) bindings[0], (TextView) bindings[2], (ImageView) bindings[12], (TextView) bindings[13], (LinearLayout) bindings[17], (UpvotingLayoutBinding) bindings[7]);
        // Each stub proxy gets this binding as its container, so a layout it inflates later can be
        // bound from this row.
        this.adStub.mContainingBinding = this;
        // Clearing the tags that mapBindings read leaves these views untagged. The root is instead
        // tagged with this binding so the binding can be found from the view.
        this.commentText.setTag(null);
        this.card.setTag(null);
        this.headerStub.mContainingBinding = this;
        this.detailButton.setTag(null);
        this.ratingStub.mContainingBinding = this;
        this.replyButton.setTag(null);
        this.repliesToggle.setTag(null);
        this.container.setTag(null);
        this.dateView.setTag(null);
        root.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setComment(CommentModel comment) {
        // Registering the comment as local field 1 routes its later property changes to
        // onFieldChange. Bit 2 then refreshes every view that depends on the comment.
        updateRegistration(1, comment);
        this.comment = comment;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The row counts as pending if any of its own bits is set or if the included upvoting
        // binding still has work.
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
        }
        if (this.voteLayout.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Every mask tested in executeBindings contains 0x80, so
            // all views are rewritten.
            this.mDirtyFlags = 128L;
        }
        this.voteLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void setEventHandler(CommentRatingHelper eventHandler) {}

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed on so the included upvoting binding observes the same
        // lifecycle.
        this.voteLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(CommentViewHolder holder) {
        this.holder = holder;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Maps a comment property id to a dirty bit: 0 (whole object) to 2, 84 to 0x10 (highlight), 92
     * to 0x20 (reply count) and 91 to 0x40 (open-for-sub state). Any other id returns false, so no
     * rebind is requested.
     */
    public final boolean onChangeComment(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        if (fieldId == 84) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == 92) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == 91) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeUpvoting(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 1 is the comment registered in setComment. Case 0 breaks out of the switch to
        // the upvoting handler below. Any other id is ignored.
        switch (localFieldId) {
            default:
                return false;
            case 1:
                CommentModel commentModel = (CommentModel) object;
                return onChangeComment(fieldId);
            case 0:
                break;
        }
        UpvotingLayoutBinding upvotingBinding = (UpvotingLayoutBinding) object;
        return onChangeUpvoting(fieldId);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock. A change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CommentModel comment = this.comment;
        CommentViewHolder holder = this.holder;
        boolean hideRepliesContainer = true;
        boolean isCurrentUser;
        long commentsCount;
        boolean highlight;
        boolean commentOpenForSub;
        int repliesLabelColor;
        CharSequence prettyComment;
        boolean hasReplies;
        if ((0xfaL & dirtyFlags) != 0L) {
            long userDirty = dirtyFlags & 0x8aL;
            if (userDirty != 0L) {
                // Bit 0x2000 marks the current user's comment and 0x1000 any other user's. Only
                // 0x1000 later enables reading the content query's reverse-order flag.
                isCurrentUser = HelperMethodUtil.isCurrentUser(comment != null ? comment.getUserUid() : null);
                if (userDirty != 0L) {
                    if (isCurrentUser) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                isCurrentUser = false;
            }
            prettyComment = (dirtyFlags & 0x82L) != 0L && comment != null ? comment.getPrettyComment() : null;
            long countDirty = dirtyFlags & 0xa2L;
            if (countDirty != 0L) {
                if (comment != null) {
                    commentsCount = comment.getCommentsCount();
                } else {
                    commentsCount = 0L;
                }
                // Example: a count of 3 gives hasReplies true and the bluegrey400 label color. A
                // count of 0, or a null comment, gives bluegrey200.
                hasReplies = commentsCount > 0L;
                boolean atLeastOneReply;
                if (commentsCount >= 1L) {
                    atLeastOneReply = true;
                } else {
                    atLeastOneReply = false;
                }
                if (countDirty != 0L) {
                    dirtyFlags |= atLeastOneReply ? 32768L : 16384L;
                }
                repliesLabelColor = ViewDataBinding.getColorFromResource(this.repliesToggle,
                        atLeastOneReply ? com.evrovan.erudirereader.R.color.material_bluegrey400
                        : com.evrovan.erudirereader.R.color.material_bluegrey200);
            } else {
                commentsCount = 0L;
                repliesLabelColor = 0;
                hasReplies = false;
            }
            highlight = (dirtyFlags & 0x92L) != 0L && comment != null ? comment.isHighlight() : false;
            if ((dirtyFlags & 0xc2L) != 0L && comment != null) {
                commentOpenForSub = comment.isCommentOpenForSub();
            } else {
                commentOpenForSub = false;
            }
        } else {
            commentsCount = 0L;
            prettyComment = null;
            isCurrentUser = false;
            hasReplies = false;
            highlight = false;
            commentOpenForSub = false;
            repliesLabelColor = 0;
        }
        boolean hideActions;
        int votesVisibility;
        if ((dirtyFlags & 0xeaL) != 0L) {
            if (holder != null) {
                // The holder decides whether actions are hidden for this comment. Without a holder
                // they stay shown.
                hideActions = holder.shouldHideActions(comment);
            } else {
                hideActions = false;
            }
            if ((dirtyFlags & 0x8aL) != 0L) {
                dirtyFlags |= hideActions ? 512L : 256L;
            }
            if ((dirtyFlags & 0xeaL) != 0L) {
                if (hideActions) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x8aL) != 0L) {
                // Hidden actions make the reply button INVISIBLE (4) rather than GONE (8), so it
                // keeps its space in the layout.
                votesVisibility = hideActions ? 4 : 0;
            } else {
                votesVisibility = 0;
            }
        } else {
            hideActions = false;
            votesVisibility = 0;
        }
        boolean subComment;
        if ((dirtyFlags & 0x10000L) != 0L && comment != null) {
            subComment = comment.isSubComment();
        } else {
            subComment = false;
        }
        boolean disableVotes;
        // Only for another user's comment: votes are disabled when the view model's content query
        // has reverseOrder set. For the current user's comment, disableVotes is forced true just
        // below.
        if ((0x1000L & dirtyFlags) != 0L) {
            CommentViewModel commentViewModel;
            if (holder != null) {
                commentViewModel = holder.viewModel;
            } else {
                commentViewModel = null;
            }
            ContentQuery contentQuery = commentViewModel != null ? commentViewModel.getDataBuilder() : null;
            if (contentQuery != null) {
                disableVotes = contentQuery.reverseOrder;
            } else {
                disableVotes = false;
            }
        } else {
            disableVotes = false;
        }
        long votesDirty = dirtyFlags & 0x8aL;
        int votesLabelColor;
        if (votesDirty != 0L) {
            if (isCurrentUser) {
                disableVotes = true;
            }
            if (votesDirty != 0L) {
                dirtyFlags |= disableVotes ? 33554432L : 16777216L;
            }
            // Disabled votes take the theme's disabledIconColor attribute, otherwise bluegrey400.
            // The result colors the reply button's text.
            votesLabelColor = disableVotes ? HelperMethodUtil.resolveThemeColor(this.mRoot.getContext(), com.evrovan.erudirereader.R.attr.disabledIconColor)
                    : ViewDataBinding.getColorFromResource(this.replyButton, com.evrovan.erudirereader.R.color.material_bluegrey400);
        } else {
            votesLabelColor = 0;
        }
        if ((dirtyFlags & 0xeaL) != 0L) {
            if (hideActions) {
                // Hidden actions are treated like a sub-comment, which hides both the replies
                // label and the detail button.
                subComment = true;
            }
            if ((dirtyFlags & 0xaaL) != 0L) {
                dirtyFlags |= subComment ? 524288L : 262144L;
            }
            if ((dirtyFlags & 0xcaL) != 0L) {
                dirtyFlags |= subComment ? 8388608L : 4194304L;
            }
        } else {
            subComment = false;
        }
        boolean hideRepliesLabel;
        // A top-level row also hides the label when its reply count is zero; with a null comment
        // the fallback count is 0. Example: count 0 gives GONE (8), count 2 gives VISIBLE (0).
        if ((0x40000L & dirtyFlags) != 0L && (comment != null ? comment.getCommentsCount() : commentsCount) == 0L) {
            hideRepliesLabel = true;
        } else {
            hideRepliesLabel = false;
        }
        if ((0x400000L & dirtyFlags) != 0L && comment != null) {
            commentOpenForSub = comment.isCommentOpenForSub();
        }
        long labelDirty = dirtyFlags & 0xaaL;
        int repliesLabelVisibility;
        if (labelDirty != 0L) {
            if (subComment) {
                hideRepliesLabel = true;
            }
            if (labelDirty != 0L) {
                dirtyFlags |= hideRepliesLabel ? 2097152L : 1048576L;
            }
            if (hideRepliesLabel) {
                repliesLabelVisibility = 8;
            } else {
                repliesLabelVisibility = 0;
            }
        } else {
            repliesLabelVisibility = 0;
        }
        long containerDirty = dirtyFlags & 0xcaL;
        int repliesContainerVisibility;
        if (containerDirty != 0L) {
            if (!subComment) {
                // hideRepliesContainer starts true, so a sub-comment always hides the detail
                // button. A top-level row hides it only while commentOpenForSub is true.
                hideRepliesContainer = commentOpenForSub;
            }
            if (containerDirty != 0L) {
                dirtyFlags |= hideRepliesContainer ? 2048L : 1024L;
            }
            if (hideRepliesContainer) {
                repliesContainerVisibility = 8;
            } else {
                repliesContainerVisibility = 0;
            }
        } else {
            repliesContainerVisibility = 0;
        }
        if ((dirtyFlags & 0x82L) != 0L) {
            BindingAdapters.setRichText(this.commentText, prettyComment);
            TextView textView = this.dateView;
            if (comment == null) {
                textView.setVisibility(View.GONE);
            } else {
                // The text is the relative time of the comment's seconds timestamp, with " -
                // EDITED" appended when the comment was edited. A null comment hides the date view
                // instead.
                textView.setText(DateUtils.getInstanceAtSeconds(comment.getUnixTimestamp()).formatRelativeTime().append(comment.isEdited() ? " - EDITED" : ""));
                textView.setVisibility(View.VISIBLE);
            }
            // The upvoting binding receives the same comment, but only when the comment itself
            // changed or everything was invalidated.
            this.voteLayout.setComment(comment);
        }
        if ((0x92L & dirtyFlags) != 0L) {
            BindingAdapters.setHighlighted(this.card, highlight);
        }
        if ((0xa2L & dirtyFlags) != 0L) {
            BindingAdapters.setActiveState(this.detailButton, hasReplies);
            this.repliesToggle.setTextColor(repliesLabelColor);
        }
        if ((dirtyFlags & 0xcaL) != 0L) {
            this.detailButton.setVisibility(repliesContainerVisibility);
        }
        if ((dirtyFlags & 0x8aL) != 0L) {
            this.replyButton.setVisibility(votesVisibility);
            this.replyButton.setTextColor(votesLabelColor);
        }
        if ((dirtyFlags & 0xaaL) != 0L) {
            this.repliesToggle.setVisibility(repliesLabelVisibility);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            TextView textView = this.repliesToggle;
            if (comment != null) {
                // The text switches between the hide-replies and show-replies wording from
                // CommentRatingHelper, depending on whether the thread is open. A null comment
                // leaves the existing text in place.
                if (commentOpenForSub) {
                    CommentRatingHelper.getInstance();
                    textView.setText(CommentRatingHelper.getHideRepliesLabel(comment));
                } else {
                    CommentRatingHelper.getInstance();
                    textView.setText(CommentRatingHelper.getRepliesLabel(comment));
                }
            }
        }
        // Nested bindings run last. A stub's binding is executed only after the stub has been
        // inflated, because its proxy's binding is null before that.
        executeBindingsOn(this.voteLayout);
        ViewDataBinding adsBinding = this.adStub.mViewDataBinding;
        if (adsBinding != null) {
            executeBindingsOn(adsBinding);
        }
        ViewDataBinding headerBinding = this.headerStub.mViewDataBinding;
        if (headerBinding != null) {
            executeBindingsOn(headerBinding);
        }
        ViewDataBinding ratingBinding = this.ratingStub.mViewDataBinding;
        if (ratingBinding != null) {
            executeBindingsOn(ratingBinding);
        }
    }
}

/*
 * Data binding class for a question header row, which also hosts an included user_layout binding.
 * It binds a QuestionModel to the count texts, the tag chips, the date and the header title.
 * setModel and the model's property changes set bits in dirtyFlags. executeBindings reads and
 * clears those bits under the lock, refreshes only the views whose masks intersect them, and then
 * refreshes the included binding. Bit 1 stands for the whole model, bits 4, 8 and 16 for single
 * model fields, bit 2 for the user layout and bit 32 for invalidateAll.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

public class ItemQuestionHeaderBinding extends BindingWithUserLayout {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    public final TextViewRichDrawable titleView;
    public final TextViewRichDrawable tagsView;
    public final TextViewRichDrawable commentCountView;

    static {
        // The root (slot 0) includes user_layout, and that layout's binding lands in slot 8 of the
        // mapped views.
        includedLayouts.setIncludes(0, new String[]{"user_layout"}, new int[]{8}, new int[]{com.evrovan.erudirereader.R.layout.user_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.evrovan.erudirereader.R.id.username, 9);
        viewsWithIds.put(com.evrovan.erudirereader.R.id.flexy, 10);
        viewsWithIds.put(com.evrovan.erudirereader.R.id.moreOption, 11);
        viewsWithIds.put(com.evrovan.erudirereader.R.id.barrier5, 12);
    }

    public ItemQuestionHeaderBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, includedLayouts, viewsWithIds));
    }

    private ItemQuestionHeaderBinding(DataBindingComponent component, View view, Object[] views) {
        // Slots 2, 3 and 4 become this class's own fields, and every other slot goes to the
        // superclass.
        super(component, view, 2, (UserLayoutBinding) views[8], (Barrier) views[12], (FlexboxLayout) views[10], (ImageView) views[11], (ConstraintLayout) views[0], (TextViewRichDrawable) views[5], (ChipGroup) views[7], (TextViewRichDrawable) views[1], (TextViewRichDrawable) views[6], (TextView) views[9]);
        this.dirtyFlags = -1;
        this.titleView = (TextViewRichDrawable) views[2];
        this.titleView.setTag((Object) null);
        this.tagsView = (TextViewRichDrawable) views[3];
        this.tagsView.setTag((Object) null);
        this.commentCountView = (TextViewRichDrawable) views[4];
        this.commentCountView.setTag((Object) null);
        this.headerLayout.setTag((Object) null);
        this.upvoteView.setTag((Object) null);
        this.tagsGroup.setTag((Object) null);
        this.dateView.setTag((Object) null);
        // Unlike the other bound views, the header view gets the tag "Header" instead of having
        // its tag cleared.
        this.headerView.setTag("Header");
        view.setTag(BindingIds.dataBinding, this);
        // Replaces the -1 set above with bit 32, which every refresh mask contains, so the first
        // executeBindings refreshes all views.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the model registered in setModel, and local id 1 is routed to the user
        // layout handler. Any other id is ignored.
        if (localFieldId == 0) {
            return onChangeModelFields(fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeUserLayout(fieldId);
    }

    public final boolean onChangeUserLayout(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 is in none of the masks that executeBindings tests. It only makes
            // hasPendingBindings return true until the next pass clears it.
            this.dirtyFlags |= 2;
            return true;
        }
    }

    /**
     * Each recognised field id sets its own bit, and that bit chooses which texts are recomputed.
     * Id 0 sets bit 1 (all views), 62 sets bit 4 (the text in titleView), 92 sets bit 8 (comment
     * count) and 22 sets bit 16 (upvote count). Any other id returns false.
     */
    public final boolean onChangeModelFields(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        } else if (fieldId == 62) {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        } else if (fieldId == 92) {
            synchronized (this) {
                this.dirtyFlags |= 8;
                return true;
            }
        } else if (fieldId != 22) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16;
                return true;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Taking a snapshot and clearing it under the lock means changes that arrive while the
            // views refresh are kept for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuestionModel questionModel = this.model;
        int tagsVisibility = 0;
        String viewsText = null;
        String repostsText;
        String upvotesText;
        String commentsText;
        long unixTimestamp;
        String title;
        List<String> tags;
        // Mask 61 is bits 1, 4, 8, 16 and 32. When none of them is set, every later mask misses
        // and only the included binding is refreshed.
        if ((61 & dirty) != 0) {
            // Bits 1 and 32 (mask 33) require the whole model to be read again, for the tags,
            // reposts, timestamp and title.
            long modelDirty = dirty & 33;
            if (modelDirty != 0) {
                long repostCount;
                if (questionModel != null) {
                    tags = questionModel.getTags();
                    repostCount = questionModel.getRepostCount();
                    unixTimestamp = questionModel.getUnixTimestamp();
                    title = questionModel.getTitle();
                } else {
                    repostCount = 0;
                    unixTimestamp = 0;
                    tags = null;
                    title = null;
                }
                // Null tags count as not empty, so the chip group stays visible (0). Only an empty
                // list hides it, with 8 (View.GONE).
                boolean isEmpty = tags != null ? tags.isEmpty() : false;
                if (modelDirty != 0) {
                    dirty = isEmpty ? dirty | 128 : dirty | 64;
                }
                repostsText = questionModel != null ? questionModel.formattedCount(repostCount, "Repost") : null;
                if (isEmpty) {
                    tagsVisibility = 8;
                }
            } else {
                unixTimestamp = 0;
                tags = null;
                title = null;
                repostsText = null;
            }
            // Example: a change to field id 92 leaves dirty as 8. modelDirty is then 0 and the
            // repost, tag, date and title values stay null. Mask 41 still matches, so only the
            // comment count is recomputed and applied.
            if ((dirty & 41) != 0) {
                long commentsCount = questionModel != null ? questionModel.getCommentsCount() : 0;
                commentsText = questionModel != null ? questionModel.formattedCount(commentsCount, "Comment") : null;
            } else {
                commentsText = null;
            }
            if ((49 & dirty) != 0) {
                long votesCount = questionModel != null ? questionModel.getVotesCount() : 0;
                upvotesText = questionModel != null ? questionModel.formattedCount(votesCount, "Upvote") : null;
            } else {
                upvotesText = null;
            }
            if ((dirty & 37) != 0) {
                long viewsCount = questionModel != null ? questionModel.getViewsCount() : 0;
                if (questionModel != null) {
                    viewsText = questionModel.formattedCount(viewsCount, "View");
                }
            }
        } else {
            unixTimestamp = 0;
            viewsText = null;
            tags = null;
            repostsText = null;
            title = null;
            commentsText = null;
            upvotesText = null;
            tagsVisibility = 0;
        }
        if ((dirty & 37) != 0) {
            // titleView receives the formatted views count.
            BindingAdapters.setText(this.titleView, viewsText);
        }
        if ((33 & dirty) != 0) {
            BindingAdapters.setText(this.tagsView, repostsText);
            this.tagsGroup.setVisibility(tagsVisibility);
            // The tag list passed here is null when there is no model.
            HelperMethodUtil.populateChips(this.tagsGroup, tags);
            BindingAdapters.setTimestamp(this.dateView, unixTimestamp);
            BindingAdapters.setTextAsync((TextView) this.headerView, (CharSequence) title);
        }
        if ((41 & dirty) != 0) {
            BindingAdapters.setText(this.commentCountView, commentsText);
        }
        if ((dirty & 49) != 0) {
            BindingAdapters.setText(this.upvoteView, upvotesText);
        }
        // The included user layout is refreshed on every pass, whatever bits were dirty.
        this.userLayout.executeBindingsInternal();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        // Also invalidates the included binding, so its views are rebound on the next pass too.
        this.userLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.userLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setModel(QuestionModel questionModel) {
        // Registers the model at local id 0 so that its property changes reach onFieldChange. Bit
        // 1 then marks every model-derived view for refresh.
        updateRegistration(0, questionModel);
        this.model = questionModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
}

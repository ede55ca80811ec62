/*
 * Binds a question detail screen to three view models: a question detail model whose LiveData
 * supplies the question, its author, its comments and the current user, plus follow and vote
 * models that are passed on to included layouts. Each source that can change owns one bit in
 * mDirtyFlags. onFieldChange, the setters and invalidateAll set bits and request a rebind.
 * executeBindings takes and clears the bits, recomputes only the values whose masks overlap them,
 * writes those values into views, and then runs the five included bindings. The flags are guarded
 * by synchronizing on this binding.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

public class QuestionDetailBinding extends QuestionDetailBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout contentFrame;
    public final LinearLayout deletionLayout;
    public final TextViewRichDrawable viewsCountText;
    public final TextViewRichDrawable repostCountText;
    public final TextViewRichDrawable commentsCountText;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with the single full-refresh bit 131072.
     */
    public long mDirtyFlags = -1;

    static {
        // Records which of the 27 binding slots host included layouts. Slot 1 includes the ad
        // layout as binding 15. Slot 2 includes a user layout and the follow layout as 13 and 14.
        // Slot 10 includes a user layout as 16, and slot 12 includes the upvoting layout as 17.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(1, new String[]{"ad_unified_large_itemsx3"}, new int[]{15}, new int[]{com.evrovan.erudirereader.R.layout.ad_unified_large_itemsx3});
        sIncludes.setIncludes(2, new String[]{"user_layout", "follow_layout"}, new int[]{13, 14}, new int[]{com.evrovan.erudirereader.R.layout.user_layout, com.evrovan.erudirereader.R.layout.follow_layout});
        sIncludes.setIncludes(10, new String[]{"user_layout"}, new int[]{16}, new int[]{com.evrovan.erudirereader.R.layout.user_layout});
        sIncludes.setIncludes(12, new String[]{"upvoting_layout"}, new int[]{17}, new int[]{com.evrovan.erudirereader.R.layout.upvoting_layout});
        // Views located by resource id rather than by binding tag, each mapped to a slot from 18
        // to 26 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.nestedScroll, 18);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.linkcard_list, 19);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.tag, 20);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.linearLayout9, 21);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.comment_edit_text, 22);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.commentFrame, 23);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.showComment, 24);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.subscribe, 25);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.postAbout, 26);
    }

    public QuestionDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills an array of 27 slots, laid out as
        // sIncludes and sViewsWithIds describe. The private constructor then reads views from that
        // array by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private QuestionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed here is the number of local observable field ids, matching cases 0 to 11
        // in onFieldChange. Each cast must match the view type in its slot; a wrong slot index
        // fails with a ClassCastException as soon as the layout is inflated.
        super(bindingComponent, root, 12, (ConstraintLayout) bindings[10], (UserLayoutBinding) bindings[16], (AdLayoutBinding) bindings[15], (TextView) bindings[22],
                (BottomNavigationView) bindings[23], (LinearLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[6], (FollowLayoutBinding) bindings[14],
                (ConstraintLayout) bindings[2], (FlexboxLayout) bindings[21], (RecyclerView) bindings[19], (NestedScrollView) bindings[18],
                (ImageView) bindings[26], (RecyclerView) bindings[11], (ImageView) bindings[24], (ImageView) bindings[25], (ChipGroup) bindings[20],
                (TextView) bindings[5], (UserLayoutBinding) bindings[13], (TextView) bindings[4], (UpvotingLayoutBinding) bindings[17]);
        // Clears the layout tags that mapBindings used to find each view, so those tags no longer
        // sit on the views after binding.
        this.commentInputLayout.setTag(null);
        this.adContainer.setTag(null);
        this.timestampText.setTag(null);
        this.descriptionText.setTag(null);
        this.authorContainer.setTag(null);
        // These views are held by this class rather than its base, and their tags are cleared in
        // the same way.
        this.contentFrame = (FrameLayout) bindings[0];
        this.contentFrame.setTag(null);
        this.deletionLayout = (LinearLayout) bindings[12];
        this.deletionLayout.setTag(null);
        this.viewsCountText = (TextViewRichDrawable) bindings[7];
        this.viewsCountText.setTag(null);
        this.repostCountText = (TextViewRichDrawable) bindings[8];
        this.repostCountText.setTag(null);
        this.commentsCountText = (TextViewRichDrawable) bindings[9];
        this.commentsCountText.setTag(null);
        this.commentsList.setTag(null);
        this.titleText.setTag(null);
        this.authorNameText.setTag(null);
        // Stores this binding on the root view under BindingTags.dataBinding, so code holding only
        // the root view can get the binding back.
        root.setTag(BindingTags.dataBinding, this);
        // Must come last: it calls invalidateAll on every included binding, so all of them have to
        // be assigned by the super call first.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only this binding's own flags. The included bindings are then asked in a
        // fixed order, and the first one with pending work ends the check with true.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.authorLayout.hasPendingBindings()) {
            return true;
        }
        if (this.followLayout.hasPendingBindings()) {
            return true;
        }
        if (this.adLayout.hasPendingBindings()) {
            return true;
        }
        if (this.currentUserLayout.hasPendingBindings()) {
            return true;
        }
        if (this.upvotingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any single bits already set. 0x20000 is part of
            // every mask in executeBindings, so the next pass recomputes and rewrites everything
            // anyway.
            this.mDirtyFlags = 131072;
        }
        this.authorLayout.invalidateAll();
        this.followLayout.invalidateAll();
        this.adLayout.invalidateAll();
        this.currentUserLayout.invalidateAll();
        this.upvotingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Turns a change on local field id N into its own flag bit, 1 shifted left by N. For
        // example, a change to the question model at id 7 goes to onDirtyFlag128. Ids outside 0 to
        // 11 are ignored.
        switch (localFieldId) {
            case 0: {
                AdLayoutBinding binding = (AdLayoutBinding) object;
                return onDirtyFlag1(fieldId);
            }
            case 1: {
                LiveData<?> liveData = (LiveData<?>) object;
                return onDirtyFlag2(fieldId);
            }
            case 2: {
                UserLayoutBinding binding = (UserLayoutBinding) object;
                return onDirtyFlag4(fieldId);
            }
            case 3: {
                UserLayoutBinding binding = (UserLayoutBinding) object;
                return onDirtyFlag8(fieldId);
            }
            case 4: {
                FollowLayoutBinding binding = (FollowLayoutBinding) object;
                return onDirtyFlag16(fieldId);
            }
            case 5: {
                LiveData<?> liveData = (LiveData<?>) object;
                return onDirtyFlag32(fieldId);
            }
            case 6: {
                UserModel user = (UserModel) object;
                return onDirtyFlag64(fieldId);
            }
            case 7: {
                QuestionModel question = (QuestionModel) object;
                return onDirtyFlag128(fieldId);
            }
            case 8: {
                UpvotingLayoutBinding binding = (UpvotingLayoutBinding) object;
                return onDirtyFlag256(fieldId);
            }
            case 9: {
                LiveData<?> liveData = (LiveData<?>) object;
                return onDirtyFlag512(fieldId);
            }
            case 10: {
                LiveData<?> liveData = (LiveData<?>) object;
                return onDirtyFlag1024(fieldId);
            }
            case 11: {
                UserModel user = (UserModel) object;
                return onDirtyFlag2048(fieldId);
            }
            default:
                return false;
        }
    }

    /**
     * Only field id 0, which Data Binding sends for a change to the whole object, marks the bit.
     * Bits 1, 4, 8, 16 and 256 belong to included bindings and appear in no mask in
     * executeBindings; the included bindings refresh themselves through executeBindingsOn at the
     * end of each pass.
     */
    public final boolean onDirtyFlag1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onDirtyFlag2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onDirtyFlag4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onDirtyFlag8(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onDirtyFlag16(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    public final boolean onDirtyFlag32(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    public final boolean onDirtyFlag64(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * The question model reports three kinds of change, and each one sets a different bit, so a
     * change to one count does not redo the whole question section.
     */
    public final boolean onDirtyFlag128(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 62) {
            synchronized (this) {
                mDirtyFlags |= 32768;
            }
            return true;
        } else if (fieldId == 92) {
            synchronized (this) {
                mDirtyFlags |= 65536;
            }
            return true;
        }
        return false;
    }

    public final boolean onDirtyFlag256(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    public final boolean onDirtyFlag512(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    public final boolean onDirtyFlag1024(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    public final boolean onDirtyFlag2048(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to each included binding, so the LiveData they observe follows the
        // same lifecycle as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        this.authorLayout.setLifecycleOwner(lifecycleOwner);
        this.followLayout.setLifecycleOwner(lifecycleOwner);
        this.adLayout.setLifecycleOwner(lifecycleOwner);
        this.currentUserLayout.setLifecycleOwner(lifecycleOwner);
        this.upvotingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPostVoteViewModel(PostVoteViewModel postVoteViewModel) {
        // Bit 8192 is 0x2000, which appears only in mask 0x22000. Setting this model therefore
        // only hands the new model to the upvoting layout on the next pass.
        this.mPostVoteViewModel = postVoteViewModel;
        synchronized (this) {
            mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setUserFollowViewModel(UserFollowViewModel userFollowViewModel) {
        // Bit 4096 is 0x1000, which appears only in mask 0x21000. The new model only reaches the
        // follow layout.
        mUserFollowViewModel = userFollowViewModel;
        synchronized (this) {
            mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setQuestionDetailViewModel(QuestionDetailViewModel questionDetailViewModel) {
        // Bit 16384 is 0x4000, which is part of every data mask. A new detail model makes the next
        // pass reread and re-register all four of its LiveData sources.
        this.mQuestionDetailViewModel = questionDetailViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking a snapshot and zeroing the flags under the lock means that a change arriving
        // during the pass sets a fresh bit and asks for another pass, instead of being wiped out
        // when this pass finishes.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the view models into locals keeps one consistent set for the whole pass, even if
        // a setter runs partway through.
        UserFollowViewModel userFollowViewModel = mUserFollowViewModel;
        PostVoteViewModel postVoteViewModel = mPostVoteViewModel;
        QuestionDetailViewModel questionDetailViewModel = this.mQuestionDetailViewModel;
        UserModel currentUser;
        QuestionModel question;
        CharSequence questionDescription;
        boolean questionIsNull;
        int followVisibility;
        int questionTitleVisibility;
        UserModel author;
        SpannableStringBuilder authorName;
        int commentVisibility;
        int questionDescriptionVisibility;
        String questionTitle;
        long unixTimestamp;
        String repostText;
        String commentText;
        String viewText;
        // 0x3cee2 is the union of every bit the detail-model values depend on. When none of those
        // bits is set, the defaults in the last else branch are used, and no apply step below
        // writes them.
        if ((dirtyFlags & 0x3cee2L) != 0) {
            if ((dirtyFlags & 0x24042L) != 0) {
                LiveData<UserModel> authorLive = null;
                if (questionDetailViewModel != null) {
                    authorLive = questionDetailViewModel.getAuthorData();
                }
                // Swaps the observer over to the current LiveData, and a null argument removes it.
                // Later author emissions then come back through onFieldChange as local field 1.
                updateLiveDataRegistration(1, authorLive);
                author = (authorLive != null) ? authorLive.getValue() : null;
                // Also observes the author model itself as field 6, so that its own property
                // changes set bit 64 and trigger a rebind of the author section.
                updateRegistration(6, author);
                authorName = UserUtils.getDisplayNameFromModel(author);
            } else {
                author = null;
                authorName = null;
            }
            // Stays GONE only when the question is bound and its description is empty
            questionDescriptionVisibility = View.GONE;
            if ((dirtyFlags & 0x24020L) != 0) {
                LiveData<List<CommentModel>> commentsLive = null;
                if (questionDetailViewModel != null) {
                    commentsLive = questionDetailViewModel.getCommentsData();
                }
                updateLiveDataRegistration(5, commentsLive);
                List<CommentModel> listComment = (commentsLive != null) ? commentsLive.getValue() : null;
                // A null list is treated as not empty, so the comments list stays VISIBLE until an
                // empty list arrives. A list with no entries gives GONE.
                boolean commentsEmpty = false;
                if (listComment != null) {
                    commentsEmpty = listComment.isEmpty();
                }
                if ((dirtyFlags & 0x24020L) != 0) {
                    if (commentsEmpty) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                commentVisibility = commentsEmpty ? View.GONE : View.VISIBLE;
            } else {
                commentVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x24a00L) != 0) {
                LiveData<UserModel> currentUserData = null;
                if (questionDetailViewModel != null) {
                    currentUserData = questionDetailViewModel.getCurrentUserData();
                }
                // A null LiveData or a null value leaves currentUser null, and that null is still
                // passed to the current user layout.
                updateLiveDataRegistration(9, currentUserData);
                currentUser = (currentUserData != null) ? currentUserData.getValue() : null;
                updateRegistration(11, currentUser);
            } else {
                currentUser = null;
            }
            // 0x3c480 adds the count-only bits 0x8000 and 0x10000 to the question mask 0x24480.
            // The inner check below therefore skips title, description and visibility work when
            // only a count changed.
            if ((dirtyFlags & 0x3c480L) != 0) {
                LiveData<QuestionModel> questionData = null;
                if (questionDetailViewModel != null) {
                    questionData = questionDetailViewModel.getQuestionData();
                }
                updateLiveDataRegistration(10, questionData);
                question = (questionData != null) ? questionData.getValue() : null;
                updateRegistration(7, question);
                if ((dirtyFlags & 0x24480L) != 0) {
                    String title;
                    String description;
                    String userUid;
                    long repostCount;
                    // With no question, the counts and the timestamp fall back to 0 and every
                    // string falls back to null.
                    if (question != null) {
                        title = question.getTitle();
                        questionDescription = question.getPrettyDescription();
                        description = question.getDescription();
                        repostCount = question.getRepostCount();
                        userUid = question.getUserUid();
                        unixTimestamp = question.getUnixTimestamp();
                    } else {
                        repostCount = 0;
                        unixTimestamp = 0;
                        title = null;
                        questionDescription = null;
                        description = null;
                        userUid = null;
                    }
                    questionIsNull = question == null;
                    if ((dirtyFlags & 0x24480L) != 0) {
                        if (questionIsNull) {
                            dirtyFlags |= 0x2000000L;
                        } else {
                            dirtyFlags |= 0x1000000L;
                        }
                    }
                    questionTitle = HelperMethodUtil.capitalize(title);
                    // Compares the question's owner uid with the current user. Below, a true
                    // result hides the follow layout.
                    boolean myQuestion = HelperMethodUtil.isCurrentUser(userUid);
                    if ((dirtyFlags & 0x24480L) != 0) {
                        if (myQuestion) {
                            dirtyFlags |= 0x800000L;
                        } else {
                            dirtyFlags |= 0x400000L;
                        }
                    }
                    // Visibility is based on the length of the raw description, even though the
                    // pretty description is what gets displayed. For example, a description of ""
                    // gives GONE whatever the pretty form holds.
                    int titleLength = (title != null) ? title.length() : 0;
                    int descLength = (description != null) ? description.length() : 0;
                    // formattedCount is called on the question itself, so the repost text is null
                    // rather than a zero count when no question is loaded.
                    repostText = (question != null) ? question.formattedCount(repostCount, "Repost") : null;
                    followVisibility = myQuestion ? View.GONE : View.VISIBLE;
                    boolean titleEmpty = titleLength == 0;
                    boolean descriptionEmpty = descLength == 0;
                    if ((dirtyFlags & 0x24480L) != 0) {
                        if (titleEmpty) {
                            dirtyFlags |= 0x20000000L;
                        } else {
                            dirtyFlags |= 0x10000000L;
                        }
                    }
                    if ((dirtyFlags & 0x24480L) != 0) {
                        if (descriptionEmpty) {
                            dirtyFlags |= 0x200000L;
                        } else {
                            dirtyFlags |= 0x100000L;
                        }
                    }
                    questionTitleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
                    if (!descriptionEmpty) {
                        questionDescriptionVisibility = View.VISIBLE;
                    }
                } else {
                    // This branch is reached only on a count-only change. The placeholders set
                    // here are never written to views, because the apply step at the end uses the
                    // same 0x24480 mask.
                    repostText = null;
                    followVisibility = View.VISIBLE;
                    questionTitleVisibility = View.VISIBLE;
                    questionDescription = null;
                    questionDescriptionVisibility = View.VISIBLE;
                    questionTitle = null;
                    unixTimestamp = 0;
                    questionIsNull = false;
                }
                // Example: a change with field id 62 sets 0x8000. That bit matches 0x2c480, so the
                // views count is recomputed here, while 0x34480 fails and the comments text stays
                // null and is not applied.
                if ((dirtyFlags & 0x2c480L) != 0) {
                    long viewsCount = 0;
                    if (question != null) {
                        viewsCount = question.getViewsCount();
                    }
                    viewText = (question != null) ? question.formattedCount(viewsCount, "View") : null;
                } else {
                    viewText = null;
                }
                if ((dirtyFlags & 0x34480L) != 0) {
                    long commentsCount = 0;
                    if (question != null) {
                        commentsCount = question.getCommentsCount();
                    }
                    commentText = (question != null) ? question.formattedCount(commentsCount, "Comment") : null;
                } else {
                    commentText = null;
                }
            } else {
                repostText = null;
                followVisibility = View.VISIBLE;
                questionDescriptionVisibility = View.VISIBLE;
                question = null;
                commentText = null;
                questionTitle = null;
                viewText = null;
                questionTitleVisibility = View.VISIBLE;
                unixTimestamp = 0;
                questionDescription = null;
                questionIsNull = false;
            }
        } else {
            repostText = null;
            followVisibility = View.VISIBLE;
            questionDescriptionVisibility = View.VISIBLE;
            question = null;
            commentText = null;
            questionTitle = null;
            viewText = null;
            currentUser = null;
            questionTitleVisibility = View.VISIBLE;
            unixTimestamp = 0;
            questionDescription = null;
            questionIsNull = false;
            commentVisibility = View.VISIBLE;
            author = null;
            authorName = null;
        }
        boolean questionHidden;
        // 0x1000000 is set only at the earlier step when the question was recomputed and turned
        // out non-null in this pass. isMark4Deletion is therefore called only on a freshly read
        // question.
        if ((dirtyFlags & 0x1000000L) != 0 && question != null) {
            questionHidden = question.isMark4Deletion();
        } else {
            questionHidden = false;
        }
        int deletionLayoutVisibility;
        if ((dirtyFlags & 0x24480L) != 0) {
            // A missing question is treated like one marked for deletion
            if (questionIsNull) {
                questionHidden = true;
            }
            if ((dirtyFlags & 0x24480L) != 0) {
                if (questionHidden) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            // INVISIBLE rather than GONE, so the layout keeps its space. For example, a question
            // marked for deletion, or no question at all, gives INVISIBLE.
            deletionLayoutVisibility = questionHidden ? View.INVISIBLE : View.VISIBLE;
        } else {
            deletionLayoutVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x24a00L) != 0) {
            // Each apply step below uses the same mask as the step that computed its values, so
            // nothing computed under a different mask reaches a view.
            this.currentUserLayout.setUser(currentUser);
        }
        if ((dirtyFlags & 0x24480L) != 0) {
            // When no question is loaded, the timestamp passed here is 0 and the description is
            // null.
            BindingAdapters.setRelativeTime(this.timestampText, unixTimestamp);
            BindingAdapters.setText(this.descriptionText, questionDescription);
            this.descriptionText.setVisibility(questionDescriptionVisibility);
            // The follow layout's root view is hidden for the user's own question, while the
            // question is still passed to the follow layout for its own bindings.
            this.followLayout.getRoot().setVisibility(followVisibility);
            this.followLayout.setQuestion(question);
            this.deletionLayout.setVisibility(deletionLayoutVisibility);
            BindingAdapters.setText(this.repostCountText, repostText);
            BindingAdapters.setText(this.titleText, questionTitle);
            this.titleText.setVisibility(questionTitleVisibility);
            this.upvotingLayout.setQuestion(question);
        }
        if ((dirtyFlags & 0x21000L) != 0) {
            // Runs only when the follow view model changed or a full invalidation is pending.
            this.followLayout.setUserFollowViewModel(userFollowViewModel);
        }
        if ((dirtyFlags & 0x2c480L) != 0) {
            BindingAdapters.setText(this.viewsCountText, viewText);
        }
        if ((dirtyFlags & 0x34480L) != 0) {
            BindingAdapters.setText(this.commentsCountText, commentText);
        }
        if ((dirtyFlags & 0x24020L) != 0) {
            // Only this RecyclerView's visibility is bound here; its contents are not set in this
            // binding.
            this.commentsList.setVisibility(commentVisibility);
        }
        if ((dirtyFlags & 0x24042L) != 0) {
            this.authorLayout.setUser(author);
            // The author name is recomputed together with the author, so both update on the same
            // bits: 0x2 for the LiveData, 0x40 for the model, 0x4000 for the view model and
            // 0x20000 for a full refresh.
            BindingAdapters.setText(this.authorNameText, authorName);
        }
        if ((dirtyFlags & 0x22000L) != 0) {
            this.upvotingLayout.setPostVoteViewModel(postVoteViewModel);
        }
        // The included bindings run last, after their variables were set above, so they bind the
        // new values in this same pass rather than waiting for another frame.
        executeBindingsOn(this.authorLayout);
        executeBindingsOn(this.followLayout);
        executeBindingsOn(this.adLayout);
        executeBindingsOn(this.currentUserLayout);
        executeBindingsOn(this.upvotingLayout);
    }
}

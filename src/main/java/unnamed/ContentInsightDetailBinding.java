/*
 * Binds an insight detail screen's views to an InsightDetailViewModel using dirty bits and
 * deferred rebinds. Setters, invalidateAll and the onChange handlers only OR bits into mDirtyFlags
 * under the object's lock and then request a rebind. executeBindings later takes and clears those
 * bits and reads the user, topic, author, login-state and comments LiveData from the view model.
 * From these it derives texts and visibilities, and it writes a view only when a bit that view
 * depends on is set. Each LiveData and model it reads is registered under a local field id, so
 * later changes come back through onFieldChange, set the matching bit and trigger the next pass;
 * the eight included layout bindings are invalidated, given the lifecycle owner, checked for
 * pending work and executed alongside this one.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.paths.insight.insight_detail.InsightDetailViewModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

public class ContentInsightDetailBinding extends InsightDetailBindingBase  {
    /**
     * Describes the included layouts of the 24-slot binding array. Each setIncludes call names the
     * parent slot (0, 1, 2 or 11), the include tags, the slots their bindings land in and the
     * layout resources, so slots 13 through 20 receive child bindings rather than plain views.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =  new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
    /**
     * Maps view ids that take no binding expression but still need a reference to slots 21, 22 and
     * 23 of the same array.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[] {"suggested_slide_feed"}, new int[] {20}, new int[] {com.evrovan.erudirereader.R.layout.suggested_slide_feed});
        sIncludes.setIncludes(1, new String[] {"ad_unified_large_itemsx3", "continue_reading_footer", "footer_menu_layout"}, new int[] {13, 14, 19}, new int[] {com.evrovan.erudirereader.R.layout.ad_unified_large_itemsx3, com.evrovan.erudirereader.R.layout.continue_reading_footer, com.evrovan.erudirereader.R.layout.footer_menu_layout});
        sIncludes.setIncludes(2, new String[] {"user_layout", "follow_layout", "user_handler_layout"}, new int[] {15, 16, 18}, new int[] {com.evrovan.erudirereader.R.layout.user_layout, com.evrovan.erudirereader.R.layout.follow_layout, com.evrovan.erudirereader.R.layout.user_handler_layout});
        sIncludes.setIncludes(11, new String[] {"user_layout"}, new int[] {17}, new int[] {com.evrovan.erudirereader.R.layout.user_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.linearLayout9, 21);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.comment_edit_text, 22);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.tag, 23);
    }
    /**
     * Held here rather than in the base class; executeBindings writes the views count into the
     * first, the reposts count into the second and the comments count into the third.
     */
    public final com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable richTextFirst;
    public final com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable richTextSecond;
    public final com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable richTextThird;

    /**
     * mapBindings walks the root's hierarchy once and returns the 24-element array whose slot
     * order the private constructor relies on.
     */
    public ContentInsightDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the base constructor expects, so the argument order must match
     * that constructor's parameters exactly. The 16 matches the sixteen local field ids, 0 through
     * 15, that onFieldChange handles.
     */
    private ContentInsightDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (UserLayoutBinding) bindings[17]
            , (AdUnifiedLargeItemsBinding) bindings[13]
            , (UserLayoutBinding) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (LoadingBinding) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (FollowLayoutBinding) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (FooterMenuBinding) bindings[19]
            , (UserHandlerLayoutBinding) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.flexbox.FlexboxLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (SuggestedSlideFeedBinding) bindings[20]
            , (com.google.android.material.chip.ChipGroup) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // By this point mapBindings has already run as the argument to this constructor, so the
        // views are located before their tags are cleared.
        this.aboutView.setTag(null);
        this.contentRoot.setTag(null);
        this.commentsLayout.setTag(null);
        this.postLayout.setTag(null);
        this.levelView.setTag(null);
        this.authorLayout.setTag(null);
        this.bookmarkLayout.setTag(null);
        // The rich text views come from slots 7, 8 and 9, which neither sIncludes nor
        // sViewsWithIds names.
        this.richTextFirst = (com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable) bindings[7];
        this.richTextFirst.setTag(null);
        this.richTextSecond = (com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable) bindings[8];
        this.richTextSecond.setTag(null);
        this.richTextThird = (com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable) bindings[9];
        this.richTextThird.setTag(null);
        this.commentsList.setTag(null);
        this.shortBioView.setTag(null);
        this.bioView.setTag(null);
        // Stores this binding on the root under the BindingIds.dataBinding key. invalidateAll then
        // replaces the initial -1 flags with the full-refresh bit, so the first executeBindings
        // pass computes and writes every view.
        root.setTag(BindingIds.dataBinding, this);
        invalidateAll();
    }

    /**
     * The field is assigned before bit 0x40000 is marked, so the rebind sees the new view model.
     * Bit 0x40000 is part of every mask that executeBindings builds from the incoming bits, so a
     * new view model recomputes and rewrites every derived value. 58 is the property id reported
     * to observers of this binding.
     */
    @Override
    public void setViewModel(InsightDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * Assigns rather than ORs 0x800000. That bit is contained in every view-writing mask in
     * executeBindings, so whatever bits it overwrites, the next pass recomputes everything. The
     * included bindings are invalidated as well, so their next run through executeBindingsOn also
     * starts from scratch.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8388608L;
        }
        userLayout.invalidateAll();
        suggestedSlideFeed.invalidateAll();
        userLayoutSecond.invalidateAll();
        footerMenuLayout.invalidateAll();
        followLayout.invalidateAll();
        userHandlerLayout.invalidateAll();
        adLayout.invalidateAll();
        continueReadingFooter.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any bit is set here or if any included binding has its own pending
     * bindings. The lock covers only the read of this object's flags, and each child is asked
     * through its own hasPendingBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userLayout.hasPendingBindings()) {
            return true;
        }
        if (suggestedSlideFeed.hasPendingBindings()) {
            return true;
        }
        if (userLayoutSecond.hasPendingBindings()) {
            return true;
        }
        if (footerMenuLayout.hasPendingBindings()) {
            return true;
        }
        if (followLayout.hasPendingBindings()) {
            return true;
        }
        if (userHandlerLayout.hasPendingBindings()) {
            return true;
        }
        if (adLayout.hasPendingBindings()) {
            return true;
        }
        if (continueReadingFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Hands the same owner to every included binding, so their LiveData observations follow the
     * same lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        userLayout.setLifecycleOwner(lifecycleOwner);
        suggestedSlideFeed.setLifecycleOwner(lifecycleOwner);
        userLayoutSecond.setLifecycleOwner(lifecycleOwner);
        footerMenuLayout.setLifecycleOwner(lifecycleOwner);
        followLayout.setLifecycleOwner(lifecycleOwner);
        userHandlerLayout.setLifecycleOwner(lifecycleOwner);
        adLayout.setLifecycleOwner(lifecycleOwner);
        continueReadingFooter.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The caller passes the local id under which an observable was registered. Each case routes to
     * a handler that maps the changed property id to a dirty bit and returns true when it set one,
     * which asks for a rebind. executeBindings itself registers ids 2, 7, 8, 11, 12, 13, 14 and
     * 15.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                AdUnifiedLargeItemsBinding adBinding = (AdUnifiedLargeItemsBinding) object;
                return onChangeAdLayout(fieldId);
            }
            case 1 : {
                FollowLayoutBinding followBinding = (FollowLayoutBinding) object;
                return onChangeFollowLayout(fieldId);
            }
            case 2 : {
                LiveData userLiveData = (LiveData) object;
                return onChangeUserLiveData(fieldId);
            }
            case 3 : {
                UserLayoutBinding userBinding = (UserLayoutBinding) object;
                return onChangeUserLayout(fieldId);
            }
            case 4 : {
                LoadingBinding footerBinding = (LoadingBinding) object;
                return onChangeContinueReadingFooter(fieldId);
            }
            case 5 : {
                UserLayoutBinding userBinding = (UserLayoutBinding) object;
                return onChangeUserLayoutSecond(fieldId);
            }
            case 6 : {
                UserHandlerLayoutBinding handlerBinding = (UserHandlerLayoutBinding) object;
                return onChangeUserHandlerLayout(fieldId);
            }
            case 7 : {
                LiveData commentsLiveData = (LiveData) object;
                return onChangeCommentsLiveData(fieldId);
            }
            case 8 : {
                UserModel user = (UserModel) object;
                return onChangeUser(fieldId);
            }
            case 9 : {
                FooterMenuBinding menuBinding = (FooterMenuBinding) object;
                return onChangeFooterMenuLayout(fieldId);
            }
            case 10 : {
                SuggestedSlideFeedBinding slideBinding = (SuggestedSlideFeedBinding) object;
                return onChangeSuggestedSlideFeed(fieldId);
            }
            case 11 : {
                LiveData topicLiveData = (LiveData) object;
                return onChangeTopicLiveData(fieldId);
            }
            case 12 : {
                LiveData authorLiveData = (LiveData) object;
                return onChangeAuthorLiveData(fieldId);
            }
            case 13 : {
                TopicsModel topic = (TopicsModel) object;
                return onChangeTopic(fieldId);
            }
            case 14 : {
                UserModel author = (UserModel) object;
                return onChangeAuthor(fieldId);
            }
            case 15 : {
                LiveData loginStateLiveData = (LiveData) object;
                return onChangeLoginStateLiveData(fieldId);
            }
        }
        // An unknown local id reports no change, so no rebind is requested.
        return false;
    }
    /**
     * Field id 0 marks a change of the whole object. Only that id sets a bit here, and the same
     * pattern holds for the other included-layout handlers below.
     */
    public final boolean onChangeUserLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeAdLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeUserLayoutSecond(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeContinueReadingFooter(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeFollowLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeFooterMenuLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeUserHandlerLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeSuggestedSlideFeed(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }
    /**
     * Both 0x1000 from the author LiveData and 0x4000 from the author object are covered only by
     * mask 0x845000. A new author value or a change inside the author therefore only rebinds
     * followLayout.
     */
    public final boolean onChangeAuthorLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeAuthor(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }
    /**
     * 0x8000 is in both 0x84a800 and 0x848080, so a login-state change recomputes the visibility
     * of both the comments input layout and the comments list.
     */
    public final boolean onChangeLoginStateLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }
    /**
     * 0x800 sits in every topic mask, so a new topic value recomputes the three counts, the share
     * sheet and the comment visibility chain.
     */
    public final boolean onChangeTopicLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }
    /**
     * Id 0 sets 0x2000, which feeds every topic-based mask. Id 62 sets 0x200000, which is found
     * only in 0xa42800 and the outer gates, so only the views count in richTextFirst is
     * reformatted. Id 92 sets 0x400000, which likewise reaches only the comments count in
     * richTextThird through 0xc42800.
     */
    public final boolean onChangeTopic(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        if (fieldId == 62) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
                return true;
            }
        }
        if (fieldId == 92) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
                return true;
            }
        }
        return false;
    }
    /**
     * 0x80 is only in 0x848080, so a new comments list can change just the comments list's
     * visibility.
     */
    public final boolean onChangeCommentsLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 4 shares every user mask with 0x100. A new value in the user LiveData is therefore
     * re-read, re-registered under id 8, and all of its views are rewritten.
     */
    public final boolean onChangeUserLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }
    /**
     * Id 0 sets 0x100, which reaches every user-derived view. Id 60 sets 0x80000, present only in
     * 0x8c0104 and the user gate, so only the level text is rebuilt. Id 102 sets 0x100000, present
     * only in 0x940104 and the gate, so only the about text is rebuilt.
     */
    public final boolean onChangeUser(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        if (fieldId == 60) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
                return true;
            }
        }
        if (fieldId == 102) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Runs in three phases: snapshot and clear the flags, compute derived values for the bits that
     * are set, then write the matching views and run the included bindings. Bits above 0x800000
     * are ORed into the local copy to record which branch of a condition was taken. Later steps
     * test those bits to decide whether a follow-up value must be read; they stay in the local
     * variable and never reach mDirtyFlags.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        InsightDetailViewModel vm = viewModel;
        // Stays 0, the visible value the comments list takes when it is not hidden.
        int shownVisibility = 0;
        int shortBioVisibility;
        String aboutText;
        UserModel user;
        int topicMissing;
        boolean loginState;
        String viewsText;
        String commentsText;
        String levelText;
        UserModel author;
        Boolean loginStateValue;
        int currentUserVisibility;
        SpannableStringBuilder nameText;
        String shortBio;
        LiveData<Boolean> loginStateLiveData;
        int bookmarkVisibility;
        ShareSheet shareSheet;
        String repostsText;
        TopicsModel topic;
        // 0xfcf984 is the union of every input bit that affects a view-model value. When none is
        // set, the else branch sets every value to its default, and every later mask misses.
        if ((0xfcf984L & dirtyFlags) != 0L) {
            // Only the view-model bit or a full refresh recomputes this. When isFromBookmark
            // returns true, bookmarkLayout gets 8 (View.GONE); otherwise, including with a null
            // view model, it gets 0 (View.VISIBLE).
            long bookmarkFlags = dirtyFlags & 0x840000L;
            if (bookmarkFlags != 0L) {
                boolean fromBookmark;
                if (vm != null) {
                    fromBookmark = vm.isFromBookmark();
                } else {
                    fromBookmark = false;
                }
                if (bookmarkFlags != 0L) {
                    dirtyFlags |= fromBookmark ? 8589934592L : 4294967296L;
                }
                if (fromBookmark) {
                    bookmarkVisibility = 8;
                } else {
                    bookmarkVisibility = 0;
                }
            } else {
                bookmarkVisibility = 0;
            }
            // Re-registering ids 2 and 8 on each pass moves the observers onto the current
            // LiveData and user object, so changes to a replaced object no longer come back to
            // this binding.
            if ((0x9c0104L & dirtyFlags) != 0L) {
                LiveData<UserModel> userLiveData;
                if (vm != null) {
                    userLiveData = vm.getUserLiveData();
                } else {
                    userLiveData = null;
                }
                updateLiveDataRegistration(2, userLiveData);
                if (userLiveData != null) {
                    user = userLiveData.getValue();
                } else {
                    user = null;
                }
                updateRegistration(8, user);
                // For example, a user whose uid isCurrentUser accepts and whose short bio is empty
                // gets footerMenuLayout's root and both bio views set to 8. A different user with
                // a bio leaves all three at 0. A null user yields a null bio, which
                // TextUtils.isEmpty treats as empty, so the bio views are hidden.
                long userFlags = dirtyFlags & 0x840104L;
                if (userFlags != 0L) {
                    nameText = UserFormatting.formatName(user);
                    String userUid;
                    if (user != null) {
                        userUid = user.getUserUid();
                        shortBio = user.getShortBio();
                    } else {
                        userUid = null;
                        shortBio = null;
                    }
                    boolean currentUser = HelperMethodUtil.isCurrentUser(userUid);
                    boolean emptyBio = TextUtils.isEmpty(shortBio);
                    if (userFlags != 0L) {
                        dirtyFlags |= currentUser ? 536870912L : 268435456L;
                    }
                    if ((dirtyFlags & 0x840104L) != 0L) {
                        dirtyFlags |= emptyBio ? 2199023255552L : 1099511627776L;
                    }
                    if (currentUser) {
                        currentUserVisibility = 8;
                    } else {
                        currentUserVisibility = 0;
                    }
                    if (emptyBio) {
                        shortBioVisibility = 8;
                    } else {
                        shortBioVisibility = 0;
                    }
                } else {
                    currentUserVisibility = 0;
                    nameText = null;
                    shortBio = null;
                    shortBioVisibility = 0;
                }
                // Level and about texts each have their own narrower mask, so a change to just one
                // user property rebuilds only that string. With a null user, the level falls back
                // to 0 and the username to null.
                levelText = (dirtyFlags & 0x8c0104L) != 0L ? StringConcat.concat("Level ", user != null ? user.getLevel() : 0) : null;
                aboutText = (0x940104L & dirtyFlags) != 0L ? StringConcat.concat("About ", user != null ? user.getUsername() : null) : null;
            } else {
                currentUserVisibility = 0;
                shortBioVisibility = 0;
                levelText = null;
                nameText = null;
                user = null;
                aboutText = null;
                shortBio = null;
            }
            // A null topic leaves all three count texts null rather than formatting a zero,
            // because formattedCount is only called on a non-null topic.
            if ((dirtyFlags & 0xe4a800L) != 0L) {
                LiveData<TopicsModel> topicLiveData;
                if (vm != null) {
                    topicLiveData = vm.getTopicLiveData();
                } else {
                    topicLiveData = null;
                }
                updateLiveDataRegistration(11, topicLiveData);
                if (topicLiveData != null) {
                    topic = topicLiveData.getValue();
                } else {
                    topic = null;
                }
                updateRegistration(13, topic);
                if ((0xc42800L & dirtyFlags) != 0L) {
                    long commentsCount = topic != null ? topic.getCommentsCount() : 0L;
                    if (topic != null) {
                        commentsText = topic.formattedCount(commentsCount, "Comment");
                    } else {
                        commentsText = null;
                    }
                } else {
                    commentsText = null;
                }
                if ((0xa42800L & dirtyFlags) != 0L) {
                    long viewsCount = topic != null ? topic.getViewsCount() : 0L;
                    if (topic != null) {
                        viewsText = topic.formattedCount(viewsCount, "View");
                    } else {
                        viewsText = null;
                    }
                } else {
                    viewsText = null;
                }
                // The share sheet is built from the root view's context and follows the same mask
                // as the reposts text, 0x842800. A null topic is still passed to createShareSheet
                // when a view model exists.
                if ((dirtyFlags & 0x842800L) != 0L) {
                    long repostCount = topic != null ? topic.getRepostCount() : 0L;
                    if (vm != null) {
                        shareSheet = vm.createShareSheet(getRoot().getContext(), topic);
                    } else {
                        shareSheet = null;
                    }
                    if (topic != null) {
                        repostsText = topic.formattedCount(repostCount, "Repost");
                    } else {
                        repostsText = null;
                    }
                } else {
                    repostsText = null;
                    shareSheet = null;
                }
                // Records whether the topic is missing. Bit 0x4000000 (present) lets the next step
                // read isEnableComment, while bit 0x8000000 (missing) skips that read.
                long topicFlags = dirtyFlags & 0x84a800L;
                if (topicFlags != 0L) {
                    if (topic == null) {
                        topicMissing = 1;
                    } else {
                        topicMissing = 0;
                    }
                    if (topicFlags != 0L) {
                        dirtyFlags |= topicMissing != 0 ? 134217728L : 67108864L;
                    }
                } else {
                    topicMissing = 0;
                }
            } else {
                topic = null;
                repostsText = null;
                viewsText = null;
                commentsText = null;
                shareSheet = null;
                topicMissing = 0;
            }
            // The author feeds only followLayout, so it is read and registered under ids 12 and 14
            // only for author, view-model or full-refresh bits.
            if ((dirtyFlags & 0x845000L) != 0L) {
                LiveData<UserModel> authorLiveData;
                if (vm != null) {
                    authorLiveData = vm.getAuthorLiveData();
                } else {
                    authorLiveData = null;
                }
                updateLiveDataRegistration(12, authorLiveData);
                if (authorLiveData != null) {
                    author = authorLiveData.getValue();
                } else {
                    author = null;
                }
                updateRegistration(14, author);
            } else {
                author = null;
            }
            // safeUnbox turns a null login-state value into false. The false case sets 0x40000000,
            // which later enables reading the comments list.
            long loginFlags = dirtyFlags & 0x848080L;
            if (loginFlags != 0L) {
                if (vm != null) {
                    loginStateLiveData = vm.getLoginStateLiveData();
                } else {
                    loginStateLiveData = null;
                }
                updateLiveDataRegistration(15, loginStateLiveData);
                if (loginStateLiveData != null) {
                    loginStateValue = loginStateLiveData.getValue();
                } else {
                    loginStateValue = null;
                }
                loginState = ViewDataBinding.safeUnbox(loginStateValue);
                if (loginFlags != 0L) {
                    if (loginState) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
            } else {
                loginState = false;
                loginStateValue = null;
                loginStateLiveData = null;
            }
        } else {
            shortBioVisibility = 0;
            loginState = false;
            topic = null;
            repostsText = null;
            topicMissing = 0;
            author = null;
            levelText = null;
            shareSheet = null;
            shortBio = null;
            nameText = null;
            user = null;
            aboutText = null;
            currentUserVisibility = 0;
            loginStateLiveData = null;
            loginStateValue = null;
            bookmarkVisibility = 0;
            viewsText = null;
            commentsText = null;
        }
        // The next steps form a chain in which each value is read only while the answer is still
        // open. Comments are disabled if the topic is missing or isEnableComment is false. The
        // topic is not commentable if comments are disabled or it is not published. The layout is
        // hidden if the topic is not commentable or the login state is true. Example: a null topic
        // makes disabled true, then not commentable true, then visibility 8, without calling
        // isPublish or re-reading login state.
        boolean commentsDisabled;
        if ((dirtyFlags & 0x4000000L) != 0L) {
            commentsDisabled = !(topic != null ? topic.isEnableComment() : false);
        } else {
            commentsDisabled = false;
        }
        long commentFlags = dirtyFlags & 0x84a800L;
        if (commentFlags != 0L) {
            if (topicMissing != 0) {
                commentsDisabled = true;
            }
            if (commentFlags != 0L) {
                if (commentsDisabled) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        } else {
            commentsDisabled = false;
        }
        boolean notCommentable;
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            notCommentable = !(topic != null ? topic.isPublish() : false);
        } else {
            notCommentable = false;
        }
        long publishFlags = dirtyFlags & 0x84a800L;
        if (publishFlags != 0L) {
            if (commentsDisabled) {
                notCommentable = true;
            }
            if (publishFlags != 0L) {
                if (notCommentable) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
        } else {
            notCommentable = false;
        }
        // Only a commentable topic gets its login state re-read here. This prefers the view
        // model's current LiveData and re-registers it under id 15, so the comments layout sees
        // the latest value.
        if ((dirtyFlags & 0x4000000000L) != 0L) {
            LiveData<Boolean> currentLoginState = vm != null ? vm.getLoginStateLiveData() : loginStateLiveData;
            updateLiveDataRegistration(15, currentLoginState);
            loginState = ViewDataBinding.safeUnbox(currentLoginState != null ? currentLoginState.getValue() : loginStateValue);
            if ((dirtyFlags & 0x848080L) != 0L) {
                dirtyFlags |= loginState ? 2147483648L : 1073741824L;
            }
        }
        long inputFlags = dirtyFlags & 0x84a800L;
        int commentsLayoutVisibility;
        if (inputFlags != 0L) {
            boolean hideCommentsLayout;
            if (notCommentable) {
                hideCommentsLayout = true;
            } else {
                hideCommentsLayout = loginState;
            }
            if (inputFlags != 0L) {
                dirtyFlags |= hideCommentsLayout ? 34359738368L : 17179869184L;
            }
            if (hideCommentsLayout) {
                commentsLayoutVisibility = 8;
            } else {
                commentsLayoutVisibility = 0;
            }
        } else {
            commentsLayoutVisibility = 0;
        }
        // The comments list is read and registered under id 7 only when the false login-state bit
        // was set. A null list leaves noComments false and the list visible, while an empty list
        // hides it.
        boolean noComments;
        if ((0x40000000L & dirtyFlags) != 0L) {
            LiveData<List<CommentModel>> commentsLiveData;
            if (vm != null) {
                commentsLiveData = vm.getCommentsLiveData();
            } else {
                commentsLiveData = null;
            }
            updateLiveDataRegistration(7, commentsLiveData);
            List<CommentModel> comments;
            if (commentsLiveData != null) {
                comments = commentsLiveData.getValue();
            } else {
                comments = null;
            }
            if (comments != null) {
                noComments = comments.isEmpty();
            } else {
                noComments = false;
            }
        } else {
            noComments = false;
        }
        // A true login state forces noComments, so the list is hidden (8) whenever the login state
        // is true. Otherwise it follows the list: with login false and three comments it shows
        // (0), and with an empty list it hides.
        long listFlags = dirtyFlags & 0x848080L;
        int commentsListVisibility;
        if (listFlags != 0L) {
            if (loginState) {
                noComments = true;
            }
            if (listFlags != 0L) {
                dirtyFlags = (noComments ? 33554432L : 16777216L) | dirtyFlags;
            }
            commentsListVisibility = noComments ? 8 : shownVisibility;
        } else {
            commentsListVisibility = 0;
        }
        // Writes start here. Each view is set only when its own mask matches, so views outside the
        // set bits keep their current content.
        if ((0x940104L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.aboutView, aboutText);
        }
        // aboutView shares shortBioVisibility with shortBioView, and footerMenuLayout's root uses
        // currentUserVisibility. userLayoutSecond and userHandlerLayout receive the user object
        // itself.
        if ((0x840104L & dirtyFlags) != 0L) {
            this.aboutView.setVisibility(shortBioVisibility);
            this.userLayoutSecond.setUser(user);
            this.footerMenuLayout.getRoot().setVisibility(currentUserVisibility);
            this.userHandlerLayout.setUser(user);
            BindingAdapters.setText(this.shortBioView, shortBio);
            this.shortBioView.setVisibility(shortBioVisibility);
            BindingAdapters.setText(this.bioView, nameText);
        }
        if ((dirtyFlags & 0x84a800L) != 0L) {
            this.commentsLayout.setVisibility(commentsLayoutVisibility);
        }
        if ((0x845000L & dirtyFlags) != 0L) {
            this.followLayout.setUser(author);
        }
        if ((0x8c0104L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.levelView, levelText);
        }
        // The footer menu receives the share sheet and topic under the same mask as the reposts
        // text, so all three stay consistent with one topic.
        if ((0x842800L & dirtyFlags) != 0L) {
            this.footerMenuLayout.setShareSheet(shareSheet);
            this.footerMenuLayout.setTopic(topic);
            BindingAdapters.setText(this.richTextSecond, repostsText);
        }
        if ((0x840000L & dirtyFlags) != 0L) {
            this.bookmarkLayout.setVisibility(bookmarkVisibility);
        }
        if ((0xa42800L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.richTextFirst, viewsText);
        }
        if ((0xc42800L & dirtyFlags) != 0L) {
            BindingAdapters.setText(this.richTextThird, commentsText);
        }
        if ((dirtyFlags & 0x848080L) != 0L) {
            this.commentsList.setVisibility(commentsListVisibility);
        }
        // Included bindings run after this binding's writes, so the values handed over above
        // through setUser, setShareSheet and setTopic are applied in this same pass.
        executeBindingsOn(this.userLayout);
        executeBindingsOn(this.suggestedSlideFeed);
        executeBindingsOn(this.userLayoutSecond);
        executeBindingsOn(this.footerMenuLayout);
        executeBindingsOn(this.followLayout);
        executeBindingsOn(this.userHandlerLayout);
        executeBindingsOn(this.adLayout);
        executeBindingsOn(this.continueReadingFooter);
    }

    @Override
    public void setListener(DetailListener listener) {}

    @Override
    public void setShareSheet(ShareSheet shareSheet) {}

    // one bit per observed field and variable; the higher bits cache evaluated conditions
    public long mDirtyFlags = -1L;
}

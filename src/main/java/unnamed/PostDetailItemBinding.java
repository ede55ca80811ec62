/*
 * Binds a post detail screen to a PostDetailViewModel: display name, timestamp, edited label, body
 * text, comment count, and the included user, follow, ad, upvoting and comment-sort layouts.
 * Changes arrive as bits ORed into mDirtyFlags by setViewModel, invalidateAll or onFieldChange,
 * and requestRebind schedules executeBindings. executeBindings takes and clears those bits,
 * recomputes only the sections whose masks they hit, writes results to views and included
 * bindings, then executes each included binding. The user LiveData, the user and the post are
 * re-registered for observation on relevant passes, so later changes to them feed back through
 * onFieldChange.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.feeds.post_detail.PostDetailViewModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class PostDetailItemBinding extends PostDetailItemBindingBase {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    // Sixteen binding slots; comment_sort_header goes in slot 12 under the root at index 0, and
    // the user, follow, ad and upvoting layouts go in slots 8 to 11 under the view at index 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    sIncludes.setIncludes(
        0,
        new String[] {"comment_sort_header"},
        new int[] {12},
        new int[] {R.layout.comment_sort_header});
    sIncludes.setIncludes(
        1,
        new String[] {
          "user_layout", "follow_layout", "ad_unified_medium_itemsx2", "upvoting_layout"
        },
        new int[] {8, 9, 10, 11},
        new int[] {
          R.layout.user_layout,
          R.layout.follow_layout,
          R.layout.ad_unified_medium_itemsx2,
          R.layout.upvoting_layout
        });
    // Views without expressions, found by id into slots 13 to 15.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.agog.mathdisplay.R.id.image, 13);
    sViewsWithIds.put(R.id.links, 14);
    sViewsWithIds.put(R.id.barrier17, 15);
  }

  /**
   * Starts all-ones; the constructor's invalidateAll replaces it. Bits include 0x2 user LiveData,
   * 0x10 user model, 0x80 post, 0x200 post fieldId 92, 0x100 view model and 0x400 full
   * invalidation.
   */
  public long mDirtyFlags = -1L;

  public PostDetailItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private PostDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 8 observed local fields, matching localFieldId 0 to 7 in onFieldChange.
    super(bindingComponent, root, 8,
        (AdUnifiedMediumBinding) bindings[10],
        (Barrier) bindings[15],
        (TextViewRichDrawable) bindings[5],
        (TextView) bindings[6],
        (TextView) bindings[2],
        (FollowLayoutBinding) bindings[9],
        (SimpleDraweeView) bindings[13],
        (RecyclerView) bindings[14],
        (ConstraintLayout) bindings[0],
        (ConstraintLayout) bindings[1],
        (EmptyStateBinding) bindings[12],
        (TextView) bindings[3],
        (AppCompatTextView) bindings[7],
        (UserLayoutBinding) bindings[8],
        (TextView) bindings[4],
        (UpvotingLayoutBinding) bindings[11]);
    // These tags only let mapBindings find the views, so they are cleared once the slots are
    // filled.
    this.commentsText.setTag(null);
    this.bodyText.setTag(null);
    this.timestampText.setTag(null);
    this.rootLayout.setTag(null);
    this.contentLayout.setTag(null);
    this.editedText.setTag(null);
    this.abstractBodyText.setTag(null);
    this.displayNameText.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view.
    root.setTag(BindingIds.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setViewModel(PostDetailViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      // 0x100 makes executeBindings refetch user data, post, vote and follow view models.
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Own bits are read under the lock; included bindings are then asked in turn, stopping at the
    // first pending one.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (userLayout.hasPendingBindings()) {
      return true;
    }
    if (followLayout.hasPendingBindings()) {
      return true;
    }
    if (adLayout.hasPendingBindings()) {
      return true;
    }
    if (upvotingLayout.hasPendingBindings()) {
      return true;
    }
    if (commentSortHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs: 0x400 is inside every mask in executeBindings, so all sections
      // rerun.
      mDirtyFlags = 1024L;
    }
    // Included layouts are invalidated too, so each rebinds fully on the next pass.
    userLayout.invalidateAll();
    followLayout.invalidateAll();
    adLayout.invalidateAll();
    upvotingLayout.invalidateAll();
    commentSortHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Passed to each included binding so their LiveData observation follows the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    userLayout.setLifecycleOwner(lifecycleOwner);
    followLayout.setLifecycleOwner(lifecycleOwner);
    adLayout.setLifecycleOwner(lifecycleOwner);
    upvotingLayout.setLifecycleOwner(lifecycleOwner);
    commentSortHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id given to updateRegistration or updateLiveDataRegistration in
    // executeBindings; returning true requests a rebind, false ignores the change.
    switch (localFieldId) {
      case 0:
        {
          AdUnifiedMediumBinding adBinding = (AdUnifiedMediumBinding) object;
          return onChangeCommentSortHeader(fieldId);
        }
      case 1:
        {
          LiveData userData = (LiveData) object;
          return onChangeLiveUserModel(fieldId);
        }
      case 2:
        {
          UserLayoutBinding userBinding = (UserLayoutBinding) object;
          return onChangeFollowLayout(fieldId);
        }
      case 3:
        {
          FollowLayoutBinding followBinding = (FollowLayoutBinding) object;
          return onChangeUserLayout(fieldId);
        }
      case 4:
        {
          UserModel user = (UserModel) object;
          return onChangeUserModel(fieldId);
        }
      case 5:
        {
          EmptyStateBinding headerBinding = (EmptyStateBinding) object;
          return onChangeUpvotingLayout(fieldId);
        }
      case 6:
        {
          UpvotingLayoutBinding upvotingBinding = (UpvotingLayoutBinding) object;
          return onChangeAdUnifiedModel(fieldId);
        }
      case 7:
        {
          UserPostModel post = (UserPostModel) object;
          return onChangeUserPostModel(fieldId);
        }
      default:
        return false;
    }
  }

  public final boolean onChangeCommentSortHeader(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeUserLayout(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeUpvotingLayout(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeFollowLayout(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Besides fieldId 0, which marks the whole post changed, fieldId 92 sets its own bit 0x200,
   * which only refreshes the comment count.
   */
  public final boolean onChangeUserPostModel(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 92) {
      synchronized (this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeLiveUserModel(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeUserModel(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeAdUnifiedModel(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for the
      // next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PostDetailViewModel viewModel = this.viewModel;
    UserPostModel viewModelPost;
    boolean viewModelPostIsAbstractImage;
    boolean viewModelPostIsNotAbstractImage;
    UserModel user;
    UserFollowViewModel viewModelUserFollow;
    int followVisibility;
    int editedVisibility;
    long commentsCount;
    long unixTimestamp;
    SpannableStringBuilder displayName;
    PostVoteViewModel viewModelPostVote;

    // 0x792 is the union of every input bit the sections below test; with none set, all locals
    // take defaults.
    if ((dirtyFlags & 0x792L) != 0) {
      // 0x512 is 0x400, 0x100, 0x10 and 0x2: full invalidation, a new view model, or a user
      // change.
      if ((dirtyFlags & 0x512L) != 0) {
        LiveData<UserModel> viewModelUserData;
        if (viewModel != null) {
          viewModelUserData = viewModel.getUserData();
        } else {
          viewModelUserData = null;
        }
        // Observed as local field 1, so a new LiveData value comes back through onFieldChange case
        // 1.
        updateLiveDataRegistration(1, viewModelUserData);
        if (viewModelUserData != null) {
          user = viewModelUserData.getValue();
        } else {
          user = null;
        }
        // Observed as local field 4, so changes to the user model set 0x10.
        updateRegistration(4, user);
        displayName = UserUtils.getDisplayNameFromModel(user);
      } else {
        user = null;
        displayName = null;
      }
      // Vote and follow view models are rebuilt only for a new view model or full invalidation
      // (0x500), both from the root view's context.
      if ((dirtyFlags & 0x500L) != 0 && viewModel != null) {
        viewModelPostVote = viewModel.getPostVote(this.mRoot.getContext());
        viewModelUserFollow = viewModel.getUserFollow(this.mRoot.getContext());
      } else {
        viewModelUserFollow = null;
        viewModelPostVote = null;
      }
      if ((dirtyFlags & 0x780L) != 0) {
        if (viewModel != null) {
          viewModelPost = viewModel.getPost();
        } else {
          viewModelPost = null;
        }
        // Observed as local field 7; the post's fieldId 0 and 92 changes arrive through
        // onChangeUserPostModel.
        updateRegistration(7, viewModelPost);
        // 0x580 leaves out 0x200, so a fieldId 92 change alone (dirty 0x200) skips this block,
        // takes the defaults below, and only commentsCount is refreshed.
        long postFlags = dirtyFlags & 0x580L;
        if (postFlags != 0) {
          String userUid;
          boolean viewModelPostIsEdited;
          if (viewModelPost != null) {
            unixTimestamp = viewModelPost.getUnixTimestamp();
            viewModelPostIsAbstractImage = viewModelPost.isAbstractImage();
            userUid = viewModelPost.getUserUid();
            viewModelPostIsEdited = viewModelPost.isEdited();
          } else {
            // With no post: timestamp 0, not abstract, not edited.
            unixTimestamp = 0L;
            userUid = null;
            viewModelPostIsAbstractImage = false;
            viewModelPostIsEdited = false;
          }
          if (postFlags != 0) {
            // Bits above 0x400 are set only on the local copy to record which branch each
            // condition took; abstract sets 0x800 further down and non-abstract sets 0x2000 here,
            // and either one passes the 0x222800 check, so the pretty body is read whenever this
            // block runs.
            if (viewModelPostIsAbstractImage) {
              dirtyFlags |= 0x4000L;
              dirtyFlags |= 0x400000L;
            } else {
              dirtyFlags |= 0x2000L;
              dirtyFlags |= 0x200000L;
            }
          }
          if ((dirtyFlags & 0x580L) != 0) {
            if (viewModelPostIsEdited) {
              dirtyFlags |= 0x1000000L;
            } else {
              dirtyFlags |= 0x800000L;
            }
          }
          viewModelPostIsNotAbstractImage = !viewModelPostIsAbstractImage;
          boolean isCurrentUser = HelperMethodUtil.isCurrentUser(userUid);
          // 0 is View.VISIBLE and 8 is View.GONE throughout.
          if (viewModelPostIsEdited) {
            editedVisibility = 0;
          } else {
            editedVisibility = 8;
          }
          if ((dirtyFlags & 0x580L) != 0) {
            if (viewModelPostIsNotAbstractImage) {
              dirtyFlags |= 0x1000L;
              dirtyFlags |= 0x40000L;
            } else {
              dirtyFlags |= 0x800L;
              dirtyFlags |= 0x20000L;
            }
          }
          if ((dirtyFlags & 0x580L) != 0) {
            if (isCurrentUser) {
              dirtyFlags |= 0x100000L;
            } else {
              dirtyFlags |= 0x80000L;
            }
          }
          // the post author does not see the follow layout
          if (isCurrentUser) {
            followVisibility = 8;
          } else {
            followVisibility = 0;
          }
        } else {
          // These defaults never reach the views, since viewFlags is zero whenever this branch
          // runs.
          unixTimestamp = 0L;
          viewModelPostIsNotAbstractImage = false;
          viewModelPostIsAbstractImage = false;
          followVisibility = 0;
          editedVisibility = 0;
        }
        // Read for any of 0x780, which includes the fieldId 92 bit.
        if (viewModelPost != null) {
          commentsCount = viewModelPost.getCommentsCount();
        } else {
          commentsCount = 0L;
        }
      } else {
        commentsCount = 0L;
        viewModelPost = null;
        viewModelPostIsNotAbstractImage = false;
        viewModelPostIsAbstractImage = false;
        followVisibility = 0;
        editedVisibility = 0;
        unixTimestamp = 0L;
      }
    } else {
      unixTimestamp = 0L;
      commentsCount = 0L;
      viewModelPost = null;
      displayName = null;
      viewModelPostVote = null;
      viewModelUserFollow = null;
      user = null;
      viewModelPostIsNotAbstractImage = false;
      viewModelPostIsAbstractImage = false;
      followVisibility = 0;
      editedVisibility = 0;
    }

    CharSequence viewModelPostPrettyBody;
    int prettyBodyVisibility;
    // 0x222800 holds branch bits recorded in the post block, so this runs only after that block
    // computed them.
    if ((dirtyFlags & 0x222800L) != 0) {
      if (viewModelPost != null) {
        viewModelPostPrettyBody = viewModelPost.getPrettyBody();
      } else {
        viewModelPostPrettyBody = null;
      }
      long bodyFlags = dirtyFlags & 0x2800L;
      if (bodyFlags != 0) {
        boolean prettyBodyEmpty = TextUtils.isEmpty(viewModelPostPrettyBody);
        if (bodyFlags != 0) {
          if (prettyBodyEmpty) {
            dirtyFlags |= 0x10000L;
          } else {
            dirtyFlags |= 0x8000L;
          }
        }
        // A null or empty pretty body hides whichever body view would show it.
        if (prettyBodyEmpty) {
          prettyBodyVisibility = 8;
        } else {
          prettyBodyVisibility = 0;
        }
      } else {
        prettyBodyVisibility = 0;
      }
    } else {
      viewModelPostPrettyBody = null;
      prettyBodyVisibility = 0;
    }

    // Same mask as postFlags, so the view writes below happen only when the post block ran.
    long viewFlags = dirtyFlags & 0x580L;
    int abstractBodyVisibility;
    CharSequence viewModelPostPrettyBody1;
    CharSequence viewModelPostPrettyBody2;
    int bodyVisibility;
    if (viewFlags != 0) {
      // Only one body view can show: an abstract-image post with a nonempty body gives
      // bodyVisibility 8, abstractBodyVisibility 0, null text on bodyText and the body on
      // abstractBodyText; a non-abstract post is the reverse.
      abstractBodyVisibility = viewModelPostIsNotAbstractImage ? 8 : prettyBodyVisibility;
      viewModelPostPrettyBody1 = !viewModelPostIsAbstractImage ? viewModelPostPrettyBody : null;
      viewModelPostPrettyBody2 = viewModelPostIsNotAbstractImage ? null : viewModelPostPrettyBody;
      bodyVisibility = viewModelPostIsAbstractImage ? 8 : prettyBodyVisibility;
    } else {
      viewModelPostPrettyBody2 = null;
      viewModelPostPrettyBody1 = null;
      abstractBodyVisibility = 0;
      bodyVisibility = 0;
    }

    // Runs for 0x780, so a fieldId 92 change updates the count even though viewFlags is zero.
    if ((dirtyFlags & 0x780L) != 0) {
      BindingAdapters.setCount(commentsText, commentsCount, "Comments");
    }
    if (viewFlags != 0) {
      bodyText.setVisibility(bodyVisibility);
      BindingAdapters.setText(bodyText, viewModelPostPrettyBody1);
      BindingAdapters.setTimestamp(timestampText, unixTimestamp);
      // Visibility goes on the included follow layout's root view; the follow binding still
      // receives the post.
      followLayout.mRoot.setVisibility(followVisibility);
      followLayout.setPost(viewModelPost);
      editedText.setVisibility(editedVisibility);
      abstractBodyText.setVisibility(abstractBodyVisibility);
      BindingAdapters.setText(abstractBodyText, viewModelPostPrettyBody2);
      upvotingLayout.setPost(viewModelPost);
    }
    // Runs only when the vote and follow view models were refetched.
    if ((dirtyFlags & 0x500L) != 0) {
      followLayout.setFollowViewModel(viewModelUserFollow);
      upvotingLayout.setVoteViewModel(viewModelPostVote);
    }
    // Runs for the same 0x512 mask that fetched user and displayName.
    if ((dirtyFlags & 0x512L) != 0) {
      userLayout.setUser(user);
      BindingAdapters.setText(displayNameText, displayName);
    }
    // Included bindings are executed on every pass, whatever bits were dirty, so their own pending
    // changes flush with this one.
    executeBindingsOn(userLayout);
    executeBindingsOn(followLayout);
    executeBindingsOn(adLayout);
    executeBindingsOn(upvotingLayout);
    executeBindingsOn(commentSortHeader);
  }
}

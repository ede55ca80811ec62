/*
 * Binds a user-profile layout to two view models: cover image, avatar, level and XP line, vote,
 * follower and following counts, location, short bio, a loading indicator and the follow controls.
 * The two view-model setters and the change callbacks only set bits in mDirtyFlags (under a lock
 * on this) and ask for a rebind. executeBindings then takes and clears those bits, reads the view
 * models, re-registers observers on their LiveData and observable users, and works out display
 * values. It writes only the views whose bit mask matched, then runs the four included layout
 * bindings. Bit 32768 (set by invalidateAll) is part of every mask, so a full invalidation
 * refreshes everything.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.Map;

public class ProfileFragmentLayoutBindingImpl extends ProfileFragmentLayoutBinding {

    /**
     * Describes the four included layouts: their layout names, binding slots 14 to 17 and layout
     * resources, all nested under the root view in slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 18 to 25 for views that have an id but receive no bound
     * values.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-update bits, one per observed source or setter. Starting at -1 sets every bit until
     * the constructor's invalidateAll replaces it with 32768. Bits above 32768 never stay here;
     * executeBindings adds them only to its local copy.
     */
    public long mDirtyFlags = -1L;

    /**
     * Held in this class rather than the base binding, from slot 6; it shows the following count.
     */
    public final AppCompatTextView followingCountText;
    /**
     * From slot 7; it shows the follower count.
     */
    public final AppCompatTextView followerCountText;

    public ProfileFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Inflates nothing: mapBindings walks the existing view tree of root and fills a 26-slot
        // array, using sIncludes and sViewsWithIds to place each view by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ProfileFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot. Slots 14 to 17 hold the included
        // bindings, and 9 is the number of local observer ids handled by onFieldChange.
        super(bindingComponent, root, 9, (SimpleDraweeView) bindings[1], (ImageView) bindings[18], (FollowBtLayoutBinding) bindings[14], (LinearLayout) bindings[22], (LinearLayout) bindings[21], (GeneratedBindingBase) bindings[15], (UserHandlerBinding) bindings[16], (RoundedImageView) bindings[20], (TextViewRichDrawable) bindings[13], (ProgressWheel) bindings[11], (TextViewRichDrawable) bindings[5], (AppCompatTextView) bindings[8], (TextView) bindings[23], (ImageView) bindings[3], (SimpleDraweeView) bindings[2], (ConstraintLayout) bindings[0], (RoundCornerProgressBar) bindings[12], (AppCompatTextView) bindings[4], (FrameLayout) bindings[10], (ImageView) bindings[24], (LinearLayout) bindings[9], (SuggestedSlideFeedBinding) bindings[17], (Space) bindings[25], (View) bindings[19]);
        // Clearing the tags removes the markers mapBindings used to find bound views, so later tag
        // lookups do not see them.
        this.coverImageView.setTag(null);
        this.levelXpView.setTag(null);
        this.loadingView.setTag(null);
        this.locationView.setTag(null);
        this.followingCountText = (AppCompatTextView) bindings[6];
        this.followingCountText.setTag(null);
        this.followerCountText = (AppCompatTextView) bindings[7];
        this.followerCountText.setTag(null);
        this.votesCountView.setTag(null);
        this.levelBadge.setTag(null);
        this.avatarView.setTag(null);
        this.rootLayout.setTag(null);
        this.xpProgressBar.setTag(null);
        this.shortBioView.setTag(null);
        this.followContainer.setTag(null);
        this.followStatusLayout.setTag(null);
        // Stores this binding on the root view under the data-binding tag so it can be looked up
        // from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks everything dirty and schedules the first executeBindings; without it the views
        // would stay unbound until some source changed.
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, new String[]{"follow_bt_layout", "suggested_user_feed", "user_handler_layout", "suggested_slide_feed"}, new int[]{14, 15, 16, 17}, new int[]{com.evrovan.erudirereader.R.layout.follow_bt_layout, com.evrovan.erudirereader.R.layout.suggested_user_feed, com.evrovan.erudirereader.R.layout.user_handler_layout, com.evrovan.erudirereader.R.layout.suggested_slide_feed});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.darkCover, 18);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.view18, 19);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.imageView11, 20);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.following, 21);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.follower, 22);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.postText, 23);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.showFriendsIcon, 24);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.space, 25);
    }
    @Override
    public void setFollowViewModel(UserFollowViewModel userFollowViewModel) {
        // Bit 512 feeds the masks that re-read follow states (34688) and pass the model to the
        // follow button layout (33280).
        this.followViewModel = userFollowViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        // The property id passed here is not explained by this code; the call only tells listeners
        // of this binding that a property changed.
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the numbers used in updateRegistration and updateLiveDataRegistration
        // below: 2 is the user model, 4 the user LiveData, 6 the loading LiveData, 7 the current
        // user and 8 the follow-state LiveData. Returning true makes the base class request a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeSuggestedUserFeed(fieldId);
            case 1:
                return onChangeUserHandlerLayout(fieldId);
            case 2:
                return onChangeUser(fieldId);
            case 3:
                return onChangeSuggestedSlideFeed(fieldId);
            case 4:
                return onChangeUserLiveData(fieldId);
            case 5:
                return onChangeFollowBtLayout(fieldId);
            case 6:
                return onChangeFollowingStatus(fieldId);
            case 7:
                return onChangeCurrentUser(fieldId);
            case 8:
                return onChangeFollowStates(fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 on the follow-state LiveData sets bit 256, which is part of the 34688 mask that
     * re-reads follow states and refreshes the follow status layout.
     */
    public final boolean onChangeFollowStates(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 32 is not part of any mask in executeBindings. Its effect is a non-zero dirty state and
     * a rebind, which still reaches executeBindingsOn for the included layouts.
     */
    public final boolean onChangeFollowBtLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1, like bits 2 and 8 below, only marks the binding dirty and triggers a rebind; no value
     * in executeBindings depends on it.
     */
    public final boolean onChangeSuggestedUserFeed(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeUserHandlerLayout(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSuggestedSlideFeed(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Registered under local id 6, which executeBindings uses for the loading LiveData, so bit 64
     * reaches the loading visibility mask (33856).
     */
    public final boolean onChangeFollowingStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 128 falls under 33920 and 34688, so the info icon and the follow status layout are
     * refreshed.
     */
    public final boolean onChangeCurrentUser(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 60 maps to bit 2048, the same bit onChangeUser uses for that id, so either source
     * refreshes the level-related views (masks 52244 and 35860).
     */
    public final boolean onChangeUserLiveData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != 60) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Each field id of the observed user maps to its own bit. For example, id 17 sets 4096, which
     * is part of 52244 (level and XP text) and of 46100 and 37908 (following count). Id 87 sets
     * 8192, which reaches 46100 and 42004 (follower count). Unknown ids return false and trigger
     * no rebind.
     */
    public final boolean onChangeUser(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        } else if (fieldId == 87) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        } else if (fieldId != 94) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16384;
            }
            return true;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reads and clears the pending bits together under the lock, so a change that arrives
        // during this pass sets fresh bits and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        UserFollowViewModel followViewModel = this.followViewModel;
        ProfileViewModel profileViewModel = this.profileViewModel;
        String currentUserId;
        // 33920 is 32768 plus 1024 (profile view model) plus 128 (current user). The current user
        // id is fetched only when one of those changed.
        if ((33920L & dirtyFlags) != 0L) {
            currentUserId = Erudire.getCurrentUserId();
        } else {
            currentUserId = null;
        }
        LiveData<Map<String, Boolean>> followStates;
        // 34688 is 32768, 1024, 512, 256 and 128. The follow-state LiveData is re-read and
        // re-registered under id 8 whenever the follow model, profile model or current user
        // changed.
        if ((34688L & dirtyFlags) != 0L) {
            if (followViewModel != null) {
                followStates = followViewModel.getFollowStatus();
            } else {
                followStates = null;
            }
            updateLiveDataRegistration(8, followStates);
            if ((33536L & dirtyFlags) != 0L && followStates != null) {
                Map<String, Boolean> followStatesValue = followStates.getValue();
            }
        } else {
            followStates = null;
        }
        UserModel user;
        String coverImage;
        boolean shortBioEmpty;
        String levelXpText;
        boolean userMissing;
        int currentUserIcon;
        float xpMarkPercentage;
        int locationVisibility;
        String locationString;
        int followContainerVisibility;
        UserModel currentUser;
        int level;
        String shortBio;
        int loadingVisibility;
        // 65492 covers every bit that feeds profile-derived values; when none is set, every local
        // value takes its default in the final else branch.
        if ((65492L & dirtyFlags) != 0L) {
            // 33792 is 32768 plus 1024: ownership depends only on the profile view model.
            long ownProfileFlags = dirtyFlags & 33792L;
            if (ownProfileFlags != 0L) {
                String profileUid;
                if (profileViewModel != null) {
                    profileUid = profileViewModel.getUid2();
                } else {
                    profileUid = null;
                }
                boolean isOwnProfile;
                if (profileUid != null) {
                    isOwnProfile = profileUid.equals(currentUserId);
                } else {
                    isOwnProfile = false;
                }
                if (ownProfileFlags != 0L) {
                    // Records which branch was taken in high bits of the local flags; later masks
                    // test these bits to decide which dependent values to compute.
                    dirtyFlags |= isOwnProfile ? 2097152L : 1048576L;
                }
                if (isOwnProfile) {
                    // 8 is View.GONE and 0 is View.VISIBLE, so the follow container is hidden on
                    // the viewer's own profile. A null uid counts as not own, so the container
                    // stays visible.
                    followContainerVisibility = 8;
                } else {
                    followContainerVisibility = 0;
                }
            } else {
                followContainerVisibility = 0;
            }
            if ((dirtyFlags & 64532L) != 0L) {
                LiveData<UserModel> userLiveData;
                if (profileViewModel != null) {
                    userLiveData = profileViewModel.getUserLiveData();
                } else {
                    userLiveData = null;
                }
                // Re-registering under id 4 keeps only the current LiveData observed; null
                // unregisters that slot.
                updateLiveDataRegistration(4, userLiveData);
                if (userLiveData != null) {
                    user = userLiveData.getValue();
                } else {
                    user = null;
                }
                // Observes the user object itself under id 2, so its field changes reach
                // onChangeUser.
                updateRegistration(2, user);
                // 33812 is 32768, 1024, 16 (user LiveData) and 4 (user object): the values that
                // change when a different user is supplied.
                long userFlags = dirtyFlags & 33812L;
                if (userFlags != 0L) {
                    if (user != null) {
                        coverImage = user.getCoverImage();
                        xpMarkPercentage = user.xpMarkPercentage();
                        shortBio = user.getShortBio();
                        locationString = user.getLocationString();
                    } else {
                        coverImage = null;
                        xpMarkPercentage = 0.0F;
                        shortBio = null;
                        locationString = null;
                    }
                    shortBioEmpty = TextUtils.isEmpty(shortBio);
                    boolean locationEmpty = TextUtils.isEmpty(locationString);
                    if (userFlags != 0L) {
                        if (shortBioEmpty) {
                            // An empty bio sets 131072 and 524288; the 655360 mask later uses
                            // 524288 to decide whether to ask if the user is the viewer. A
                            // non-empty bio sets 65536 and 262144 instead.
                            dirtyFlags = dirtyFlags | 131072L | 524288L;
                        } else {
                            dirtyFlags = dirtyFlags | 65536L | 262144L;
                        }
                    }
                    if ((dirtyFlags & 33812L) != 0L) {
                        dirtyFlags |= locationEmpty ? 536870912L : 268435456L;
                    }
                    // An empty or null location hides the location view with View.GONE.
                    locationVisibility = locationEmpty ? 8 : 0;
                } else {
                    locationVisibility = 0;
                    coverImage = null;
                    xpMarkPercentage = 0.0F;
                    shortBio = null;
                    locationString = null;
                    shortBioEmpty = false;
                }
                // 52244 adds 16384 and 2048 to the user mask; with no user, level, XP and mark all
                // fall back to 0.
                if ((dirtyFlags & 52244L) != 0L) {
                    long xpMark;
                    long xp;
                    if (user != null) {
                        level = user.getLevel();
                        xpMark = user.getXpMark();
                        xp = user.getXp();
                    } else {
                        xpMark = 0L;
                        xp = 0L;
                        level = 0;
                    }
                    String levelLabel = StringConcat.concat("Lvl ", level);
                    // "%,d" groups digits using the default locale, so 1200 becomes "1,200" in an
                    // English locale.
                    String xpMarkText = String.format("%,d", Long.valueOf(xpMark));
                    String xpText = String.format("%,d", Long.valueOf(xp));
                    // Joins the pieces in this order: the level label, " | ", the XP text, "XP/",
                    // the mark text, then "XP".
                    levelXpText = StringConcat.concat(StringConcat.concat(StringConcat.concat(StringConcat.concat(StringConcat.concat(levelLabel, " | "), xpText), "XP/"), xpMarkText), "XP");
                } else {
                    levelXpText = null;
                    level = 0;
                }
                if ((46100L & dirtyFlags) != 0L) {
                    if (user == null) {
                        userMissing = true;
                    } else {
                        userMissing = false;
                    }
                    if ((dirtyFlags & 42004L) != 0L) {
                        // Sets bit 1073741824 only when the user exists under the follower mask
                        // 42004; the follower count is formatted only when that bit is set.
                        dirtyFlags |= userMissing ? 2147483648L : 1073741824L;
                    }
                    if ((dirtyFlags & 33812L) != 0L) {
                        if (userMissing) {
                            // With no user the vote count is skipped; 17179869184 (user present)
                            // is the bit that later enables formatting the vote count.
                            dirtyFlags |= 34359738368L;
                        } else {
                            dirtyFlags |= 17179869184L;
                        }
                    }
                    if ((37908L & dirtyFlags) != 0L) {
                        if (userMissing) {
                            // Likewise, 68719476736 enables formatting the following count only
                            // when a user exists.
                            dirtyFlags |= 137438953472L;
                        } else {
                            dirtyFlags |= 68719476736L;
                        }
                    }
                } else {
                    userMissing = false;
                }
            } else {
                levelXpText = null;
                userMissing = false;
                user = null;
                locationVisibility = 0;
                shortBioEmpty = false;
                level = 0;
                coverImage = null;
                xpMarkPercentage = 0.0F;
                shortBio = null;
                locationString = null;
            }
            long loadingFlags = dirtyFlags & 33856L;
            if (loadingFlags != 0L) {
                LiveData<Boolean> loading;
                if (profileViewModel != null) {
                    loading = profileViewModel.getLoading();
                } else {
                    loading = null;
                }
                updateLiveDataRegistration(6, loading);
                // safeUnbox turns a missing LiveData or a null value into false, so the loading
                // view is hidden until the LiveData holds true.
                boolean isLoading = safeUnbox(loading != null ? loading.getValue() : null);
                if (loadingFlags != 0L) {
                    dirtyFlags |= isLoading ? 33554432L : 16777216L;
                }
                if (!isLoading) {
                    loadingVisibility = 8;
                } else {
                    loadingVisibility = 0;
                }
            } else {
                loadingVisibility = 0;
            }
            if ((34688L & dirtyFlags) != 0L) {
                if (profileViewModel != null) {
                    // The current user is observed under id 7 so changes to it re-run the follow
                    // status and info icon logic.
                    currentUser = profileViewModel.getCurrentUser();
                } else {
                    currentUser = null;
                }
                updateRegistration(7, currentUser);
                long currentUserFlags = 33920L & dirtyFlags;
                if (currentUserFlags != 0L) {
                    String currentUid;
                    if (currentUser != null) {
                        currentUid = currentUser.getUid();
                    } else {
                        currentUid = null;
                    }
                    boolean isCurrentUser;
                    if (currentUid != null) {
                        // Compares the current user's uid with the stored current user id; the
                        // info drawable is chosen only on a match, and otherwise the icon resource
                        // is 0.
                        isCurrentUser = currentUid.equals(currentUserId);
                    } else {
                        isCurrentUser = false;
                    }
                    if (currentUserFlags != 0L) {
                        dirtyFlags |= isCurrentUser ? 134217728L : 67108864L;
                    }
                    if (isCurrentUser) {
                        currentUserIcon = com.evrovan.erudirereader.R.drawable.ic_info;
                    } else {
                        currentUserIcon = 0;
                    }
                } else {
                    currentUserIcon = 0;
                }
            } else {
                currentUserIcon = 0;
                currentUser = null;
            }
        } else {
            levelXpText = null;
            userMissing = false;
            loadingVisibility = 0;
            user = null;
            currentUserIcon = 0;
            shortBioEmpty = false;
            level = 0;
            followContainerVisibility = 0;
            currentUser = null;
            coverImage = null;
            shortBio = null;
            locationString = null;
            xpMarkPercentage = 0.0F;
            locationVisibility = 0;
        }
        String votesCount;
        if ((dirtyFlags & 17179869184L) != 0L) {
            // Only reached when the user-present bit was set, so the null guards here never change
            // the outcome in that path.
            long votes = user != null ? user.getVotesCount() : 0L;
            if (user != null) {
                votesCount = user.formattedCount(votes);
            } else {
                votesCount = null;
            }
        } else {
            votesCount = null;
        }
        String followingCount;
        if ((dirtyFlags & 68719476736L) != 0L) {
            long following = user != null ? user.getFollowing() : 0L;
            if (user != null) {
                followingCount = user.formattedCount(following);
            } else {
                followingCount = null;
            }
        } else {
            followingCount = null;
        }
        boolean hideShortBio;
        boolean isOwnUser;
        // 655360 is 524288 plus 131072, set only when the bio is empty. The ownership check runs
        // only when there is no bio to show.
        if ((dirtyFlags & 655360L) != 0L) {
            isOwnUser = HelperMethodUtil.isCurrentUser(user != null ? user.getUid() : null);
            if ((dirtyFlags & 524288L) != 0L) {
                // Hides the empty bio for other users' profiles; for the viewer's own profile it
                // stays visible so the placeholder can show.
                hideShortBio = !isOwnUser;
            } else {
                hideShortBio = false;
            }
        } else {
            isOwnUser = false;
            hideShortBio = false;
        }
        String followerCount;
        if ((dirtyFlags & 1073741824L) != 0L) {
            long follower = user != null ? user.getFollower() : 0L;
            if (user != null) {
                followerCount = user.formattedCount(follower);
            } else {
                followerCount = null;
            }
        } else {
            followerCount = null;
        }
        long bioFlags = dirtyFlags & 33812L;
        int shortBioVisibility;
        String votesText;
        if (bioFlags != 0L) {
            // A non-empty bio clears both flags, so it is shown as is. For example, a bio of
            // "Reader" on any profile stays visible with no placeholder.
            if (!shortBioEmpty) {
                isOwnUser = false;
            }
            if (!shortBioEmpty) {
                hideShortBio = false;
            }
            // A missing user shows "--" instead of a count.
            votesText = userMissing ? "--" : votesCount;
            if (bioFlags != 0L) {
                dirtyFlags |= isOwnUser ? 8388608L : 4194304L;
            }
            if ((dirtyFlags & 33812L) != 0L) {
                dirtyFlags |= hideShortBio ? 8589934592L : 4294967296L;
            }
            shortBioVisibility = hideShortBio ? 8 : 0;
        } else {
            votesText = null;
            shortBioVisibility = 0;
            isOwnUser = false;
        }
        long followerFlags = dirtyFlags & 42004L;
        if (followerFlags != 0L) {
            if (userMissing) {
                // When the user exists, followerCount keeps the formatted value computed above;
                // only a missing user replaces it with "--".
                followerCount = "--";
            }
        } else {
            followerCount = null;
        }
        long followingFlags = dirtyFlags & 37908L;
        String followingText = followingFlags != 0L ? userMissing ? "--" : followingCount : null;
        long userFlags = dirtyFlags & 33812L;
        if (userFlags != 0L) {
            if (isOwnUser) {
                // An empty bio on the viewer's own profile is replaced with this prompt text.
                // Since hideShortBio is false in that case, the prompt stays visible.
                shortBio = "Add short bio";
            }
        } else {
            shortBio = null;
        }
        if (userFlags != 0L) {
            SimpleDraweeView coverView = this.coverImageView;
            if (coverImage == null) {
                // A null cover URL becomes an empty string before loading.
                coverImage = "";
            }
            AvatarLoader.prepare(coverView);
            ColorDrawable placeholder = new ColorDrawable(HelperMethodUtil.getColorFromAttr(coverView.getContext(),
                    com.evrovan.erudirereader.R.attr.userCoverBackground));
            coverView.getHierarchy().setPlaceholderImage(placeholder);
            coverView.getHierarchy().setFailureImage(placeholder);
            int width = coverView.getWidth();
            int height = coverView.getHeight();
            if (width == 0 && height == 0) {
                // Size is not known before layout, so load once the view has been laid out
                String coverUrl = coverImage;
                // coverUrl is a final copy because coverImage is reassigned above and cannot be
                // captured by the lambda.
                coverView.post(() -> ProfileBindingAdapters.loadCoverImage(coverView, coverUrl));
            } else {
                AvatarLoader.load(coverView, coverImage, width, height, false);
            }
            // Passes the same user to the follow button and handler layouts; their own bindings
            // render it when executeBindingsOn runs at the end.
            this.followButtonLayout.setUser(user);
            this.userHandlerLayout.setUser(user);
            TextViewBindingAdapter.setText(this.locationView, locationString);
            this.locationView.setVisibility(locationVisibility);
            TextViewBindingAdapter.setText(this.votesCountView, votesText);
            ProfileBindingAdapters.loadUserAvatar(this.avatarView, user);
            this.xpProgressBar.setProgress(xpMarkPercentage);
            TextViewBindingAdapter.setText(this.shortBioView, shortBio);
            this.shortBioView.setVisibility(shortBioVisibility);
        }
        // 33280 is 32768 plus 512: the follow model is forwarded only when it was set or on full
        // invalidation.
        if ((dirtyFlags & 33280L) != 0L) {
            this.followButtonLayout.setFollowViewModel(followViewModel);
        }
        if ((dirtyFlags & 52244L) != 0L) {
            TextViewBindingAdapter.setText(this.levelXpView, levelXpText);
        }
        if ((dirtyFlags & 33920L) != 0L) {
            // Runs under the same 33920 mask as the current-user comparison, so the icon is
            // refreshed whenever the comparison was recomputed; 0 is passed when the viewer is not
            // the current user.
            BindingAdapters.setDrawableRes(this.levelXpView, currentUserIcon);
        }
        if ((dirtyFlags & 33856L) != 0L) {
            this.loadingView.setVisibility(loadingVisibility);
        }
        if (followingFlags != 0L) {
            TextViewBindingAdapter.setText(this.followingCountText, followingText);
        }
        if (followerFlags != 0L) {
            TextViewBindingAdapter.setText(this.followerCountText, followerCount);
        }
        if ((dirtyFlags & 35860L) != 0L) {
            // 35860 is 32768, 2048, 1024, 16 and 4, so the badge follows level changes from either
            // user source.
            ProfileBindingAdapters.setRatingIcon(this.levelBadge, level);
        }
        if ((dirtyFlags & 33792L) != 0L) {
            this.followContainer.setVisibility(followContainerVisibility);
        }
        if ((dirtyFlags & 34688L) != 0L) {
            // Receives the follow-state LiveData itself rather than its value, together with the
            // current user.
            ProfileBindingAdapters.setFollowVisibility(this.followStatusLayout, followStates, currentUser);
        }
        // The included bindings are executed on every pass, whatever bits were set, so their own
        // pending changes are applied too.
        executeBindingsOn(this.followButtonLayout);
        executeBindingsOn(this.suggestedUserFeed);
        executeBindingsOn(this.userHandlerLayout);
        executeBindingsOn(this.suggestedSlideFeed);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 32768 appears in every mask in executeBindings, so it alone
            // recomputes all values, and the other bits would add nothing.
            this.mDirtyFlags = 32768;
        }
        // Included bindings are invalidated as well, so the next pass rebinds them fully.
        this.followButtonLayout.invalidateAll();
        this.suggestedUserFeed.invalidateAll();
        this.userHandlerLayout.invalidateAll();
        this.suggestedSlideFeed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own bits under the lock first, then each included binding,
            // reporting pending work if any of them has some.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.followButtonLayout.hasPendingBindings()) {
            return true;
        }
        if (this.suggestedUserFeed.hasPendingBindings()) {
            return true;
        }
        if (this.userHandlerLayout.hasPendingBindings()) {
            return true;
        }
        if (this.suggestedSlideFeed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setProfileViewModel(ProfileViewModel profileViewModel) {
        this.profileViewModel = profileViewModel;
        synchronized (this) {
            // Bit 1024 appears in every profile-related mask, so a new profile model refreshes all
            // views that depend on it.
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to each included binding so their LiveData observers follow the
        // same lifecycle as this one.
        this.followButtonLayout.setLifecycleOwner(lifecycleOwner);
        this.suggestedUserFeed.setLifecycleOwner(lifecycleOwner);
        this.userHandlerLayout.setLifecycleOwner(lifecycleOwner);
        this.suggestedSlideFeed.setLifecycleOwner(lifecycleOwner);
    }
}

/*
 * Binds a user-profile screen to a UserProfileViewModel and a UserFollowViewModel, pushing user,
 * current-user, info and timestamp data into its views and into six included child bindings.
 * Setters and observed-data callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later snapshots those bits and recomputes only the values whose masks match.
 * LiveData and observable models are registered by numbered slot during executeBindings, and their
 * change events come back through onFieldChange, which maps each slot to a dirty bit.
 * invalidateAll sets a bit contained in every mask, so the next pass rewrites all views.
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

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.android.material.chip.ChipGroup;

public class UserProfileBinding2 extends UserProfileBindingBase {
    /**
     * Records, per parent view index, which layouts are included and the bindings-array index
     * where each child binding is placed.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids that have no binding expressions to fixed bindings-array indices 15 to 18, so
     * mapBindings can still locate those views.
     */
    public static final SparseIntArray sViewsWithIds;

    public final TextViewRichDrawable mBioView;
    /**
     * Bit set of pending changes: 0x1 to 0x800 mark observed slots 0 to 11, 0x1000 the comment
     * model, 0x4000 the profile view model, 0x8000 and 0x10000 two user-model fields, and 0x20000
     * a full invalidation.
     */
    public long mDirtyFlags;
    public final TextViewRichDrawable mTimestampView;

    static {
        // The array size of 19 matches the count passed to mapBindings, so indices 0 to 18 are the
        // only valid binding slots.
        final ViewDataBinding.IncludedLayouts includes = sIncludes = new ViewDataBinding.IncludedLayouts(19);

        includes.setIncludes(0, new String[]{ "ad_unified_large_itemsx3", "user_layout", "follow_layout", "user_handler_layout", "footer_menu_layout" }, new int[]{ 9, 10, 11, 13, 14 }, new int[]{
                R.layout.ad_unified_large_itemsx3,
                R.layout.user_layout,
                R.layout.follow_layout,
                R.layout.user_handler_layout,
                R.layout.footer_menu_layout });

        // The user_layout included inside the view at index 8 becomes the child binding at index
        // 12, which is passed to the base class as the container's user layout.
        includes.setIncludes(8, new String[]{ "user_layout" }, new int[]{ 12 }, new int[]{ R.layout.user_layout });

        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.tag, 15);

        sViewsWithIds.put(R.id.view22, 16);

        sViewsWithIds.put(R.id.linearLayout9, 17);

        sViewsWithIds.put(R.id.comment_edit_text, 18);
    }

    public UserProfileBinding2(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings walks the inflated tree once and fills a 19-slot array with views and child
        // bindings at the indices set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private UserProfileBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 12 is the number of local observable slots, matching cases 0 to 11 in onFieldChange.
        super(bindingComponent, root, 12, (TextView) bindings[3], (ConstraintLayout) bindings[8], (LinearLayout) bindings[7], (UserLayoutBinding) bindings[12], (AdLayoutBinding) bindings[9], (TextView) bindings[18], (TextView) bindings[1],
                (FollowLayoutBinding) bindings[11], (FooterMenuBinding) bindings[14], (UserHandlerBinding) bindings[13], (LinearLayout) bindings[17],
                (ConstraintLayout) bindings[0], (ChipGroup) bindings[15], (TextView) bindings[4], (UserLayoutBinding) bindings[10], (TextView) bindings[2], (View) bindings[16]);
        // Overwritten straight away by invalidateAll, which leaves only the full-invalidation bit
        // set.
        mDirtyFlags = -1;
        // Clearing the tag removes the marker that mapBindings used to find the view, so it no
        // longer shows up as a binding tag.
        aboutTitle.setTag(null);
        userContainer.setTag(null);
        infoLayout.setTag(null);
        levelText.setTag(null);
        mTimestampView = (TextViewRichDrawable) bindings[5];
        mTimestampView.setTag(null);
        mBioView = (TextViewRichDrawable) bindings[6];
        mBioView.setTag(null);
        rootLayout.setTag(null);
        shortBioText.setTag(null);
        displayNameText.setTag(null);
        // Stores this binding on the root under the dataBinding key, so the binding can be
        // retrieved from the view later.
        root.setTag(DataBindingIds.dataBinding, this);
        // Forces a first complete pass, so every view is populated on the first executeBindings.
        invalidateAll();
    }

    @Override
    public void setBindingComponent(final PostVoteViewModel liveVoteViewModel) {
    }

    @Override
    public void setCommentModel(final UserFollowViewModel model) {
        commentModel = model;
        synchronized (this) {
            // Bit 0x1000 is only in the 0x21000 mask, so this change only re-pushes the model into
            // followLayout.
            mDirtyFlags |= 0x1000;
        }
        // BR id of the comment model property
        notifyPropertyChanged(88);
        // Schedules executeBindings instead of running it here, so several setter calls in a row
        // are merged into one pass.
        super.requestRebind();
    }

    public final boolean onChangeUserLayout(final int n) {
        // Field id 0 means the whole object changed. Any other id is ignored here and reported as
        // unhandled by returning false.
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
                return true;
            }
        }

        return false;
    }

    public final boolean onChangeAdItem(final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
                return true;
            }
        }

        return false;
    }

    public final boolean onChangeFollowItem(final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
                return true;
            }
        }

        return false;
    }

    public final boolean onChangeFooterMenu(final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20;
                return true;
            }
        }

        return false;
    }

    public final boolean onChangeUserHandler(final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100;
                return true;
            }
        }

        return false;
    }

    public final boolean onChangeUserBio(final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40;
                return true;
            }
        }

        return false;
    }

    /**
     * Slot 9 holds the current-user LiveData registered in executeBindings, so bit 0x200 makes the
     * next pass re-read it.
     */
    public final boolean onChangeCommentModel(final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200;
                return true;
            }
        }

        return false;
    }

    /**
     * Slot 10 holds the current-user model itself. Bit 0x400 leads to containerUserLayout
     * receiving it again.
     */
    public final boolean onChangeUserLayoutModel(final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400;
                return true;
            }
        }

        return false;
    }

    /**
     * Slot 11 holds the LiveData of the firestore model. Bit 0x800 falls in the 0x24880 mask that
     * refreshes the timestamp and followLayout.
     */
    public final boolean onChangeProfileTimestamp(final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800;
                return true;
            }
        }

        return false;
    }

    /**
     * Slot 7 holds the firestore model value, observed apart from its LiveData so that changes
     * inside the object are also caught.
     */
    public final boolean onChangeFollowModel(final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80;
                return true;
            }
        }

        return false;
    }

    /**
     * Slot 2 holds the profile user LiveData. Bit 0x4 appears in every user-derived mask.
     */
    public final boolean onChangeUserProfile(final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
                return true;
            }
        }

        return false;
    }

    /**
     * Slot 4 holds the observed user model. Field id 60 sets bit 0x8000, which only refreshes the
     * level text. Field id 102 sets bit 0x10000, which only refreshes the about title.
     */
    public final boolean onChangeUserModel(final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
                return true;
            }
        }

        else if (n == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x8000;
                return true;
            }
        }

        else if (n == 102) {
            synchronized (this) {
                mDirtyFlags |= 0x10000;
                return true;
            }
        }

        return false;
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so changes that arrive while this pass
            // runs set new bits and cause another pass rather than being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final UserFollowViewModel commentModel = this.commentModel;
        final UserProfileViewModel userProfileViewModel = this.userProfileViewModel;
        int bioVisibility = 0;
        BaseFirestoreModel firestoreModel = null;
        String infoText;
        int infoVisibility;
        UserModel userModel;
        String level;
        SpannableStringBuilder displayName;
        String shortBio;
        String about;
        UserModel currentUser;
        long unixTimestamp;
        // 0x3CE94 is the union of every mask that reads from the view model. If none of those bits
        // is set, all derived values take their defaults in the final else branch.
        if ((0x3CE94L & mDirtyFlags) != 0L) {
            // Info visibility and text depend only on the profile view model (0x4000) or a full
            // invalidation (0x20000).
            final long infoFlags = mDirtyFlags & 0x24000L;
            if (infoFlags != 0L) {
                boolean showInfo;
                // With no view model the info section is hidden and its text cleared.
                if (userProfileViewModel != null) {
                    showInfo = userProfileViewModel.shouldShowInfo();
                    infoText = userProfileViewModel.getInfoText();
                }

                else {
                    showInfo = false;
                    infoText = null;
                }
                if (infoFlags != 0L) {
                    mDirtyFlags |= showInfo ? 524288L : 262144L;
                }

                // 0 is View.VISIBLE and 8 is View.GONE.
                infoVisibility = showInfo ? 0 : 8;
            }

            else {
                infoText = null;
                infoVisibility = 0;
            }
            // The user is re-read when the view model, its user LiveData, the user model or either
            // watched user field changed.
            if ((mDirtyFlags & 0x3C014L) != 0L) {
                LiveData<UserModel> userData;
                if (userProfileViewModel != null) {
                    userData = userProfileViewModel.getUser();
                }

                else {
                    userData = null;
                }
                // Re-registers slot 2 against the current LiveData, dropping any older one. This
                // is why a new view model also moves the observation.
                this.updateLiveDataRegistration(2, userData);
                if (userData != null) {
                    userModel = userData.getValue();
                }

                else {
                    userModel = null;
                }
                // Watching the model value as well as its LiveData makes field-level changes
                // arrive through onChangeUserModel with their field ids.
                this.updateRegistration(4, userModel);
                // A null user still yields a level text, built from "Level " and 0. For example, a
                // change to field 60 sets 0x8000, which passes this mask but not the bio or about
                // masks, so only the level text is rebuilt.
                level = (mDirtyFlags & 0x2C014L) != 0L ? StringUtils2.concat("Level ", userModel != null ? userModel.getLevel() : 0) : null;
                final long bioFlags = mDirtyFlags & 0x24014L;
                if (bioFlags != 0L) {
                    // The display name, short bio and bio visibility are recomputed together, and
                    // the writes at the bindings step share the same 0x24014 mask.
                    displayName = UserUtils.getDisplayNameFromModel(userModel);
                    if (userModel != null) {
                        shortBio = userModel.getShortBio();
                    }

                    else {
                        shortBio = null;
                    }
                    // An empty or null short bio hides both the bio text and the about title, and
                    // a non-empty one leaves both visible.
                    final boolean empty = TextUtils.isEmpty(shortBio);
                    if (bioFlags != 0L) {
                        mDirtyFlags |= empty ? 2097152L : 1048576L;
                    }

                    if (empty) {
                        bioVisibility = 8;
                    }
                }

                else {
                    displayName = null;
                    shortBio = null;
                }
                if ((mDirtyFlags & 0x34014L) != 0L) {
                    // With no user, the username passed to concat is null.
                    about = StringUtils2.concat("About ", userModel != null ? userModel.getUsername() : null);
                }

                else {
                    about = null;
                }
            }

            else {
                level = null;
                about = null;
                userModel = null;
                displayName = null;
                shortBio = null;
            }
            // The current user is tracked separately from the profile user and only feeds
            // containerUserLayout.
            if ((mDirtyFlags & 0x24600L) != 0L) {
                LiveData<UserModel> currentUserData;
                if (userProfileViewModel != null) {
                    currentUserData = userProfileViewModel.getCurrentUser();
                }

                else {
                    currentUserData = null;
                }
                // Slot 9 observes the LiveData and slot 10 its value, which matches the dispatch
                // in onFieldChange.
                this.updateLiveDataRegistration(9, currentUserData);
                if (currentUserData != null) {
                    currentUser = currentUserData.getValue();
                }

                else {
                    currentUser = null;
                }
                this.updateRegistration(10, currentUser);
            }

            else {
                currentUser = null;
            }
            // The firestore model supplies both followLayout's model and the timestamp. With no
            // model the timestamp falls back to 0.
            if ((mDirtyFlags & 0x24880L) != 0L) {
                LiveData<BaseFirestoreModel> firestoreData;
                if (userProfileViewModel != null) {
                    firestoreData = userProfileViewModel.getFirestoreModel();
                }

                else {
                    firestoreData = null;
                }
                this.updateLiveDataRegistration(11, firestoreData);
                if (firestoreData != null) {
                    firestoreModel = firestoreData.getValue();
                }

                else {
                    firestoreModel = null;
                }
                this.updateRegistration(7, firestoreModel);
                if (firestoreModel != null) {
                    unixTimestamp = firestoreModel.getUnixTimestamp();
                }

                else {
                    unixTimestamp = 0L;
                }
            }

            else {
                unixTimestamp = 0L;
            }
        }

        else {
            // Nothing view-model related changed, so these defaults are never written, because
            // every write below is guarded by a mask that would also have failed.
            infoVisibility = 0;
            unixTimestamp = 0L;
            currentUser = null;
            firestoreModel = null;
            infoText = null;
            level = null;
            about = null;
            userModel = null;
            displayName = null;
            shortBio = null;
            bioVisibility = 0;
        }
        // Each view is written only when a bit it depends on is set, so unrelated changes leave it
        // untouched.
        if ((mDirtyFlags & 0x34014L) != 0L) {
            BindingAdapters.setText(this.aboutTitle, about);
        }
        // The about title shares the bio's visibility, while its text is set separately under the
        // 0x34014 mask.
        if ((mDirtyFlags & 0x24014L) != 0L) {
            this.aboutTitle.setVisibility(bioVisibility);
            this.userHandler.setUser(userModel);
            BindingAdapters.setText(this.shortBioText, shortBio);
            this.shortBioText.setVisibility(bioVisibility);
            this.userLayout.setUser(userModel);
            BindingAdapters.setText(this.displayNameText, displayName);
        }
        // The info text is shown in mBioView, inside infoLayout, whose visibility comes from
        // shouldShowInfo.
        if ((mDirtyFlags & 0x24000L) != 0L) {
            this.infoLayout.setVisibility(infoVisibility);
            BindingAdapters.setText(this.mBioView, infoText);
        }
        if ((mDirtyFlags & 0x24600L) != 0L) {
            this.containerUserLayout.setUser(currentUser);
        }
        if ((mDirtyFlags & 0x2C014L) != 0L) {
            BindingAdapters.setText(this.levelText, level);
        }
        // Bit 0x1000 from setCommentModel, or a full invalidation, re-sends the comment model to
        // followLayout.
        if ((mDirtyFlags & 0x21000L) != 0L) {
            this.followLayout.setUserFollowViewModel(commentModel);
        }
        if ((mDirtyFlags & 0x24880L) != 0L) {
            this.followLayout.setFirestoreModel(firestoreModel);
            BindingAdapters.setTimestamp(this.mTimestampView, unixTimestamp);
        }
        // Child bindings run on every pass whatever the parent's flags, and each applies its own
        // pending changes.
        executeBindingsOn(this.adLayout);
        executeBindingsOn(this.userLayout);
        executeBindingsOn(this.followLayout);
        executeBindingsOn(this.containerUserLayout);
        executeBindingsOn(this.userHandler);
        executeBindingsOn(this.footerMenu);
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards only the own flags. The child checks run after it is released.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // A pending change in any of the six child bindings also counts.
        return this.adLayout.hasPendingBindings() || this.userLayout.hasPendingBindings() || this.followLayout.hasPendingBindings() || this.containerUserLayout.hasPendingBindings() || this.userHandler.hasPendingBindings() || this.footerMenu.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20000 is set in every mask checked in executeBindings, so the next pass recomputes
            // and writes every value.
            this.mDirtyFlags = 131072;
        }
        this.adLayout.invalidateAll();
        this.userLayout.invalidateAll();
        this.followLayout.invalidateAll();
        this.containerUserLayout.invalidateAll();
        this.userHandler.invalidateAll();
        this.footerMenu.invalidateAll();
        // Children are invalidated before the rebind request, so the single pass that follows
        // covers them too.
        this.requestRebind();
    }

    @Override
    public void setUserProfileViewModel(final UserProfileViewModel userProfileViewModel) {
        this.userProfileViewModel = userProfileViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000;
        }
        // BR id of the user profile view model property
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // Passes the same owner to each child so that their LiveData observations follow the same
        // lifecycle as the parent's.
        super.setLifecycleOwner(lifecycleOwner);
        this.adLayout.setLifecycleOwner(lifecycleOwner);
        this.userLayout.setLifecycleOwner(lifecycleOwner);
        this.followLayout.setLifecycleOwner(lifecycleOwner);
        this.containerUserLayout.setLifecycleOwner(lifecycleOwner);
        this.userHandler.setLifecycleOwner(lifecycleOwner);
        this.footerMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Slot numbers are the first arguments of the updateRegistration calls. Returning true
        // marks the binding dirty and triggers a rebind, and an unknown slot returns false.
        switch (n) {
            default: {
                return false;
            }
            case 11: {
                return this.onChangeProfileTimestamp(n2);
            }
            case 10: {
                return this.onChangeUserLayoutModel(n2);
            }
            case 9: {
                return this.onChangeCommentModel(n2);
            }
            case 8: {
                return this.onChangeUserHandler(n2);
            }
            case 7: {
                return this.onChangeFollowModel(n2);
            }
            case 6: {
                return this.onChangeUserBio(n2);
            }
            case 5: {
                return this.onChangeFooterMenu(n2);
            }
            case 4: {
                return this.onChangeUserModel(n2);
            }
            case 3: {
                return this.onChangeUserLayout(n2);
            }
            case 2: {
                return this.onChangeUserProfile(n2);
            }
            case 1: {
                return this.onChangeFollowItem(n2);
            }
            case 0: {
                return this.onChangeAdItem(n2);
            }
        }
    }
}

/*
 * Binding of the main screen's side panel. The static id table sends 21 views to slots 1–21 of the
 * array that mapBindings builds, and the private constructor casts each slot into a public field.
 * A single dirty bit, 0x1, drives executeBindings. setUser sets that bit and requests a rebind,
 * after which only the username text is written from the user. The view model is stored but
 * nothing here binds it, and onFieldChange observes nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.user.remote.UserModel;

/**
 * The binding of navigation_item_layout, the start panel of the main screen (SubscriptionPanel):
 * the signed-in user's name in the header, then the premium, missions, creator, ecoins, library,
 * slides and settings items.
 */
public class NavigationItemLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each slot number is the index the constructor reads. Changing a number here without changing
     * the matching cast puts the wrong view in a field or throws ClassCastException.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.toolbarShadow, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.profileHeader, 4);
        sViewsWithIds.put(R.id.avatar, 5);
        sViewsWithIds.put(R.id.username, 6);
        sViewsWithIds.put(R.id.ecoinsButton, 7);
        sViewsWithIds.put(R.id.premiumItem, 8);
        sViewsWithIds.put(R.id.subscriptionSwitch, 9);
        sViewsWithIds.put(R.id.manageButton, 10);
        sViewsWithIds.put(R.id.missionsItem, 11);
        sViewsWithIds.put(R.id.creatorItem, 12);
        sViewsWithIds.put(R.id.libraryItem, 13);
        sViewsWithIds.put(R.id.historyItem, 14);
        sViewsWithIds.put(R.id.transactionsItem, 15);
        sViewsWithIds.put(R.id.inviteItem, 16);
        sViewsWithIds.put(R.id.settingsItem, 17);
        sViewsWithIds.put(R.id.guidelinesItem, 18);
        sViewsWithIds.put(R.id.aboutItem, 19);
        sViewsWithIds.put(R.id.themeSwitch, 20);
        sViewsWithIds.put(R.id.slidesItem, 21);
    }

    public final View root;
    public final View panelRoot;
    public final View backButton;
    public final View toolbarShadow;
    public final NestedScrollView scrollView;
    public final View profileHeader;
    public final ImageView avatar;
    public final TextView username;
    public final ImageView ecoinsButton;
    public final TextViewRichDrawable premiumItem;
    public final SwitchCompat subscriptionSwitch;
    public final View manageButton;
    public final TextViewRichDrawable missionsItem;
    public final TextViewRichDrawable creatorItem;
    public final TextViewRichDrawable libraryItem;
    public final TextViewRichDrawable historyItem;
    public final TextViewRichDrawable transactionsItem;
    public final TextViewRichDrawable inviteItem;
    public final TextViewRichDrawable settingsItem;
    public final TextViewRichDrawable guidelinesItem;
    public final TextViewRichDrawable aboutItem;
    public final SwitchCompat themeSwitch;
    public final TextViewRichDrawable slidesItem;

    /**
     * Read by executeBindings. A null user clears the username text.
     */
    public UserModel mUser;
    /**
     * Only stored; executeBindings never reads it.
     */
    public FeedSettingViewModel mViewModel;
    /**
     * Bit 0x1 means the user must be rebound. The field holds -1 until the constructor's
     * invalidateAll sets it to exactly 0x1.
     */
    public long mDirtyFlags = -1L;

    public NavigationItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 22 slots: the root at index 0 plus the 21 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private NavigationItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        // panelRoot is a second name for the same root view.
        this.panelRoot = this.root;
        this.backButton = (View) bindings[1];
        this.toolbarShadow = (View) bindings[2];
        this.scrollView = (NestedScrollView) bindings[3];
        this.profileHeader = (View) bindings[4];
        this.avatar = (ImageView) bindings[5];
        this.username = (TextView) bindings[6];
        this.ecoinsButton = (ImageView) bindings[7];
        this.premiumItem = (TextViewRichDrawable) bindings[8];
        this.subscriptionSwitch = (SwitchCompat) bindings[9];
        this.manageButton = (View) bindings[10];
        this.missionsItem = (TextViewRichDrawable) bindings[11];
        this.creatorItem = (TextViewRichDrawable) bindings[12];
        this.libraryItem = (TextViewRichDrawable) bindings[13];
        this.historyItem = (TextViewRichDrawable) bindings[14];
        this.transactionsItem = (TextViewRichDrawable) bindings[15];
        this.inviteItem = (TextViewRichDrawable) bindings[16];
        this.settingsItem = (TextViewRichDrawable) bindings[17];
        this.guidelinesItem = (TextViewRichDrawable) bindings[18];
        this.aboutItem = (TextViewRichDrawable) bindings[19];
        this.themeSwitch = (SwitchCompat) bindings[20];
        this.slidesItem = (TextViewRichDrawable) bindings[21];
        // Clears the root's layout tag before the binding stores itself under its own tag key.
        this.root.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public void setUser(@Nullable UserModel user) {
        this.mUser = user;
        synchronized (this) {
            // The OR keeps any bit already pending. The lock guards the flags against
            // executeBindings reading and clearing them at the same moment.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setViewModel(@Nullable FeedSettingViewModel viewModel) {
        // Unlike setUser, this sets no dirty bit and requests no rebind, since no view here
        // depends on the view model.
        this.mViewModel = viewModel;
    }

    /** Binds everything again, as after the panel opens. */
    public void refreshBindings() {
        // Same effect as calling setUser with the current user: bit 0x1 is set and a rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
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
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setUser that arrives while the
            // views update sets the bit again and gets a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // For example, after setUser(null) the text becomes null, which a TextView shows as
            // empty.
            username.setText(mUser == null ? null : mUser.getUsername());
        }
    }
}

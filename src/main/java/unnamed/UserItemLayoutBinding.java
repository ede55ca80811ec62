/*
 * Keeps one dirty bit for the whole row. setUser, setViewModel, invalidateAll and a change in the
 * view model's follow status all set it, and executeBindings then redraws the whole row. One
 * observable slot (localFieldCount 1) tracks the follow-status LiveData and is registered again on
 * every pass, so a replaced view model is the one observed. The follow button is hidden when there
 * is no user or the user is the current one; otherwise the view model labels it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

/**
 * The binding of user_item_layout (UserItemBinding): the user's name and handle, and the follow
 * button's text and click from the row's UserFollowViewModel.
 */
public class UserItemLayoutBinding extends UserItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots are positions in the 7-element mapBindings array; the constructor passes slot 6 as the
     * button and slot 5 as the info text, to match UserItemBinding's parameter order.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.profileContainer, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.subtitleText, 4);
        sViewsWithIds.put(R.id.infoText, 5);
        sViewsWithIds.put(R.id.followButton, 6);
    }

    /**
     * Starts with every bit set; only bit 0x1 is ever tested or set afterwards.
     */
    public long mDirtyFlags = -1L;

    public UserItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private UserItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (View) bindings[0], (View) bindings[1],
                (SimpleDraweeView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (MaterialButton) bindings[6], (TextView) bindings[5]);
        this.userCard.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setUser(@Nullable UserModel user) {
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable UserFollowViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setHost(@Nullable BaseActivity host) {
        // Unlike the other setters, this marks nothing dirty and requests no rebind.
        this.host = host;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Field 0 is the follow view model's follow states: a change redraws the button.
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setter that runs during this
            // pass sets the bit again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) == 0) return;
        UserModel user = this.user;
        UserFollowViewModel viewModel = this.viewModel;
        // Points slot 0 at the current view model's follow status, or at nothing when there is no
        // view model, so onFieldChange fires when that status changes.
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getFollowStatus());
        titleText.setText(user == null ? null : user.getUsername());
        // A null user counts as the reader's own, so the button is hidden; a row for the signed-in
        // uid likewise shows no follow button.
        boolean own = user == null || HelperMethodUtil.isCurrentUser(user.getUid());
        actionView.button.setVisibility(own ? View.GONE : View.VISIBLE);
        // Without both a user and a view model, the button keeps whatever text and listener it had
        // before.
        if (user != null && viewModel != null) {
            actionView.button.setText(viewModel.isFollowing(user) ? R.string.user_following : R.string.user_follow);
            // The listener captures the user and view model read at the start of this pass; a
            // later setter call leads to a new pass that installs a fresh listener.
            actionView.button.setOnClickListener(v -> viewModel.onFollowClicked(user, v.getContext()));
        }
    }
}

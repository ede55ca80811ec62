/*
 * Binds the author-links sheet: seven views found by id, plus the root, go into fields, and a user
 * model is held for callers through setUser and getUser. Nothing in the layout reads the user, so
 * executeBindings only clears the dirty flags. After construction hasPendingBindings is true until
 * that first run.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.user.remote.UserModel;

/**
 * The binding of connect_with_user_bottomsheet_layout: an author's links (ConnectUserBottomSheet).
 */
public class ConnectWithUserBottomsheetLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each of the seven view ids its slot, 1 to 7, in the array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.facebookButton, 1);
        sViewsWithIds.put(R.id.twitterButton, 2);
        sViewsWithIds.put(R.id.instagramButton, 3);
        sViewsWithIds.put(R.id.websiteButton, 4);
        sViewsWithIds.put(R.id.websiteIcon, 5);
        sViewsWithIds.put(R.id.websiteLabel, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
    }

    public final View rootLayout;
    public final TextView facebookButton;
    public final TextView twitterButton;
    public final TextView instagramButton;
    public final View websiteButton;
    public final ImageView websiteIcon;
    public final TextView websiteLabel;
    public final RecyclerView recyclerView;
    /**
     * Stored and returned as it is; no binding reads it.
     */
    public UserModel mUser;
    /**
     * All bits are set at first; the constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public ConnectWithUserBottomsheetLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0, then the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ConnectWithUserBottomsheetLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.facebookButton = (TextView) bindings[1];
        this.twitterButton = (TextView) bindings[2];
        this.instagramButton = (TextView) bindings[3];
        this.websiteButton = (View) bindings[4];
        this.websiteIcon = (ImageView) bindings[5];
        this.websiteLabel = (TextView) bindings[6];
        this.recyclerView = (RecyclerView) bindings[7];
        // Stores this binding on the root view under the BindingTags.dataBinding key.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public void setUser(UserModel user) {
        this.mUser = user;
    }

    public UserModel getUser() {
        return mUser;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 1, then requestRebind schedules executeBindings for later.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any flag bit is still set, for example right after construction.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing in this layout is bound to a variable.
        synchronized (this) {
            // Cleared under the same lock as the writes in invalidateAll, so hasPendingBindings
            // reads false only after this pass.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Collects the root and four link views of a layout with no bound variables into fields, and
 * points each button field of UserHandlerBinding at the matching link view. The constructor
 * gathers the views through mapBindings with the id-to-slot table, tags the root with this binding
 * and schedules one rebind. executeBindings only clears the dirty flag, so hasPendingBindings
 * turns false after the first pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of user_handler_layout: the author's social links (facebook, twitter, instagram,
 * website); nothing in it is bound.
 */
public class UserHandlerLayoutBinding extends UserHandlerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a layout id to its slot in the array mapBindings returns; slot 0 is the root, so the
     * array size passed is 5 (the root plus four ids).
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.facebook, 1);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.twitter, 2);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.instagram, 3);
        sViewsWithIds.put(com.evrovan.erudirereader.R.id.website, 4);
    }

    public final View rootLayout;
    /**
     * All bits are set until invalidateAll replaces the value with 1; any nonzero value means a
     * rebind is pending.
     */
    public long mDirtyFlags = -1L;

    public UserHandlerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UserHandlerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        // Clears the plain tag on the root view; the keyed tag set below is separate and links the
        // root back to this binding.
        this.rootLayout.setTag(null);
        this.facebook = (View) bindings[1];
        this.twitter = (View) bindings[2];
        this.instagram = (View) bindings[3];
        this.website = (View) bindings[4];
        // The button fields hold the same view objects as the link fields.
        this.facebookButton = this.facebook;
        this.twitterButton = this.twitter;
        this.instagramButton = this.instagram;
        this.websiteButton = this.website;
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Synchronized so this write cannot interleave with executeBindings reading and
            // clearing the flags.
            mDirtyFlags = 1L;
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
        // The constructor registers no observable fields (count 0), so there is never a change to
        // report.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing in this layout is bound to a variable.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binds the share_page_layout invite page: a gift icon and texts, referral progress text and bar,
 * the invite link, three share buttons and a friends list, with no data bound to any of them. The
 * constructor has the data binding library find the views by id into an array, copies each slot
 * into a typed field, stores the binding on the root and marks it dirty. executeBindings only
 * clears that mark.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;

/**
 * The binding of share_page_layout, the invite page: the gift offer, the invite link and the share buttons, and the referral progress.
 */
public class SharePageLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so the
     * slots run 1 to 10.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.giftIcon, 1);
        sViewsWithIds.put(R.id.giftText, 2);
        sViewsWithIds.put(R.id.rewardText, 3);
        sViewsWithIds.put(R.id.progressText, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.inviteLinkText, 6);
        sViewsWithIds.put(R.id.shareLinkButton, 7);
        sViewsWithIds.put(R.id.smsButton, 8);
        sViewsWithIds.put(R.id.whatsAppButton, 9);
        sViewsWithIds.put(R.id.friendsList, 10);
    }

    /**
     * The layout's top view, taken from slot 0 of the array.
     */
    public final View root;
    public final android.widget.ImageView giftIcon;
    public final android.widget.TextView giftText;
    public final android.widget.TextView rewardText;
    public final android.widget.TextView progressText;
    public final com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar progressBar;
    public final android.widget.TextView inviteLinkText;
    public final com.google.android.material.button.MaterialButton shareLinkButton;
    public final com.google.android.material.button.MaterialButton smsButton;
    public final com.google.android.material.button.MaterialButton whatsAppButton;
    public final androidx.recyclerview.widget.RecyclerView friendsList;
    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings first
     * runs.
     */
    public long mDirtyFlags = -1L;

    public SharePageLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 11 is one root slot plus the ten ids in sViewsWithIds; adding a view means adding an
        // entry and raising this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SharePageLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.root = (View) bindings[0];
        this.giftIcon = (android.widget.ImageView) bindings[1];
        this.giftText = (android.widget.TextView) bindings[2];
        this.rewardText = (android.widget.TextView) bindings[3];
        this.progressText = (android.widget.TextView) bindings[4];
        this.progressBar = (com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar) bindings[5];
        this.inviteLinkText = (android.widget.TextView) bindings[6];
        this.shareLinkButton = (com.google.android.material.button.MaterialButton) bindings[7];
        this.smsButton = (com.google.android.material.button.MaterialButton) bindings[8];
        this.whatsAppButton = (com.google.android.material.button.MaterialButton) bindings[9];
        this.friendsList = (androidx.recyclerview.widget.RecyclerView) bindings[10];
        // Clears the tag the binding layout set on the root view, so the view's plain tag is free
        // for other use.
        this.root.setTag(null);
        // Stores this binding on the root view under the BindingTags.dataBinding key.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings, which will clear the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings has run.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view takes a bound value, so clearing the flag is all there is to do.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binds the settings_fragment layout, holding its 19 views (the root, a content container, six
 * switches, one info icon and eleven text buttons), with no data bound to any of them. The
 * constructor lets the data binding library find the views by id into an array, copies each slot
 * into a typed field, stores the binding on the root view and marks it dirty. The dirty flag only
 * records whether executeBindings has run since the last invalidateAll; the screen sets its views'
 * state itself.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;

/**
 * The binding of settings_fragment (SettingsFragment): the switches of the app's settings and the
 * buttons that open the other settings, the legal pages, help and account deletion.
 */
public class SettingsFragmentBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Every id gets its own slot in the array that mapBindings fills; slot 0 is left for the
        // root view, so the slots run 1 to 18 and the array needs 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.adultContentSwitch, 2);
        sViewsWithIds.put(R.id.suggestSwitch, 3);
        sViewsWithIds.put(R.id.suggestInfoButton, 4);
        sViewsWithIds.put(R.id.repositorySwitch, 5);
        sViewsWithIds.put(R.id.soundSwitch, 6);
        sViewsWithIds.put(R.id.vibrationSwitch, 7);
        sViewsWithIds.put(R.id.autoUnlockSwitch, 8);
        sViewsWithIds.put(R.id.feedSettingsButton, 9);
        sViewsWithIds.put(R.id.readSettingsButton, 10);
        sViewsWithIds.put(R.id.notificationSettingsButton, 11);
        sViewsWithIds.put(R.id.referralButton, 12);
        sViewsWithIds.put(R.id.rateAppButton, 13);
        sViewsWithIds.put(R.id.feedbackButton, 14);
        sViewsWithIds.put(R.id.helpButton, 15);
        sViewsWithIds.put(R.id.termsButton, 16);
        sViewsWithIds.put(R.id.privacyPolicyButton, 17);
        sViewsWithIds.put(R.id.deleteAccountButton, 18);
    }

    /**
     * The layout's top view, taken from slot 0; it is not in sViewsWithIds because mapBindings
     * puts the root there.
     */
    public final View rootLayout;
    public final LinearLayout contentLayout;
    public final SwitchCompat adultContentSwitch;
    public final SwitchCompat suggestSwitch;
    public final ImageView suggestInfoButton;
    public final SwitchCompat repositorySwitch;
    public final SwitchCompat soundSwitch;
    public final SwitchCompat vibrationSwitch;
    public final SwitchCompat autoUnlockSwitch;
    public final TextView feedSettingsButton;
    public final TextView readSettingsButton;
    public final TextView notificationSettingsButton;
    public final TextView referralButton;
    public final TextView rateAppButton;
    public final TextView feedbackButton;
    public final TextView helpButton;
    public final TextView termsButton;
    public final TextView privacyPolicyButton;
    public final TextView deleteAccountButton;

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor
     * calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public SettingsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 19 is the array size: one root slot plus the 18 ids in sViewsWithIds; a new id needs
        // both a new entry there and a larger size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private SettingsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to, which matches
        // onFieldChange never asking for a rebind.
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        // Clears the tag the binding layout set on the root, so the view's plain tag is free for
        // other use.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.adultContentSwitch = (SwitchCompat) bindings[2];
        this.suggestSwitch = (SwitchCompat) bindings[3];
        this.suggestInfoButton = (ImageView) bindings[4];
        this.repositorySwitch = (SwitchCompat) bindings[5];
        this.soundSwitch = (SwitchCompat) bindings[6];
        this.vibrationSwitch = (SwitchCompat) bindings[7];
        this.autoUnlockSwitch = (SwitchCompat) bindings[8];
        this.feedSettingsButton = (TextView) bindings[9];
        this.readSettingsButton = (TextView) bindings[10];
        this.notificationSettingsButton = (TextView) bindings[11];
        this.referralButton = (TextView) bindings[12];
        this.rateAppButton = (TextView) bindings[13];
        this.feedbackButton = (TextView) bindings[14];
        this.helpButton = (TextView) bindings[15];
        this.termsButton = (TextView) bindings[16];
        this.privacyPolicyButton = (TextView) bindings[17];
        this.deleteAccountButton = (TextView) bindings[18];
        // Stores this binding on the root view under the BindingTags.dataBinding key, so it can be
        // looked up from the view.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings, which clears the flag again.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so nothing asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout is bound to an expression; the screen sets them itself.
    }
}

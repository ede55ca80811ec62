/*
 * Binds one bottom-sheet menu row, made of an icon, a title, a subtitle and a switch, to a
 * BottomSheetItemBinder. The binder is observed as local field 0, and its change notifications
 * become bits in mDirtyFlags. executeBindings then reads only the getters whose bits are set and
 * pushes the values to the views. Bit 0x1 means the binder was replaced or fully changed, 0x2 and
 * 0x4 mark single property changes, and 0x8 means invalidateAll. The masks 0x9, 0xb and 0xd choose
 * the switch and colours, the title and the subtitle respectively.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class BottomSheetItemBinding extends BottomSheetItemBindingBase {

    /**
     * The row has no included layouts, so mapBindings is given null here.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, for views found by id rather than by binding
     * tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The barrier is found by its id and stored at index 5 of the six-slot bindings array.
        sViewsWithIds.put(R.id.barrier, 5);
    }

    public long mDirtyFlags = -1L;

    public BottomSheetItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots. Index 0 is the root ConstraintLayout, 1 the title, 2 the
        // icon, 3 the subtitle, 4 the switch and 5 the barrier, which is how the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BottomSheetItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 is the binder that setBinder
        // registers.
        super(bindingComponent, root, 1, (Barrier) bindings[5], (ImageView) bindings[2], (TextView) bindings[1],
                (TextView) bindings[3], (ConstraintLayout) bindings[0], (SwitchMaterial) bindings[4]);
        // Clears the tags that mapBindings used to locate these views once they are held as
        // fields.
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.subTitleText.setTag(null);
        this.itemLayout.setTag(null);
        this.itemSwitch.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings fills every view even before a binder is set. All
        // getters are guarded, so a null binder gives false, null and the disabled colours.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which is enough because 0x8 is part of every mask tested in
            // executeBindings, so all views rebind.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one from a single property change, means a bind pass is
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setBinder(@Nullable BottomSheetItemBinder binder) {
        // Registers the new binder as local field 0 so its property notifications reach
        // onFieldChange, replacing any earlier binder's registration.
        updateRegistration(0, binder);
        this.binder = binder;
        synchronized (this) {
            // 0x1 is in all three masks, so swapping the binder refreshes the title, the subtitle,
            // the switch and the colours.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the binder, is observed; other ids report no change.
        switch (localFieldId) {
            case 0:
                return updateDirtyFlag(fieldId);
        }
        return false;
    }

    public final boolean updateDirtyFlag(int fieldId) {
        // fieldId 0 is handled like a binder swap: it sets 0x1 and everything rebinds.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Property 81 sets 0x2, which only the title mask 0xb includes, so only the title is
        // reread.
        if (fieldId == 81) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Property 48 sets 0x4, which only the subtitle mask 0xd includes, so only the subtitle
        // text and visibility are reread.
        if (fieldId == 48) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        boolean binderEnable = false;
        boolean binderSwitchVisible = false;
        int binderIconColorCmColorCmDisabledTextColorTextColor = 0;
        boolean binderIsCheckedCmCheckedFalse = false;
        boolean binderSubTitleIsEmptyBinderSubtitleVisibilityGone = false;
        int binderIconViewVisibility = 0;
        int binderTitleColorCmDisabledTextColorSubTextColor = 0;
        int binderIconColor = 0;
        String binderSubTitle = null;
        String binderTitle = null;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets new bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BottomSheetItemBinder binder = this.binder;
        String binderSubTitleTrimOrNullBinderSubTitle = null;
        String binderTitleTrimOrNullBinderTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // The enabled, checked and switch-visible values are read only on a binder swap or
            // invalidateAll (0x9); no single-property bit reaches them.
            if ((dirtyFlags & 0x9L) != 0) {
                // Read binder != null ? binder.isEnable() : false
                binderEnable = (binder != null) ? binder.isEnable() : false;
                // Read binder != null ? binder.isChecked() : false
                binderIsCheckedCmCheckedFalse = (binder != null) ? binder.isChecked() : false;
                // Read binder != null ? binder.isSwitchVisible() : false
                binderSwitchVisible = (binder != null) ? binder.isSwitchVisible() : false;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (binderEnable) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (binderSwitchVisible) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // Runs for 0x1, 0x4 or 0x8. TextUtils.isEmpty is true for both null and "", and either
            // one later hides the subtitle.
            if ((dirtyFlags & 0xdL) != 0) {
                // Read binder.getSubTitle()
                binderSubTitle = (binder != null ? binder.getSubTitle() : null);
                // Read TextUtils.isEmpty(binderSubTitle)
                binderSubTitleIsEmptyBinderSubtitleVisibilityGone = TextUtils.isEmpty(binderSubTitle);
                // The visibility test uses the raw subtitle, but the displayed text is the trimmed
                // value, so a whitespace-only subtitle stays visible.
                binderSubTitleTrimOrNullBinderSubTitle = HelperMethodUtil.trimOrNull(binderSubTitle);

                if ((dirtyFlags & 0xdL) != 0) {
                    if (binderSubTitleIsEmptyBinderSubtitleVisibilityGone) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            }
            // Runs for 0x1, 0x2 or 0x8; a null binder gives a null title.
            if ((dirtyFlags & 0xbL) != 0) {
                // Read binder.getTitle()
                binderTitle = binder != null ? binder.getTitle() : null;
                binderTitleTrimOrNullBinderTitle = HelperMethodUtil.trimOrNull(binderTitle);
            }
            // 0 is View.VISIBLE. A hidden switch uses INVISIBLE rather than GONE, so it keeps its
            // space in the layout; the value is applied to itemSwitch.
            if ((dirtyFlags & 0x9L) != 0) {

                // read binder.isSwitchVisible() ? VISIBLE : INVISIBLE
                binderIconViewVisibility = binderSwitchVisible? 0 : View.INVISIBLE;
            }
            // The colours are resolved from theme attributes on each pass, so they follow the
            // theme of the root view's context.
            if ((dirtyFlags & 0x9L) != 0) {
                // title color: textColor when enabled, disabledTextColor otherwise
                binderIconColorCmColorCmDisabledTextColorTextColor = binderEnable ? HelperMethodUtil.resolveThemeColor(getRoot().getContext(), R.attr.textColor) : HelperMethodUtil.resolveThemeColor(getRoot().getContext(), R.attr.disabledTextColor);
                // subtitle color: subTextColor when enabled, disabledTextColor otherwise
                binderTitleColorCmDisabledTextColorSubTextColor = binderEnable ? HelperMethodUtil.resolveThemeColor(getRoot().getContext(), R.attr.subTextColor) : HelperMethodUtil.resolveThemeColor(getRoot().getContext(), R.attr.disabledTextColor);
                // icon tint: vectorColor when enabled, disabledIconColor otherwise
                binderIconColor = binderEnable ? HelperMethodUtil.resolveThemeColor(getRoot().getContext(), R.attr.vectorColor) : HelperMethodUtil.resolveThemeColor(getRoot().getContext(), R.attr.disabledIconColor);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // setImageTintList needs API 21, so on older devices the icon keeps its original
            // colours.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                // image tint needs api 21
                this.icon.setImageTintList(ColorStateList.valueOf(binderIconColor));
            }
            this.titleText.setTextColor(binderIconColorCmColorCmDisabledTextColorTextColor);
            this.subTitleText.setTextColor(binderTitleColorCmDisabledTextColorSubTextColor);
            // The enabled state, visibility and checked state are applied to the switch only when
            // 0x9 bits were set.
            BindingAdapters.setEnabled(this.itemSwitch, binderEnable);
            this.itemSwitch.setVisibility(binderIconViewVisibility);
            BindingAdapters.setChecked(this.itemSwitch, binderIsCheckedCmCheckedFalse);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Runs for 0x1, 0x2 or 0x8, using the trimmed title.
            BindingAdapters.setText(this.titleText, binderTitleTrimOrNullBinderTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs for 0x1, 0x4 or 0x8. The text and the visibility are set together so the two
            // never disagree about which subtitle is shown.
            BindingAdapters.setText(this.subTitleText, binderSubTitleTrimOrNullBinderSubTitle);
            this.subTitleText.setVisibility(binderSubTitleIsEmptyBinderSubtitleVisibilityGone ? View.GONE : View.VISIBLE);
        }
    }
}

/*
 * Binds the reading settings layout. The constructor gets every view slot from one mapBindings
 * pass, hands most of them to the base binding and keeps the ten theme icons itself. There is a
 * single dirty bit: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 * executeBindings then gives each icon and its rounded twin the same integer tag, from 0 to 4.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.makeramen.roundedimageview.RoundedImageView;

public class ReadSettingsFragmentBindingImpl extends SettingsLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    /**
     * Maps view ids to slots in the bindings array, and slots 12 to 33 are filled through this
     * table.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Starts with every bit set, so bindings count as pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;
    public final ImageView theme4Icon;
    public final RoundedImageView theme4RoundedIcon;
    public final ImageView theme0Icon;
    public final RoundedImageView theme0RoundedIcon;
    public final ImageView theme1Icon;
    public final RoundedImageView theme1RoundedIcon;
    public final ImageView theme2Icon;
    public final RoundedImageView theme2RoundedIcon;
    public final ImageView theme3Icon;
    public final RoundedImageView theme3RoundedIcon;

    static {
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.error, 12);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.loading, 13);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.header, 14);
        VIEWS_WITH_IDS.put(com.agog.mathdisplay.R.id.title, 15);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.commit, 16);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.bookmarkTag, 17);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.bookmarkTagSwitch, 18);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.productUpdate, 19);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.respondTag, 20);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.respondTagSwitch, 21);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.disturb, 22);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.doNotDisturbInfo, 23);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.disturbSwitch, 24);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.reward, 25);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.rewardSwitch, 26);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.bookmarkLayout, 27);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.textView68, 28);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.textView65, 29);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.tag, 30);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.roundedImageView5, 31);
        VIEWS_WITH_IDS.put(com.agog.mathdisplay.R.id.scrollView, 32);
        VIEWS_WITH_IDS.put(com.evrovan.erudirereader.R.id.tags, 33);
    }

    public ReadSettingsFragmentBindingImpl(DataBindingComponent component, View view) {
        // The 34 slots cover indices 0 to 33, and no layouts are included.
        this(component, view, ViewDataBinding.mapBindings(component, view, 34, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    // Receives the views found once by mapBindings and hands them to the base binding.
    private ReadSettingsFragmentBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 0 is the root CoordinatorLayout and slot 1 is the card layout. Slots 2 to 11 hold
        // the theme icons, plain and rounded in pairs.
        super(component, view, 0, (ConstraintLayout) bindings[27], (TextView) bindings[17], (SwitchMaterial) bindings[18], (ImageView) bindings[16],
                (CoordinatorLayout) bindings[0], (TextView) bindings[22], (SwitchMaterial) bindings[24], (ImageView) bindings[23],
                (View) bindings[12], (LinearLayout) bindings[14], (View) bindings[13], (ConstraintLayout) bindings[1], (TextView) bindings[19],
                (TextView) bindings[20], (SwitchMaterial) bindings[21], (TextView) bindings[25], (SwitchMaterial) bindings[26],
                (RoundedImageView) bindings[31], (HorizontalScrollView) bindings[32], (ImageView) bindings[30], (LinearLayout) bindings[33],
                (TextView) bindings[29], (TextView) bindings[28], (TextView) bindings[15]);
        // Clears any tag on the root, the icons and the card layout. executeBindings later gives
        // the icons their integer tags.
        coordinatorLayout.setTag(null);
        theme4Icon = (ImageView) bindings[10];
        theme4Icon.setTag(null);
        theme4RoundedIcon = (RoundedImageView) bindings[11];
        theme4RoundedIcon.setTag(null);
        theme0Icon = (ImageView) bindings[2];
        theme0Icon.setTag(null);
        theme0RoundedIcon = (RoundedImageView) bindings[3];
        theme0RoundedIcon.setTag(null);
        theme1Icon = (ImageView) bindings[4];
        theme1Icon.setTag(null);
        theme1RoundedIcon = (RoundedImageView) bindings[5];
        theme1RoundedIcon.setTag(null);
        theme2Icon = (ImageView) bindings[6];
        theme2Icon.setTag(null);
        theme2RoundedIcon = (RoundedImageView) bindings[7];
        theme2RoundedIcon.setTag(null);
        theme3Icon = (ImageView) bindings[8];
        theme3Icon.setTag(null);
        theme3RoundedIcon = (RoundedImageView) bindings[9];
        theme3RoundedIcon.setTag(null);
        cardLayout.setTag(null);
        // Stores this binding on the root view under BindingIds.dataBinding, so it can be fetched
        // from the view.
        view.setTag(BindingIds.dataBinding, this);
        // Marks everything dirty and requests a rebind, so the tags are applied on the first pass.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int lightTriConstraintTheme, Object object, int fieldId) {
        return false;
    }

    // Tags each icon with the bookmark tag index it stands for.
    @Override
    public void executeBindings() {
        // The flags are read and cleared under the lock. An invalidateAll during this pass sets
        // them again, and a later pass picks it up instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only bit invalidateAll sets, and the starting value of -1 includes it.
        if ((dirtyFlags & 0x1L) != 0) {


            // The settings fragment casts these tags to int, compares them with the user's
            // bookmark tag and uses them to pair each icon with its rounded marker. For example,
            // theme2Icon and theme2RoundedIcon both carry 2.
            this.theme4Icon.setTag(4);
            this.theme4RoundedIcon.setTag(4);
            this.theme0Icon.setTag(0);
            this.theme0RoundedIcon.setTag(0);
            this.theme1Icon.setTag(1);
            this.theme1RoundedIcon.setTag(1);
            this.theme2Icon.setTag(2);
            this.theme2RoundedIcon.setTag(2);
            this.theme3Icon.setTag(3);
            this.theme3RoundedIcon.setTag(3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}

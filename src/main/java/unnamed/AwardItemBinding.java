/*
 * Binds an AwardModel to an award list row, showing its title, subtitle and ecoins count and
 * dimming all three texts when the award is locked. Model property changes arrive through
 * onFieldChange and onChangeModel, which only set bits in mDirtyFlags. executeBindings later swaps
 * those bits out under the lock and refreshes just the views whose masks match. setModel and
 * invalidateAll set bits and request a rebind, so view updates run in executeBindings rather than
 * at the moment a value changes.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.user.remote.AwardModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class AwardItemBinding extends BaseAwardBinding {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array, so
     * mapBindings can find them by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Dirty bits are 0x1 for a replaced or wholly changed model, 0x2 for title, 0x4 for unlocked,
     * 0x8 for subtitle and 0x10 for a full rebind. The starting value of -1 marks everything dirty
     * until the constructor's invalidateAll sets it to 0x10.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.imageView4, 4);
        sViewsWithIds.put(R.id.lock, 5);
    }

    public AwardItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the ConstraintLayout, 1 the title, 2 the subtitle and 3 the ecoins text,
        // while 4 and 5 are the image and lock views found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AwardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextViewRichDrawable) bindings[3]
          , (SimpleDraweeView) bindings[4]
          , (ImageView) bindings[5]
          , (ConstraintLayout) bindings[0]
          , (TextView) bindings[1]
          , (TextView) bindings[2]
        );
        // Clears the tags that mapBindings used to locate the bound views.
        this.ecoinsText.setTag(null);
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);

        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel(fieldId);
        }
        return false;
    }

    /**
     * Maps a property id of the observed model to its dirty bit. Id 0 is data binding's
     * whole-object id, and unknown ids return false, so no rebind is scheduled for them.
     */
    public final boolean onChangeModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 81) {
            // title
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 47) {
            // unlocked
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 18) {
            // subtitle
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String awardModelTitle = null;
        AwardModel award = mModel;
        String awardModelEcoinsJavaLangString = null;
        String awardModelSubtitle = null;
        boolean falseModelUnlocked = false;
        int colorInt = 0;
        int secondaryTextColorAwardModelEcoins = 0;

        // 0x1f covers the four model bits plus the full-rebind bit, and each block below reads
        // only what its own mask needs. For example, a title change sets 0x2, which passes 0x13
        // but not 0x19, 0x11 or 0x15, so only the title is reread and set.
        if ((dirtyFlags & 0x1fL) != 0) {


            if (((dirtyFlags & 0x13L) != 0)) {

                if (award != null) {
                    // read award.title
                    awardModelTitle = award.getTitle();
                }
            }
            if (((dirtyFlags & 0x19L) != 0)) {

                if (award != null) {
                    // read award.subtitle
                    awardModelSubtitle = award.getSubtitle();
                }
            }
            if (((dirtyFlags & 0x11L) != 0)) {

                // read String.valueOf(award.ecoins)
                awardModelEcoinsJavaLangString = String.valueOf((award != null) ? award.getEcoins() : 0);
            }
            if (((dirtyFlags & 0x15L) != 0)) {

                if (award != null) {
                    // read award.unlocked
                    falseModelUnlocked = award.isUnlocked();
                }

                boolean booleanTrueFalseModelUnlocked = !falseModelUnlocked;

                dirtyFlags |= booleanTrueFalseModelUnlocked ? 64 : 32;

                // locked awards use R.attr.disabledTextColor, unlocked ones R.attr.textColor
                secondaryTextColorAwardModelEcoins = booleanTrueFalseModelUnlocked ? R.attr.disabledTextColor : R.attr.textColor;

                // Turns the theme attribute into a concrete color using the root view's context,
                // so it follows the current theme.
                colorInt = HelperMethodUtil.resolveThemeColor(this.getRoot().getContext(), secondaryTextColorAwardModelEcoins);
            }
        }


        if ((dirtyFlags & 0x11L) != 0) {
            TextBindingAdapter.setText(this.ecoinsText, awardModelEcoinsJavaLangString);
        }
        // One resolved color goes to all three texts, so they dim and undim together.
        if ((dirtyFlags & 0x15L) != 0) {
            this.ecoinsText.setTextColor(colorInt);
            this.titleText.setTextColor(colorInt);
            this.subtitleText.setTextColor(colorInt);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextBindingAdapter.setText(this.titleText, awardModelTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextBindingAdapter.setText(this.subtitleText, awardModelSubtitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which every mask in executeBindings includes, so all
            // views refresh.
            mDirtyFlags = 0x10L;
        }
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
    public void setModel(AwardModel model) {
        // Registers the model as observed local field 0, so its property changes reach
        // onFieldChange case 0.
        updateRegistration(0, model);
        mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
}

/*
 * Data binding for a slide card that shows the slide's title and draws the image border in one of
 * two accent colours, depending on whether the slide's uid has been viewed. Changes are tracked as
 * bits in dirtyFlags: bit 1 for a new or changed slide model, bit 2 for the slide's field id 81,
 * and bit 4 for a full invalidation. setSlide and onFieldChange set bits and request a rebind.
 * executeBindings later reads and clears the bits under the same lock and pushes only the affected
 * values into the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.slide.utils.SlideUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.makeramen.roundedimageview.RoundedImageView;

public class SlideItemBinding2 extends SlideCardBindingBase {
    // Root layout of the bound item
    public final ConstraintLayout rootLayout;
    public static final ViewDataBinding.IncludedLayouts INCLUDES =
            null;

    /**
     * Maps untagged view ids to slots in the bindings array: the card view goes to slot 3 and the
     * image to slot 4, matching the casts in the constructor.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        SlideItemBinding2.VIEWS_WITH_IDS.put(R.id.cardView4, 3);
        SlideItemBinding2.VIEWS_WITH_IDS.put(com.agog.mathdisplay.R.id.image, 4);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 4 before any
     * binding runs.
     */
    public long dirtyFlags = -1L;

    public SlideItemBinding2(final DataBindingComponent bindingComponent, final View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 5,
                SlideItemBinding2.INCLUDES, SlideItemBinding2.VIEWS_WITH_IDS));
    }

    private SlideItemBinding2(final DataBindingComponent bindingComponent, final View rootView,
                              final Object[] bindings) {
        // Slots 1 and 2 hold the tagged rounded image and title views, and slot 0 holds the root
        // layout; the 1 passed up is the number of observed local fields.
        super(bindingComponent, rootView, 1, (CardView) bindings[3], (SimpleDraweeView) bindings[4],
                (RoundedImageView) bindings[1], (TextView) bindings[2]);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        slideImage.setTag(null);
        titleText.setTag(null);

        rootView.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int variableId, final Object variable, final int bindingComponentLayoutId) {
        // Only local field 0, the slide registered in setSlide, is observed; other ids report no
        // change.
        if (variableId != 0) {
            return false;
        }
        SlideModel model = (SlideModel) variable;
        return markFieldDirty(bindingComponentLayoutId);
    }

    // Marks the slide model or one of its properties as changed
    public final boolean markFieldDirty(final int fieldId) {
        // Field id 0 means the slide object itself changed and sets bit 1; field 81 sets bit 2, so
        // only the title is rebound; any other field returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
                return true;
            }
        } else if (fieldId == 81) {
            synchronized (this) {
                dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSlide(final SlideModel slide) {
        updateRegistration(0, slide);
        this.slide = slide;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);

        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking a snapshot and resetting under the lock means changes that arrive during binding
        // set fresh bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String prefTitle = null;
        int roundedImageViewColor = 0;
        final SlideModel model = slide;

        if ((dirtyFlags & (1 | 2 | 4)) != 0) {
            // The border colour depends only on the slide uid, so it is recomputed for a new slide
            // or a full invalidation but not for a title-only change; a null model passes a null
            // uid to isViewed.
            if ((dirtyFlags & (1 | 4)) != 0) {
                final String roundedImageViewColorUid = model == null ? null : model.getUid();
                final boolean roundedImageViewColorOption =
                        SlideUtils.isViewed(roundedImageViewColorUid);

                if ((dirtyFlags & (1 | 4)) != 0) {
                    dirtyFlags |= roundedImageViewColorOption ? 16 : 8;
                }
                if (roundedImageViewColorOption) {
                    roundedImageViewColor = ViewDataBinding.getColorFromResource(slideImage, R.color.fadedColorAccent);
                } else {
                    roundedImageViewColor = ViewDataBinding.getColorFromResource(slideImage, R.color.colorAccent);
                }
            }
            if (model != null) {
                // read slide.getTitle()
                prefTitle = model.getTitle();
            }
        }
        if ((dirtyFlags & (1 | 4)) != 0) {
            slideImage.setBorderColor(roundedImageViewColor);
        }
        if ((dirtyFlags & (1 | 2 | 4)) != 0) {
            BindingAdapters.setText(titleText, prefTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}

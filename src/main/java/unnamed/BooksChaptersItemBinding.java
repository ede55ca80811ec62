/*
 * Binds one BooksChaptersModel to a list row that shows a section's title, description, publish
 * and draft counts, comment switch, date and an icon flag. setModel and observed property changes
 * (through onFieldChange and markDirty) set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, derives the display
 * values and writes only the views whose group of bits is set. Bit 32 from invalidateAll forces
 * every group, which is how the first pass fills the whole row, while bits from 64 upward are set
 * only inside executeBindings to record which branch each derived value takes.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Date;

public class BooksChaptersItemBinding extends BooksChaptersItemBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views that have an id but no binding expression, mapped to slots 7 and 8 of the array built
     * by mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.highlight, 7);
        sViewsWithIds.put(R.id.unsaved, 8);
    }

    /**
     * Pending-change bits. The value is -1 only until the constructor's invalidateAll replaces it
     * with 32. Bit 1 comes from setModel and property id 0, bits 2, 4, 8 and 16 from other
     * observed properties, and bit 32 from invalidateAll.
     */
    public long dirtyFlags = -1L;

    public BooksChaptersItemBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects the root and the tagged or id-bearing views into a 9-slot array,
        // which the private constructor unpacks by index.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private BooksChaptersItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 1,
                (ImageView) objects[2],
                (RoundedImageView) objects[7],
                (TextViewRichDrawable) objects[5],
                (ConstraintLayout) objects[0],
                (TextViewRichDrawable) objects[4],
                (SwitchMaterial) objects[3],
                (TextViewRichDrawable) objects[6],
                (AppCompatTextView) objects[1],
                (ImageView) objects[8]);
        // Resets the tag of each view that receives bound values; the views in slots 7 and 8 keep
        // theirs.
        this.iconImage.setTag((Object) null);
        this.countText.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.descriptionText.setTag((Object) null);
        this.commentSwitch.setTag((Object) null);
        this.dateText.setTag((Object) null);
        this.titleText.setTag((Object) null);
        // Stores this binding on the root view under BindingTags.dataBinding so it can be found
        // from the view later.
        view.setTag(BindingTags.dataBinding, this);
        // Sets the bits to 32 so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void setModel(BooksChaptersModel model) {
        // Registers the model in local field slot 0, so its property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            // Bit 1 falls inside the 33, 39 and 57 masks, so a new model refreshes every group of
            // views.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * Returns true only for the five ids this row uses: 0 gives bit 1, 93 gives 2, 81 gives 4, 23
     * gives 8 and 66 gives 16. Bits 2 and 4 rebind only the title (mask 39), and bits 8 and 16
     * rebind only the counts (mask 57).
     */
    public final boolean markDirty(int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        if (index == 93) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        if (index == 81) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        if (index == 23) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        if (index == 66) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The snapshot is taken and cleared under the lock, so a change that lands during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BooksChaptersModel booksChaptersModel = this.model;
        boolean useDefaultDescription = false;
        String countsText = null;
        boolean isPublished = false;
        boolean enableComment = false;
        Date timestamp = null;
        boolean defaultSection = false;
        String description = null;
        boolean notDefaultSection = false;
        boolean descriptionEmpty = false;
        if ((dirtyFlags & 63L) != 0L) {
            if ((dirtyFlags & 57L) != 0L) {
                long sectionPublishCount = 0L;
                long sectionDraftCount = 0L;
                if (booksChaptersModel != null) {
                    sectionPublishCount = booksChaptersModel.getSectionPublishCount();
                    sectionDraftCount = booksChaptersModel.getSectionDraftCount();
                }
                // With 3 published and 2 draft sections this builds "3 Publish | 2 Draft"; a null
                // model gives "0 Publish | 0 Draft".
                countsText = sectionPublishCount + " Publish";
                countsText = countsText + " | ";
                countsText = countsText + sectionDraftCount;
                countsText = countsText + " Draft";
            }

            if ((dirtyFlags & 39L) != 0L) {
                if (booksChaptersModel != null) {
                    isPublished = booksChaptersModel.isPublish();
                }
                // Records whether the title later takes the published branch (512) or the draft
                // branch (256).
                dirtyFlags |= isPublished ? 512L : 256L;
            }

            if ((dirtyFlags & 33L) != 0L) {
                if (booksChaptersModel != null) {
                    enableComment = booksChaptersModel.isEnableComment();
                    timestamp = booksChaptersModel.getTimestamp();
                    defaultSection = booksChaptersModel.isDefaultSection();
                    description = booksChaptersModel.getDescription();
                }
                if ((dirtyFlags & 8192L) != 0L)
                    dirtyFlags |= defaultSection ? 32768L : 16384L;

                notDefaultSection = !defaultSection;
                descriptionEmpty = TextUtils.isEmpty(description);
                if ((dirtyFlags & 33L) != 0L)
                    dirtyFlags |= descriptionEmpty ? (524288L | 2097152L) : (262144L | 1048576L);
            }
        }

        String title = null;
        boolean titleEmpty = false;
        // 0x80300 is 524288 | 512 | 256, so an empty description or either title branch needs a
        // second read of the model.
        if ((dirtyFlags & 0x80300L) != 0L) {
            if ((dirtyFlags & 524288L) != 0L) {
                if (booksChaptersModel != null) {
                    defaultSection = booksChaptersModel.isDefaultSection();
                }
                if ((dirtyFlags & 8192L) != 0L)
                    dirtyFlags |= defaultSection ? 32768L : 16384L;
            }
            if ((dirtyFlags & 768L) != 0L) {
                if (booksChaptersModel != null) {
                    title = booksChaptersModel.getTitle();
                }
                titleEmpty = TextUtils.isEmpty(title);
                if ((dirtyFlags & 256L) != 0L)
                    dirtyFlags |= titleEmpty ? 128L : 64L;
                if ((dirtyFlags & 512L) != 0L)
                    dirtyFlags |= titleEmpty ? 8192L : 4096L;
            }
        }

        // An empty description is hidden, except on the default section where a hint replaces it.
        int descriptionVisibility = 0;
        if ((dirtyFlags & 33L) != 0L) {
            // A null model counts as both empty and non-default, so it hides the description.
            boolean hideDescription = descriptionEmpty ? notDefaultSection : false;
            dirtyFlags |= hideDescription ? 8388608L : 4194304L;
            // 8 is View.GONE and 0 is View.VISIBLE.
            descriptionVisibility = hideDescription ? 8 : 0;
        }

        int defaultSectionColor = 0;
        if ((dirtyFlags & 33L) != 0L) {
            if (descriptionEmpty) {
                // The hint and the disabled colour apply only to an empty description on the
                // default section; every other case shows the real text in the sub-text colour.
                useDefaultDescription = defaultSection;
            }
            dirtyFlags |= useDefaultDescription ? (2048L | 131072L) : (1024L | 65536L);
            defaultSectionColor = ViewDataBinding.getColorFromResource(this.descriptionText,
                    useDefaultDescription ? R.color.disabledTextColor : R.color.subTextColor);
        }

        // A draft with an empty title renders formatText("--").
        String draftTitle = (dirtyFlags & 256L) != 0L ? HelperMethodUtil.formatText(titleEmpty ? "--" : title) : null;
        String shownDescription = (dirtyFlags & 33L) != 0L
                ? HelperMethodUtil.formatText(useDefaultDescription
                ? "Organize contents into sections. New contents are grouped to this section by default" : description)
                : null;

        String defaultTitle = null;
        if ((dirtyFlags & 8192L) != 0L) {
            if (booksChaptersModel != null) {
                defaultSection = booksChaptersModel.isDefaultSection();
            }
            dirtyFlags |= defaultSection ? 32768L : 16384L;
            // A published section with no title shows "Default Section" if it is the default
            // section and "--" otherwise.
            defaultTitle = defaultSection ? "Default Section" : "--";
        }

        String shownTitle = (dirtyFlags & 512L) != 0L ? HelperMethodUtil.formatText(!titleEmpty ? title : defaultTitle) : null;
        // The published candidate is replaced by the draft one when the section is not published;
        // titleFlags decides whether the title view is touched at all.
        long titleFlags = dirtyFlags & 39L;
        if (titleFlags != 0L) {
            if (!isPublished) {
                shownTitle = draftTitle;
            }
        } else {
            shownTitle = null;
        }

        // 0x21 is 33 (bits 1 and 32): these views change only when the model is replaced or
        // everything is invalidated, not on single property notifications.
        if ((dirtyFlags & 0x21) != 0) {
            BindingAdapters.setRedDotFlag(this.iconImage, notDefaultSection);
            this.descriptionText.setTextColor(defaultSectionColor);
            this.descriptionText.setVisibility(descriptionVisibility);
            BindingAdapters.setTextAsync((TextView) this.descriptionText, (CharSequence) shownDescription);
            BindingAdapters.setChecked(this.commentSwitch, enableComment);
            BindingAdapters.setDateText(this.dateText, timestamp);
        }
        if ((dirtyFlags & 57L) != 0) {
            BindingAdapters.setText(this.countText, countsText);
        }
        if (titleFlags != 0) {
            BindingAdapters.setTextAsync((TextView) this.titleText, (CharSequence) shownTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit waits for executeBindings, including one set after the last pass
            // began.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits with 32 alone, which every recompute mask includes.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the model in slot 0 is observed. The result of markDirty tells the caller whether a
        // rebind is needed.
        if (localFieldId != 0) return false;
        BooksChaptersModel model = (BooksChaptersModel) object;
        return markDirty(fieldId);
    }
}

/*
 * Binds one BooksChaptersModel to a chapter row. It shows or hides the chapter icon, narrator
 * icon, title, description, divider and content area, and sets the title colour. setChapter and
 * the observed chapter's property callbacks OR bits into dirtyFlags under the lock and request a
 * rebind. executeBindings then takes and clears those bits in one step and writes only the views
 * whose bit groups are set. invalidateAll, which the constructor calls, sets 0x20, a bit present
 * in every mask, so the first pass binds everything.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.evrovan.erudirereader.model.audio.Narrator;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.paths.library.read_books.ReadBookActivity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class ChapterItemBinding  extends ChapterItemBindingBase {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Gives the views with these ids fixed slots 7, 8 and 9 in the array that mapBindings returns,
     * where the constructor casts them to their view types.
     */
    public static final SparseIntArray viewIdIndices;

    static {
        includedLayouts = null;
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.verticalSymmetry, 7);
        viewIdIndices.put(R.id.circleSymmetry, 8);
        viewIdIndices.put(R.id.editComponents, 9);
    }

    /**
     * Pending bits: 0x2 means the chapter object was replaced or changed, 0x8 and 0x10 are two
     * watched chapter properties, and 0x20 is a full rebind. The field starts at -1 so every bit
     * counts as dirty until the constructor's invalidateAll narrows it to 0x20.
     */
    public long dirtyFlags = -1L;

    public final LinearLayout container;
    public final View divider;

    public ChapterItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdIndices));
    }

    private ChapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, local field ids 0 and 1 as dispatched in
        // onFieldChange. The array indexes cast here must match the layout's slot order.
        super(bindingComponent, root, 2, (ImageView) bindings[3], (ImageView) bindings[2], (View) bindings[8],
                (Group) bindings[9], (ConstraintLayout) bindings[1], (TextViewRichDrawable) bindings[5],
                (TextViewRichDrawable) bindings[4], (View) bindings[7]);
        // Bound views have their binding tags cleared, and the root is tagged with this binding so
        // the binding can be looked up from its view.
        chapterIcon.setTag(null);
        narratorIcon.setTag(null);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        divider = (View) bindings[6];
        divider.setTag(null);
        chapterContent.setTag(null);
        descriptionText.setTag(null);
        titleText.setTag(null);
        root.setTag(BindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setChapter(BooksChaptersModel bC) {
        // Registers the new chapter in slot 1 so its property changes reach onChangeCM, then marks
        // 0x2 and schedules a rebind.
        updateRegistration(1, bC);
        this.chapter = bC;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and resetting together under the lock means bits set by another thread
            // during this pass are kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BooksChaptersModel cM = chapter;
        // Bits above 0x20 set in this method go only into the local copy, to record which branch
        // was taken. Of these, only 0x1000 is read back: it is set when the row is inside a
        // ReadBookActivity and the colour bits are dirty, and it decides whether the selection
        // colour is looked up.
        if ((dirtyFlags & 0x32L) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                if (!(getRoot().getContext() instanceof ReadBookActivity)){
                    dirtyFlags |= 0x2000L;
                }
                else{
                    dirtyFlags |= 0x1000L;
                }
            }

        }
        String title = null;
        int narratorVisibility;
        int descriptionVisibility;
        int iconVisibility;
        String formattedDescription;
        int contentVisibility;
        int dividerVisibility;
        String formattedTitle;
        int titleVisibility;
        // Mask 0x2a (chapter, property 0x8, full rebind) drives the title and chapter icon. The
        // narrower 0x22 inside drives the remaining views except colour.
        if ((dirtyFlags & 0x2aL) != 0) {
            int gone = 8;
            long chapterFlags = dirtyFlags & 0x22L;
            if (chapterFlags != 0L) {
                Narrator narrator;
                String description;
                boolean col;
                // A null chapter counts as no narrator, no description and not a space section, so
                // the narrator icon and description are hidden and the content is shown.
                if(cM != null){
                    narrator = cM.getNarrator();
                    description = cM.getDescription();
                    col = cM.isSpaceSection();
                } else {
                    narrator = null;
                    description = null;
                    col = false;
                }
                if (chapterFlags != 0L) {
                    if(col){
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                    else{
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }
                boolean has = narrator == null;
                formattedDescription = HelperMethodUtil.formatText(description);
                boolean descriptionEmpty = TextUtils.isEmpty(description);
                // Visibility values are View.VISIBLE 0, INVISIBLE 4 and GONE 8. A space section
                // swaps the divider and content: with isSpaceSection true the divider is VISIBLE
                // and the content GONE, otherwise the reverse.
                dividerVisibility = col ? 0 : 8;
                contentVisibility = col ? 8 : 0;
                if ((dirtyFlags & 0x22L) != 0) {
                    if(has){
                        dirtyFlags |= 0x8000L;
                    }
                    else{
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x22L) != 0) {
                    if(descriptionEmpty){
                        dirtyFlags |= 0x200000L;
                    }
                    else{
                        dirtyFlags |= 0x100000L;
                    }
                }
                narratorVisibility = has ? 8 : 0;
                descriptionVisibility = descriptionEmpty ? 8 : 0;
            } else {
                // Reached when only property 0x8 is dirty. These defaults are never written,
                // because the views they feed are gated by 0x22 below.
                formattedDescription = null;
                narratorVisibility = 0;
                descriptionVisibility = 0;
                contentVisibility = 0;
                dividerVisibility = 0;
            }
            if (cM != null) {
                title = cM.getTitle();
            }
            formattedTitle = HelperMethodUtil.formatText(title);
            boolean titleEmpty = TextUtils.isEmpty(title);
            if ((dirtyFlags & 0x2aL) != 0) {
                if(titleEmpty){
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x80000L;
                }
                else{
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x40000L;
                }
            }
            // Example: a null or empty title gives icon GONE (8) and title INVISIBLE (4), so the
            // title keeps its space. Any non-empty title shows both.
            iconVisibility = !titleEmpty ? 0 : gone;
            titleVisibility = titleEmpty ? 4 : 0;
        } else {
            formattedDescription = null;
            formattedTitle = null;
            narratorVisibility = 0;
            iconVisibility = 0;
            titleVisibility = 0;
            dividerVisibility = 0;
            descriptionVisibility = 0;
            contentVisibility = 0;
        }
        // The selection colour is looked up only inside a ReadBookActivity: a selected chapter
        // uses colorAccent, and an unselected or null one uses textColor.
        long selectedFlags = 0x1000L & dirtyFlags;
        int c;
        if (selectedFlags != 0L) {
            boolean has;
            if(cM != null){
                has = cM.isSelected();
            } else {
                has = false;
            }
            if (selectedFlags != 0L) {
                if(has){
                    dirtyFlags |= 0x20000L;
                }
                else{
                    dirtyFlags |= 0x10000L;
                }
            }
            c = has ? ViewDataBinding.getColorFromResource(titleText, R.color.colorAccent)
                    : ViewDataBinding.getColorFromResource(titleText, R.color.textColor);
        } else {
            c = 0;
        }
        long colorFlags = 0x32L & dirtyFlags;
        // Outside a ReadBookActivity the title is textColor whatever the selection. Inside one it
        // takes c from above.
        int c2 = colorFlags != 0L
                ? !(getRoot().getContext() instanceof ReadBookActivity)
                        ? ViewDataBinding.getColorFromResource(titleText, R.color.textColor) : c
                : 0;
        if ((dirtyFlags & 0x2aL) != 0) {
            chapterIcon.setVisibility(iconVisibility);
            TextBindingAdapter.setText(titleText, formattedTitle);
            titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            narratorIcon.setVisibility(narratorVisibility);
            divider.setVisibility(dividerVisibility);
            chapterContent.setVisibility(contentVisibility);
            TextBindingAdapter.setText(descriptionText, formattedDescription);
            descriptionText.setVisibility(descriptionVisibility);

        }
        if (colorFlags != 0L) {
            titleText.setTextColor(c2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops other pending bits, which loses nothing because
            // 0x20 is in every mask.
            this.dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void setViewHolder(ChapterSectionViewHolder viewHolder) {

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBM(fieldId);
            case 1:
                return onChangeCM(fieldId);
        }
        return false;
    }

    public final boolean onChangeBM(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    public final boolean onChangeCM(int fieldId) {
        // Field id 0 means the whole object changed and marks 0x2. Field 81 marks 0x8 (title
        // group) and 52 marks 0x10 (title colour only); any other field is ignored.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            case 81:
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            case 52:
                synchronized (this) {
                    this.dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

}

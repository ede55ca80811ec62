/*
 * Binds one highlight row: views found through sViewsWithIds and layout tags are stored in typed
 * fields. A Highlight set through setHighlight fills the date, the note and its label, and the
 * preview text. A redraw is requested by setHighlight, by an observed change on the Highlight
 * arriving in onFieldChange, or by invalidateAll. Each of these sets a dirty bit and requests a
 * rebind, and executeBindings later reads the bits.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;

public class HighlightBinding extends ItemBookmarkBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids use slots 5 to 12. Slot 0 is the root, and slots 1 to 4 are found by their
     * layout tags, which the constructor clears after mapping.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView27, 5);
        sViewsWithIds.put(R.id.contextTitle, 6);
        sViewsWithIds.put(R.id.contextSubtitle, 7);
        sViewsWithIds.put(R.id.barrier17, 8);
        sViewsWithIds.put(R.id.highlight, 9);
        sViewsWithIds.put(R.id.links, 10);
        sViewsWithIds.put(R.id.moreOption, 11);
        sViewsWithIds.put(R.id.check, 12);
    }
    
    public long mDirtyFlags = -1L;
    public final TextView noteLabelView;
    public final TextView noteView;

    public HighlightBinding(DataBindingComponent bindingComponent, View root) {
        // The 13 is one more than the highest slot index, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HighlightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; setHighlight registers the Highlight in field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable) bindings[1]
            );
        this.root.setTag(null);
        this.dateView.setTag(null);
        this.noteLabelView = (android.widget.TextView) bindings[2];
        this.noteLabelView.setTag(null);
        this.noteView = (android.widget.TextView) bindings[3];
        this.noteView.setTag(null);
        this.contentText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view.
        root.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks invalidate-all and 0x1 marks a changed highlight. executeBindings
                // treats either one, tested with the mask 0x5, as a reason to redraw.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHighlight(Highlight Highlight) {
        // Registers the new Highlight as observed field 0, so its later changes arrive through
        // onFieldChange.
        updateRegistration(0, Highlight);
        this.mHighlight = Highlight;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                Highlight highlight = (Highlight) object;
                return onChangeHighlight(fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the highlight dirty; any other id returns false and triggers no
     * rebind.
     */
    public final boolean onChangeHighlight(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset under the lock, so a change that arrives during binding sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean noteEmpty11 = false;
        String highlightPreview11 = null;
        String highlightNote7 = null;
        String highlightPreview13 = null;
        int noteLabelViewVISIBLENoteViewVISIBLE = 0;
        String noteViewEmptyHighlightPreviewMoreOptionAndroidStringHighlightPreviewMoreOption = null;
        long highlightUnixTimeStamp11 = 0;
        Highlight highlight = mHighlight;

        // With a null highlight the getter calls are skipped and the views get the defaults:
        // timestamp 0 and a null note.
        if ((dirtyFlags & 0x5L) != 0) {

                if (highlight != null) {
                    // read highlight.unixTimeStamp
                    highlightUnixTimeStamp11 = highlight.getUnixTimestamp();
                    // read highlight.preview
                    highlightPreview11 = highlight.getPreview();
                    // read highlight.note
                    highlightNote7 = highlight.getNote();
                }

                // read ("..." + highlight.preview)
                highlightPreview13 = StringUtils2.concat("...", highlightPreview11);
                // read TextUtils.isEmpty(highlight.note)
                noteEmpty11 = TextUtils.isEmpty(highlightNote7);
            if((dirtyFlags & 0x5L) != 0) {
                if(noteEmpty11) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read ("..." + highlight.preview + "...")
                noteViewEmptyHighlightPreviewMoreOptionAndroidStringHighlightPreviewMoreOption = StringUtils2.concat(highlightPreview13, "...");
                // read TextUtils.isEmpty(highlight.note)? View.GONE : View.VISIBLE
                noteLabelViewVISIBLENoteViewVISIBLE = noteEmpty11 ? View.GONE : View.VISIBLE;
        }
        // With preview "sea" and note "", the content text becomes "...sea...". The note and its
        // label are hidden, and the date and the empty note are still set.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setTimestamp(this.dateView, highlightUnixTimeStamp11);
            this.noteLabelView.setVisibility(noteLabelViewVISIBLENoteViewVISIBLE);
            this.noteView.setVisibility(noteLabelViewVISIBLENoteViewVISIBLE);
            BindingAdapters.setText(this.noteView, highlightNote7);
            BindingAdapters.setText(this.contentText, noteViewEmptyHighlightPreviewMoreOptionAndroidStringHighlightPreviewMoreOption);
        }
    }

}

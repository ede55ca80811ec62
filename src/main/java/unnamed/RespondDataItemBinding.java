/*
 * Binds a respond item to its views using a bit mask of pending work. Bit 1 means the observed
 * first Highlight changed, bit 2 means respondData was set, and bit 4 means a full rebind.
 * executeBindings takes the mask and clears it under the lock, then adds higher bits that record
 * which branch each condition chose (video or not, from a bookmark or not, one bookmark or
 * several). It reads only the values those branches need. Views are then written only for the
 * input bits that were dirty. The setter and invalidateAll set their bits and call requestRebind
 * to schedule the next pass.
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
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.model.user.local.UserEntity_;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RespondDataItemBinding extends RespondItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These views get ids in slots 5–7 of the lookup array but are never bound in executeBindings().
        sViewsWithIds.put(R.id.card, 5);
        sViewsWithIds.put(com.agog.mathdisplay.R.id.image, 6);
        sViewsWithIds.put(R.id.delete, 7);
    }

    /**
     * The constructor's invalidateAll() call replaces this value with 4, so the first pass always does a full
     * rebind.
     */
    public long mDirtyFlags = -1L;

    public RespondDataItemBinding(DataBindingComponent dataBindingComponent, View root) {
        // 8 is the length of the bindings array; slots 0 to 4 hold the views cleared of their tags
        // below, and slots 5 to 7 hold the id-mapped views.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    // The view lookup runs once and its result is shared by all view arguments.
    private RespondDataItemBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the Highlight registered in
        // executeBindings.
        super(dataBindingComponent, root, 1,
                (ConstraintLayout) bindings[5],
                (ImageView) bindings[7],
                (ImageView) bindings[3],
                (SimpleDraweeView) bindings[6],
                (TextView) bindings[2],
                (ConstraintLayout) bindings[0],
                (TextViewRichDrawable) bindings[1],
                (ImageView) bindings[4]);
        this.badge.setTag(null);
        this.title.setTag(null);
        this.footer.setTag(null);
        this.description.setTag(null);
        this.arrow.setTag(null);
        // Stores this binding on the root view under the data-binding tag so it can be found again
        // from the view.
        root.setTag(BindingTags.dataBinding, this);
        // Sets bit 4, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces any pending bits, but 4 alone passes both the 6 and the 7
            // masks, so every view is still rewritten.
            this.mDirtyFlags = 4L;
        }
        super.requestRebind();
    }

    public final boolean markFieldDirty(int fieldId) {
        // Only field id 0 marks bit 1; any other id returns false and sets nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        Highlight bookmark = (Highlight) object;
        return markFieldDirty(fieldId);
    }

    @Override
    public void setRespondData(RespondData respondData) {
        this.respondData = respondData;
        synchronized (this) {
            // Bit 2 makes the next pass recompute every value derived from respondData;
            // notifyPropertyChanged then tells observers before the rebind is scheduled.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Changes that arrive while binding is in progress set fresh bits for the next pass
            // instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean isVideo = false;
        boolean fromBookmark = false;
        boolean isMultiBookmark = false;
        int visibility = 0;
        String content = null;
        String content2 = null;
        String bookmarkCount = null;
        int textColorResId = 0;
        int bookmarkTagColorRes = 0;
        List<Highlight> bookmarks = null;

        RespondData respondData = this.respondData;
        // 7 means any input bit is set.
        if ((dirtyFlags & 7L) != 0L) {
            // 6 means a new respondData or a full rebind; a change to the Highlight alone does not
            // recompute isVideo or the row visibility.
            if ((dirtyFlags & 6L) != 0L) {
                if (respondData != null) {
                    isVideo = respondData.isVideo();
                }
                if ((dirtyFlags & 6L) != 0L) {
                    dirtyFlags |= isVideo ? 256L : 128L;
                }
                // Android VISIBLE is 0 and GONE is 8, so the badge and arrow are shown only for
                // video responses.
                visibility = isVideo ? 0 : 8;
            }
            if (respondData != null) {
                fromBookmark = respondData.isFromBookmark();
            }
            if ((dirtyFlags & 6L) != 0L) {
                // Bookmark rows set 16 (build the count text) and 4096 (look up the tag colour);
                // other rows set 8 and 2048.
                if (fromBookmark) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 2048L;
                }
            }
            if ((dirtyFlags & 7L) != 0L) {
                // 1024 selects the bookmark title path and 512 the plain content path.
                dirtyFlags |= fromBookmark ? 1024L : 512L;
            }
        }

        // 5632 is 4096+1024+512, but content is read here only when 512 is set, that is, for rows
        // that are not from a bookmark.
        if ((dirtyFlags & 5632L) != 0L) {
            content = (dirtyFlags & 512L) != 0L && respondData != null ? respondData.getContent() : null;
        }

        // 1040 is 1024+16, and both bits are set only for bookmark rows. Example: 3 bookmarks
        // gives bookmarkCountNum 3, isMultiBookmark true, bit 64 set, and the text 3 BOOKMARK(S).
        if ((dirtyFlags & 1040L) != 0L) {
            bookmarks = respondData != null ? respondData.getBookmarks() : null;
            int bookmarkCountNum = bookmarks != null ? bookmarks.size() : 0;
            if ((dirtyFlags & 1024L) != 0L) {
                // Zero or one bookmark sets bit 32 and uses the response content as the title; two
                // or more set bit 64 and use the first bookmark's subtitle.
                isMultiBookmark = bookmarkCountNum > 1;
                if ((dirtyFlags & 1024L) != 0L) {
                    dirtyFlags |= isMultiBookmark ? 64L : 32L;
                }
            }
            if ((dirtyFlags & 16L) != 0L) {
                bookmarkCount = bookmarkCountNum + " BOOKMARK(S)";
            }
        }

        if ((dirtyFlags & 4096L) != 0L) {
            String userId = respondData != null ? respondData.getRespondUserUid() : null;
            // Reads the respondent's cached bookmarkTag value and turns it into the colour
            // resource used for the description text.
            int bookmarkCategory = AppContainer.getInstance().getUserCacheManger()
                    .getIntValue(userId, UserEntity_.bookmarkTag, 10);
            bookmarkTagColorRes = UserUtils.getBookmarkIconRes(bookmarkCategory);
        }

        if ((dirtyFlags & 6L) != 0L) {
            // Rows that are not from a bookmark show a fixed label with colour resource 0 in place
            // of the bookmark count.
            bookmarkCount = fromBookmark ? bookmarkCount : "IN RESPONSE T0";
            textColorResId = fromBookmark ? bookmarkTagColorRes : 0;
        }

        if ((dirtyFlags & 32L) != 0L && respondData != null) {
            content = respondData.getContent();
        }
        if ((dirtyFlags & 64L) != 0L) {
            Highlight bookmark = bookmarks != null ? bookmarks.get(0) : null;
            // Watching the first bookmark in slot 0 makes later changes to it arrive in
            // onFieldChange as bit 1.
            updateRegistration(0, bookmark);
            if (bookmark != null) {
                content2 = bookmark.getSubtitle();
            }
        }
        // Picks the title. Traced: bookmark row with 2 bookmarks gives the first subtitle;
        // bookmark row with 1 bookmark gives the content; a row not from a bookmark misses 1024,
        // so content2 becomes null here and then becomes content at the next step.
        if ((dirtyFlags & 1024L) != 0L) {
            content2 = isMultiBookmark ? content2 : content;
        } else {
            content2 = null;
        }
        if ((dirtyFlags & 7L) != 0L) {
            content2 = fromBookmark ? content2 : content;
        } else {
            content2 = null;
        }

        if ((dirtyFlags & 6L) != 0L) {
            // Runs only for bits 2 or 4, so a Highlight-only change rewrites just the title below.
            this.badge.setVisibility(visibility);
            BindingAdapters.setText(this.description, bookmarkCount);
            BindingAdapters.setTextColorRes(this.description, textColorResId);
            this.arrow.setVisibility(visibility);
        }
        if ((dirtyFlags & 7L) != 0L) {
            BindingAdapters.setText(this.title, content2);
        }
    }
}

/*
 * Binds the bookmarks sheet layout, which has no variables. sViewsWithIds maps eight view ids to
 * slots 1–8, and mapBindings fills those slots plus the root at slot 0. The constructor exposes
 * them as typed final fields that the sheet's code fills in itself. mDirtyFlags is the only state:
 * set on construction and by invalidateAll, cleared by executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evrovan.erudirereader.R;

/**
 * The binding of highlight_bottomsheet_layout, the bookmarks sheet: whose bookmarks, their list and, for
 * a share request, the size of the selection and the send button.
 */
public class HighlightBottomSheetBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each id's number is its index in the bindings array, and the constructor reads the same
        // indexes. Adding a view therefore needs an id here, a larger count in mapBindings and a
        // new cast field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tagColorImage, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.scrollingText, 3);
        sViewsWithIds.put(R.id.listContainer, 4);
        sViewsWithIds.put(R.id.shareLayout, 5);
        sViewsWithIds.put(R.id.sizeProgress, 6);
        sViewsWithIds.put(R.id.limitIcon, 7);
        sViewsWithIds.put(R.id.sendButton, 8);
    }

    public final LinearLayout root;
    public final ImageView tagColorImage;
    public final TextView titleText;
    public final TextView scrollingText;
    public final RecyclerView listContainer;
    public final LinearLayout shareLayout;
    public final RoundCornerProgressBar sizeProgress;
    public final ImageView limitIcon;
    public final Button sendButton;

    public long mDirtyFlags = -1L;

    public HighlightBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at index 0 plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HighlightBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast requires the layout's root element to be a LinearLayout; any other root makes
        // construction throw ClassCastException.
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.tagColorImage = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.scrollingText = (TextView) bindings[3];
        this.listContainer = (RecyclerView) bindings[4];
        this.shareLayout = (LinearLayout) bindings[5];
        this.sizeProgress = (RoundCornerProgressBar) bindings[6];
        this.limitIcon = (ImageView) bindings[7];
        this.sendButton = (Button) bindings[8];
        // Here root is the constructor's View parameter, which shadows the field of the same name,
        // so the tag goes on the view that was passed in.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The copied flags are never read because no view depends on them; only resetting
            // mDirtyFlags under the lock matters, since that ends hasPendingBindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout is bound to an expression; the screen sets them itself.
    }
}

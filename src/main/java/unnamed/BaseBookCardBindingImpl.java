/*
 * Implements a data-binding class for a book-card layout that binds no variables; it only looks up
 * its views and tracks whether a rebind is pending. The constructor maps the inflated views into
 * slots, hands slots 1 to 12 to the superclass and slot 0 to rootLayout, then marks everything
 * dirty. invalidateAll, hasPendingBindings and executeBindings share dirtyFlags under the instance
 * lock. executeBindings only clears that flag.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.customviews.text_rich_views.TextViewRichDrawable;
import com.makeramen.roundedimageview.RoundedImageView;

public class BaseBookCardBindingImpl extends BaseBookCardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slot indexes in the array that mapBindings fills; index
        // 0 is kept for the root, so the ids take 1 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(com.agog.mathdisplay.R.id.title, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(com.agog.mathdisplay.R.id.scrollView, 4);
        sViewsWithIds.put(R.id.bookPath, 5);
        sViewsWithIds.put(R.id.bookIcon, 6);
        sViewsWithIds.put(R.id.bookTitle, 7);
        sViewsWithIds.put(R.id.bookSubtitle, 8);
        sViewsWithIds.put(R.id.insightPath, 9);
        sViewsWithIds.put(R.id.insightIcon, 10);
        sViewsWithIds.put(R.id.textView47, 11);
        sViewsWithIds.put(R.id.textView48, 12);
    }

    @NonNull
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public BaseBookCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // Thirteen slots cover the root at index 0 plus the twelve ids in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private BaseBookCardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each slot is cast to its widget type and passed in the order the superclass constructor
        // takes them. The 0 is the count of observed fields, which fits onFieldChange never
        // reacting.
        super(bindingComponent, view, 0,
                (ImageView) bindings[6],
                (RoundedImageView) bindings[5],
                (TextView) bindings[8],
                (TextViewRichDrawable) bindings[7],
                (ImageButton) bindings[3],
                (LinearLayout) bindings[1],
                (ImageView) bindings[10],
                (RoundedImageView) bindings[9],
                (HorizontalScrollView) bindings[4],
                (TextViewRichDrawable) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Stores this binding on the view under the DataBindingIds.dataBinding key, so code
        // holding only the view can get the binding back.
        view.setTag(DataBindingIds.dataBinding, this);
        // Because dirtyFlags starts at -1, hasPendingBindings already reports true; this call also
        // asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit serves as the all-dirty mark; any non-zero value counts as pending in
            // hasPendingBindings.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no bound variables, so running the bindings only clears the pending mark.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never needs a rebind.
        return false;
    }
}

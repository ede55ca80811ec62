/*
 * Maps the five star ImageViews of rate_layout through the id table and holds a view model
 * reference alongside them; no expression binds any view. The dirty bit tracks only whether an
 * empty pass is due: invalidateAll sets it, executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;

/**
 * The binding of rate_layout: the rating strip of five stars shown under a book or chapter; nothing in it is bound.
 */
public class RateLayoutBinding extends ItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.firstStar, 1);
        sViewsWithIds.put(R.id.secondStar, 2);
        sViewsWithIds.put(R.id.thirdStar, 3);
        sViewsWithIds.put(R.id.fourthStar, 4);
        // Ids map to slots 1 to 5 in order, so bindings[1] is the first star; slot 0 is the root,
        // giving the array size 6.
        sViewsWithIds.put(R.id.fifthStar, 5);
    }

    public final View rootLayout;
    public final ImageView firstStar;
    public final ImageView secondStar;
    public final ImageView thirdStar;
    public final ImageView fourthStar;
    public final ImageView fifthStar;
    public long mDirtyFlags = -1L;

    public RateLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RateLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable is watched, matching onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.firstStar = (ImageView) bindings[1];
        this.secondStar = (ImageView) bindings[2];
        this.thirdStar = (ImageView) bindings[3];
        this.fourthStar = (ImageView) bindings[4];
        this.fifthStar = (ImageView) bindings[5];
        // The root's tag is cleared, then the root carries this binding under the key
        // BindingTags.dataBinding.
        this.rootLayout.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing in this layout is bound to a variable.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /** The book screen's view model (a BookDetailViewModel), which the rating stars rate through. */
    public androidx.lifecycle.ViewModel viewModel;

    public void setViewModel(androidx.lifecycle.ViewModel viewModel) {
        // Only stored: no dirty bit is set and no rebind requested, because nothing in
        // executeBindings reads it.
        this.viewModel = viewModel;
    }
}

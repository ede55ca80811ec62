/*
 * Finds its views once in the constructor and tags the root with itself. The view model's LiveData
 * values reach the views only after both setViewModel and setLifecycleOwner have run, in either
 * order. mDirtyFlags tracks a pending rebind, which executeBindings clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.comment.CommentActivity;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of comment_activity: a comment's thread (CommentActivity). The views are found by
 * id; the sort header and the comment sheet are inflated into their containers. The view model's
 * loading, error and unavailable states show as the refresh spinner, the retry view and the
 * notice.
 */
public class CommentActivityBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Left empty, so mapBindings gets no id mapping; the views are found by findViewById instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final View rootLayout;
    public final View unavailableLayout;
    public final View errorLayout;
    public final ImageView backButton;
    public final TextView repliesLabel;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final EmptyStateBinding sortOptions;
    public final BookListBinding commentsContainer;
    public CommentActivity.CommentPreviewViewModel mViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public CommentActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 sizes the array that mapBindings returns; its one entry becomes rootLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private CommentActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.unavailableLayout = root.findViewById(R.id.unavailableLayout);
        this.errorLayout = root.findViewById(R.id.errorLayout);
        this.backButton = root.findViewById(R.id.backButton);
        this.repliesLabel = root.findViewById(R.id.repliesLabel);
        this.swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        this.sortOptions = BottomSheetCommentBinding.inflateInto(root, R.id.sortOptions, R.layout.comment_sort_header);
        this.commentsContainer = BottomSheetCommentBinding.inflateInto(root, R.id.commentsContainer, R.layout.bottom_sheet_comment);
        // getTag(BindingTags.dataBinding) on the root view returns this binding.
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    public void setViewModel(CommentActivity.CommentPreviewViewModel viewModel) {
        mViewModel = viewModel;
        // Whichever of this and setLifecycleOwner runs second makes the subscription.
        observeViewModel();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        observeViewModel();
    }

    public void observeViewModel() {
        LifecycleOwner owner = getLifecycleOwner();
        // Nothing is observed until both a view model and an owner are present.
        if (mViewModel == null || owner == null) return;
        // Boolean.TRUE.equals counts a null value as false, so null stops the spinner and hides
        // the error and unavailable views.
        mViewModel.getLoadingData().observe(owner, loading -> swipeRefreshLayout.setRefreshing(Boolean.TRUE.equals(loading)));
        mViewModel.getErrorData().observe(owner, error -> errorLayout.setVisibility(Boolean.TRUE.equals(error) ? View.VISIBLE : View.GONE));
        mViewModel.getUnavailableData().observe(owner, gone -> unavailableLayout.setVisibility(Boolean.TRUE.equals(gone) ? View.VISIBLE : View.GONE));
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read or
        // write.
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
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing in this layout is bound to a variable.
        synchronized (this) {
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Finds the load-more button and the progress bar by id in the row's root, and shows one or
 * neither of them according to a LoadingModel. setModel stores the model and sets visibility at
 * once, without waiting for executeBindings. Because of this, a caller sees the change as soon as
 * the call returns.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.comment.utils.LoadingModel;

/**
 * A load-more row of a comment list (load_more_comment_layout; the mapper makes LoadMoreCommentLayoutBinding, which extends this): its button, or a spinner while it loads.
 */
public abstract class LoadMoreCommentBinding extends ViewDataBinding {
    public final TextView loadMoreButton;
    public final ProgressBar progressBar;
    public LoadingModel model;

    public LoadMoreCommentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // findViewById gives null when the id is absent from root, so both ids must be in the
        // layout before setModel is called.
        loadMoreButton = root.findViewById(R.id.loadMoreButton);
        progressBar = root.findViewById(R.id.progressBar);
    }

    public void setModel(LoadingModel value) {
        model = value;
        // A null model hides both views. A loading model shows only the spinner. A model that is
        // not loading shows the button only when isShowButton is true, and otherwise shows neither
        // view.
        loadMoreButton.setVisibility(value != null && !value.isLoading() && value.isShowButton() ? android.view.View.VISIBLE : android.view.View.GONE);
        progressBar.setVisibility(value != null && value.isLoading() ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public LoadingModel getModel() {
        return model;
    }
}

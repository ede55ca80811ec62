package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.model.comment.remote.CommentModel;

/**
 * The item shown above a comment thread for the content it belongs to: the layout inflated into
 * each thread-starting row's header slot, and what binds it.
 */
public class ContextItem {

    public interface Binder {
        void onInflate(View view, ViewDataBinding binding);

        void bind(CommentModel comment, View view, ViewDataBinding binding);

        void recycle(View view, ViewDataBinding binding);
    }

    public final int layoutRes;
    public final Binder binder;

    public ContextItem(int layoutRes, Binder binder) {
        this.layoutRes = layoutRes;
        this.binder = binder;
    }
}

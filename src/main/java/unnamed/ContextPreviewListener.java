/*
 * Fills the thread header's title and description views from the preview info given at
 * construction; nothing is read from the comment, so every header shows the same preview.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.comment.CommentActivity;
import com.evrovan.erudirereader.comment.utils.CommentContextPreviewInfo;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;

/**
 * Shows the title and text of the content a comment thread belongs to above the thread; content
 * hidden as adult content shows its title only.
 */
public class ContextPreviewListener implements ContextItem.Binder {

    public final CommentActivity activity;
    public final CommentContextPreviewInfo info;

    public ContextPreviewListener(CommentActivity activity, CommentContextPreviewInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onInflate(View view, ViewDataBinding binding) {
        // Views are null-checked so header layouts without a title or description still bind.
        TextView title = view.findViewById(R.id.title);
        TextView description = view.findViewById(R.id.description);
        if (title != null) title.setText(info.title);
        // Blocked content sets the description to null, which also clears any text a reused header
        // view still holds.
        if (description != null) description.setText(info.blocked ? null : info.body);
    }

    @Override
    public void bind(CommentModel comment, View view, ViewDataBinding binding) {
        // Binding repeats the inflate-time fill, because the text comes only from info.
        onInflate(view, binding);
    }

    @Override
    public void recycle(View view, ViewDataBinding binding) {
    }
}

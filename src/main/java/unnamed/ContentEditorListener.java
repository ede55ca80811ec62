/*
 * Attaches the reader's text-selection callback to each paragraph row as it is bound in the
 * chapter list; creating and recycling a row do nothing. The selection context it passes looks up
 * the row's text view, its current item and the fragment's comment builder only when the helper
 * asks for them.
 */
package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util;
import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.paths.library.read_books.ReadBookFragment;

/**
 * Hears the chapter's content rows: each paragraph bound gets the reader's text selection
 * (highlight, respond, share) through the view model's Callback2Util.
 */
public class ContentEditorListener implements ListEventListener {
    public final ReadBookFragment fragment;

    public ContentEditorListener(ReadBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreated(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onBound(RecyclerView.ViewHolder holder) {
        Callback2Util callbackHelper = fragment.viewModel.getCallbackHelper();
        // Rows other than paragraphs, or binds that happen while the view model has no helper, get
        // no callback; the next bind tries again.
        if (!(holder instanceof ParagraphHolder) || callbackHelper == null) return;
        ParagraphHolder<?> paragraph = (ParagraphHolder<?>) holder;
        callbackHelper.attachSelectionCallback(paragraph, new Callback2Util.SelectionContext() {
            @Override
            public TextView getTextView() {
                // Looked up on each call, so it follows the view inside the row at that moment.
                return paragraph.itemView.findViewById(R.id.content_view);
            }

            @Override
            public ContentItem getItem() {
                // Read through the holder's item function at call time, so a rebound row reports
                // its current item.
                return paragraph.getItem().invoke();
            }

            @Override
            public CommentBuilder<?> getCommentBuilder() {
                return fragment.commentBuilder;
            }
        });
    }

    @Override
    public void onRecycled(RecyclerView.ViewHolder holder) {
    }
}

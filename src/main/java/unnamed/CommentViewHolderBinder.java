/*
 * Adapter bind hook that acts only on paragraph rows. It styles the row as a card using the
 * theme's cardBackground colour and the cardElevation dimension, then attaches a text selection
 * callback from the owner's view model. The context handed to that callback looks up the content
 * text view, the owner's comment builder and the holder's item each time it is asked, rather than
 * capturing them at bind time.
 */
package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util;
import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class CommentViewHolderBinder implements AdapterListener {
    public final BottomSheetHost owner;

    public CommentViewHolderBinder(BottomSheetHost fragment) {
        this.owner = fragment;
    }

    @Override
    public void onViewBind(final RecyclerView.ViewHolder holder) {
        final BottomSheetHost fragment;
        if (holder instanceof ParagraphHolder) {
            holder.itemView.setBackgroundColor(HelperMethodUtil.resolveThemeColor(this.owner.requireContext(), R.attr.cardBackground));
            holder.itemView.setElevation(this.owner.requireContext().getResources().getDimension(R.dimen.cardElevation));
            fragment = this.owner;
            fragment.viewModel.getCallbackUtil().attachSelectionCallback((ParagraphHolder) holder, new Callback2Util.SelectionContext() {
                @Override
                public TextView getTextView() {
                    return (TextView) holder.itemView.findViewById(R.id.content_view);
                }

                @Override
                public CommentBuilder getCommentBuilder() {
                    return fragment.commentBuilder;
                }

                @Override
                public ContentItem getItem() {
                    // The holder's getItem returns a function, and invoking it yields whatever
                    // item the holder has when the callback asks.
                    return (ContentItem) ((ParagraphHolder) holder).getItem().invoke();
                }
            });
        }
    }
}

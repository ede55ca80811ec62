package unnamed;

import android.view.View;

/**
 * The slider row at the top of the book page's related-books list (book_slide_layout).
 */
public class BookSlideViewHolder extends BaseBindingHolder<Object> {
    public final FeedFragment fragment;
    public final BookSlideBinding binding;

    public BookSlideViewHolder(FeedFragment fragment, View itemView, BookSlideBinding binding) {
        super(itemView);
        this.fragment = fragment;
        this.binding = binding;
    }
}

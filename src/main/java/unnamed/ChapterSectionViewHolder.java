package unnamed;

import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;

/**
 * A section row in a book's chapter list; a tap hands the section to the listener, if any.
 */
public class ChapterSectionViewHolder extends BaseBindingHolder<BooksChaptersModel> {
    public final ChapterSectionBinding binding;
    public final BooksModel book;
    public final ItemClickListener<BooksChaptersModel> listener;

    public ChapterSectionViewHolder(ChapterSectionBinding binding, BooksModel book, ItemClickListener<BooksChaptersModel> listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.book = book;
        this.listener = listener;
        binding.getRoot().setOnClickListener(v -> {
            if (this.listener != null && this.binding.getSection() != null) {
                this.listener.onItemClick(v, getAdapterPosition(), (BooksChaptersModel) this.binding.getSection());
            }
        });
    }

    /**
     * Whether the row item is a section (as opposed to a chapter).
     */
    public static boolean isSection(BooksChaptersModel chapter) {
        return chapter != null && chapter.isSection();
    }

    @Override
    public void bind(BooksChaptersModel section) {
        binding.setBook(book);
        binding.setSection(section);
        binding.executePendingBindings();
    }

    @Override
    public void unbind() {
        binding.setSection(null);
    }
}

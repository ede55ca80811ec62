/*
 * Shows one book section as a row: bind keeps the item as the section, sets it on the binding and
 * fills a horizontal inner list with its books. The inner cards get the outer adapter, and a
 * header tap hands the last bound section to the view model.
 */
package unnamed;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.SectionBooksModel;

/**
 * A section row of the books home (a SectionBooksModel such as "New" or "Trending", row type 1):
 * the binding shows its title, description and offer; its books sit side by side, and "View more"
 * lists the whole section (BookSectionViewModel.setSelectedSection).
 */
public class SectionBooksViewHolder extends BaseBindingHolder<BooksModel> {
    public final SectionBooksBinding binding;
    public final SimpleRecyclerAdapter<BooksModel> booksAdapter;
    public SectionBooksModel section;

    public SectionBooksViewHolder(SectionBooksBinding binding, BookSectionViewModel viewModel,
                                  LifecycleOwner lifecycleOwner, AdapterContract<?> adapter) {
        super(binding.getRoot());
        this.binding = binding;
        // Each inner card inflates book_item_layout without attaching it, so the inner
        // RecyclerView adds it itself.
        booksAdapter = new SimpleRecyclerAdapter<>((parent, viewType, owner) -> new BookViewHolder(
                (BookCardBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.book_item_layout, parent, false), adapter, true, 0));
        booksAdapter.lifecycleOwner = lifecycleOwner;
        booksAdapter.attachTo(new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false),
                binding.recyclerView);
        // section stays null until the first bind, so a tap before then does nothing.
        binding.header.setOnClickListener(v -> {
            if (section != null) viewModel.setSelectedSection(section);
        });
    }

    @Override
    public void bind(BooksModel item) {
        // Every item of this row type must be a SectionBooksModel; any other BooksModel throws
        // ClassCastException here.
        section = (SectionBooksModel) item;
        binding.setModel(section);
        booksAdapter.setItems(section.getListData());
        // The whole book list is swapped, so every inner card is redrawn.
        booksAdapter.notifyDataSetChanged();
        // Applies the new model now instead of on the next frame, so a recycled row never shows
        // the previous section.
        binding.executePendingBindings();
    }
}

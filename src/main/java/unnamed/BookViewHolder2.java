/*
 * Binds one book to a list row. The constructor configures the cover image, collects three
 * secondary images and attaches click handlers. bindItem and bindPayloads push a BooksModel into
 * the binding and update the arrow and the image views. recycle clears that state so a reused row
 * shows nothing stale.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BookViewHolder2 extends BaseBindingHolder {

    public final List<SimpleDraweeView> covers;
    public BookItemBinding2 binding;


    public BookViewHolder2(@NonNull BookItemBinding2 itemView) {
        super(itemView.getRoot());
        this.binding = itemView;
        // The order here is the order bindCreators receives, and recycle hides all three views
        // through this list.
        covers = new ArrayList<>();
        covers.add(binding.backgroundImage);
        covers.add(binding.logoImage);
        covers.add(binding.badgeImage);
        AvatarLoader.configure(binding.coverImage, false);
        // Reads binding.book at call time rather than capturing it now, so the click handlers
        // always act on the book currently bound, not the one bound when the holder was built.
        Callback<BooksModel> bookCallback = new Callback<BooksModel>() {
            @Override
            public BooksModel get() {
                return binding.book;
            }
        };
        binding.rootLayout.setOnLongClickListener(view -> BookUtils.onBookLongClick(bookCallback, view));
        binding.rootLayout.setOnClickListener(view -> BookUtils.openBook(bookCallback,false,false,view));
        // binding.book and getAdapterPosition() are read when the click happens, so they reflect
        // the row's current binding.
        binding.arrow.setOnClickListener(view -> BookUtils.showBookOptionsSheet(binding.book, getContext(),null,getAdapterPosition(),false,false));
    }



    @Override
    public void bindItem(@Nullable Object item) {
        BooksModel book = (BooksModel) item;
        binding.setBook(book);
        // Hidden books get no options arrow, so the options sheet cannot be opened for them from
        // this row.
        binding.arrow.setVisibility(book.isHidden()?View.GONE:View.VISIBLE);
        BookViewHolder.bindCreators(book, covers, binding.icon);
        binding.executePendingBindings();
    }

    @Override
    public void bindPayloads(@NonNull List<?> payloads) {
        // Only the first payload is used, and only when it is a BooksModel; an empty list or any
        // other first payload leaves the row unchanged.
        if (payloads.isEmpty() || !(payloads.get(0) instanceof BooksModel))
            return;
        BooksModel book = (BooksModel) payloads.get(0);
        binding.setBook(book);
        binding.arrow.setVisibility(book.isHidden()?View.GONE:View.VISIBLE);
        BookViewHolder.bindCreators(book, covers, binding.icon);
        binding.executePendingBindings();
    }

    @Override
    public void recycle() {
        // Clearing the book, the title text and the three secondary images makes a recycled row
        // start blank until the next bind.
        binding.setBook(null);
        binding.titleRich.setText(null);
        HelperMethodUtil.setViewsVisibility(View.GONE, covers);
        binding.executePendingBindings();
    }
}

package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of a section row (chapter_item_section_layout): the section (a BooksChaptersModel)
 * and its book (a BooksModel).
 */
public abstract class ChapterSectionBinding extends ViewDataBinding {
    public Object section;
    public Object book;

    public ChapterSectionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public void setSection(Object section) {
        this.section = section;
        invalidateAll();
    }

    public void setBook(Object book) {
        this.book = book;
        invalidateAll();
    }

    public Object getSection() {
        return section;
    }
}

package unnamed;

import android.view.View;

import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;

/**
 * A section row's binding as the reader's chapter list uses it: the row's card, and the section
 * (a BooksChaptersModel) with its description.
 */
public abstract class ChapterSectionLayoutBinding extends ChapterSectionBinding {
    public final View sectionCard;
    public BooksChaptersModel section;
    public BooksChaptersModel sectionInfo;

    public ChapterSectionLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.sectionCard = root;
    }

    @Override
    public void setSection(Object section) {
        this.section = (BooksChaptersModel) section;
        this.sectionInfo = this.section;
        super.setSection(section);
    }
}

/*
 * Answers a text-selection host's questions for one chapter of the book being read, and takes
 * book-level data from the view model's reading context. Most answers depend only on the chapter's
 * publish and comment flags. isAttached tells whether this chapter is still the one the view model
 * currently shows.
 */
package unnamed;

import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.paths.library.read_books.ReadLibraryViewModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * What text selection in a book's chapter may do: a highlight is saved (its document, the local
 * cache, an event to the screens); posting, responding and writing about it need the chapter
 * published, responding also its comments open; nobody sends a respond to themselves.
 */
public class ChapterHighlightCallback implements Callback2Util.SelectionHost {
    public final ReadLibraryViewModel viewModel;
    public final BooksChaptersModel chapter;

    public ChapterHighlightCallback(ReadLibraryViewModel viewModel, BooksChaptersModel chapter) {
        this.viewModel = viewModel;
        this.chapter = chapter;
    }

    @Override
    public void saveHighlight(Highlight highlight) {
        // The Firestore write is started but not awaited, so the cache and event bus below are
        // updated at once, even before the write finishes or if it fails.
        highlight.getHighlightRef().set(highlight);
        AppContainer.getInstance().getHighlightsCacheManager().addCache(highlight);
        // Posted as a Highlight, so it reaches every EventBus subscriber for that type.
        EventBus.getDefault().post(highlight);
    }

    @Override
    public boolean canCreatePost(RespondData data) {
        return chapter.isPublish();
    }

    @Override
    public BaseFirestoreModel getModel() {
        return chapter;
    }

    /** The book the chapter belongs to. */
    @Override
    public String getSubtitle() {
        // The reading context may have no book yet; the subtitle is then null rather than an
        // error.
        BooksModel book = viewModel.getReadingContext().book;
        return book == null ? null : book.getTitle();
    }

    @Override
    public boolean canSend(String respond, String uid) {
        // True unless uid is the signed-in user's; the respond text itself is not checked.
        return !HelperMethodUtil.isCurrentUser(uid);
    }

    @Override
    public boolean canRespond() {
        return chapter.isPublish() && chapter.isEnableComment();
    }

    @Override
    public boolean canWriteAbout() {
        return chapter.isPublish();
    }

    @Override
    public boolean canAddNote() {
        // Notes are allowed on any chapter, published or not.
        return true;
    }

    @Override
    public Map<String, Object> getExtraData() {
        Map<String, Object> extras = new HashMap<>();
        BooksModel book = viewModel.getReadingContext().book;
        // With no book loaded the map is empty, not null.
        if (book != null) extras.put("bookUid", book.getUid());
        return extras;
    }

    @Override
    public String getTitle() {
        return chapter.getTitle();
    }

    @Override
    public boolean canBookmark() {
        return true;
    }

    @Override
    public boolean isAttached() {
        // Uses the chapter's equals, so it is false once the view model has moved to another
        // chapter or has none.
        return chapter.equals(viewModel.getCurrentChapterValue());
    }
}

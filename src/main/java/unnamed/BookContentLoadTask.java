/*
 * Parses one chapter's tagged content into display items and hands them to a callback.
 * onBackgroundTask first tags the items inside a section with the section heading's text. It then
 * either formats every text item through the view model, flagging only the last one, or runs the
 * word-count formatter over the whole list. taskComplete passes the resulting list to the
 * callback.
 */
package unnamed;

import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.paths.library.read_books.ReadLibraryViewModel;

import java.util.List;

public class BookContentLoadTask extends BackgroundTaskCallback {
  public final ReadLibraryViewModel viewModel;
  public final boolean wordCountMode;
  public final BooksChaptersModel book;
  public final Callback callback;

  public BookContentLoadTask(ReadLibraryViewModel viewModel, boolean wordCountMode, BooksChaptersModel book, Callback callback) {
    this.viewModel = viewModel;
    this.wordCountMode = wordCountMode
        ;
    this.book = book;
    this.callback = callback;
  }

  @Override
  public List<ContentItem> onBackgroundTask(Object[] param, CallbackAsyncTask task) {
    // The parameter array must hold BooksChaptersModel values, and only the first element's
    // content is parsed.
    BooksChaptersModel[] models = (BooksChaptersModel[]) param;
    List<ContentItem> items = ContentTagParser.INSTANCE.parseChapterContent(models[0].getContent());
    // Carry the content of a section-starting item over to the following items until the section ends.
    CharSequence section = null;
    for (ContentItem item : items) {
      if (item.isHeading() && item instanceof TextItem && ((TextItem) item).startsSection) {
        // The heading itself is tagged as well, because section is set before the tag check below.
        section = item.getContent();
      } else if (item instanceof TextItem && ((TextItem) item).endsSection || item.isEmpty()) {
        section = null;
      }
      if (section != null) {
        item.setTag((Object) section);
      }
    }
    int size = items.size();
    int backIndex = size - 1;
    if (!wordCountMode) {
      boolean found = false;
      int lastTextIndex = 0;
      // Scans from the end on the first pass of the forward loop to find the text item to flag.
      for (int index = 0; index < size; index++) {
        ContentItem item = items.get(index);
        // This loop runs fully only on the first pass. Example: for [text, image, text, image] it
        // checks index 3, then index 2, and sets lastTextIndex to 2, so only index 2 gets true.
        while (!found && backIndex >= 0) {
          found = items.get(backIndex) instanceof TextItem;
          if (found) {
            lastTextIndex = backIndex;
          }
          backIndex--;
        }
        if (item instanceof TextItem) {
          item.setTag(viewModel.formatItem((TextItem) item, found && index == lastTextIndex));
        }
        backIndex--;
      }
    } else {
      // Uses the book passed to the constructor, not the model in param.
      ItemLatexFormatter.format(book.getContentWordCount(), items);
    }
    return items;
  }

  @Override
  public void taskComplete(Object data) {
    List<ContentItem> items = (List<ContentItem>) data;
    callback.onResult(items);
  }

}

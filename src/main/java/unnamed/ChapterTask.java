package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * Prepares a shown chapter's footer off the main thread: the creator's note of the chapter is
 * turned into styled text, then (on the main thread) the note is shown, or its label hidden when
 * the chapter has none, and the footer's spinner gives way to its content.
 */
public class ChapterTask implements Runnable {
    public final ReadLibraryPresenter presenter;
    public final BooksChaptersModel chapter;

    public ChapterTask(ReadLibraryPresenter presenter, BooksChaptersModel chapter) {
        this.presenter = presenter;
        this.chapter = chapter;
    }

    @Override
    public void run() {
        String note = chapter.getChapterNote();
        CharSequence text = TextUtils.isEmpty(note) ? null : HelperMethodUtil.fromHtml(note);
        presenter.itemView.post(() -> {
            presenter.binding.chapterNoteText.setText(text);
            presenter.binding.chapterNoteLabel.setVisibility(text == null ? View.GONE : View.VISIBLE);
            ReadLibraryPresenter.hideProgressBar(presenter);
        });
    }
}

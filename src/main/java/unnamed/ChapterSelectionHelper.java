package unnamed;

import android.view.View;

import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;

/**
 * Shows a chapter row's state: while its list picks rows (selection mode) a picked row is marked
 * (activated); otherwise a locked chapter shows its lock. The status icon tells whether it was read.
 */
public final class ChapterSelectionHelper {

    private ChapterSelectionHelper() {
    }

    public static void update(BookChapterHolder holder, BookChapterBinding binding, boolean selecting, BooksChaptersModel chapter) {
        binding.container.setActivated(selecting && chapter.isSelected());
        binding.lockIcon.setVisibility(!selecting && chapter.isLock() ? View.VISIBLE : View.GONE);
        AppUtils.bindChapter(binding.statusIcon, chapter);
    }
}

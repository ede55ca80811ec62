package unnamed;

import com.evrovan.erudirereader.paths.library.add_chapters.AddChapterActivity;

/**
 * The chapter manager's link back to its screen while chapters are being picked.
 */
public class ChapterSelectionCallback {
    public final AddChapterActivity activity;

    public ChapterSelectionCallback(AddChapterActivity activity) {
        this.activity = activity;
    }
}

package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.google.android.gms.tasks.Task;

/**
 * How fetched chapters are saved: each one has its view recorded; none counts as a duplicate.
 */
public final class ChapterSaveFilter implements BaseRepository.DuplicateFilter<BooksChaptersModel> {
    public static final ChapterSaveFilter INSTANCE = new ChapterSaveFilter();

    private ChapterSaveFilter() {
    }

    @Override
    public Task<?> prepareRemote(BooksChaptersModel model) {
        return BooksRepositoryImpl.saveChapterView(model);
    }
}

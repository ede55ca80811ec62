/*
 * Loads the grouped chapters in onBackgroundTask, and in taskComplete makes them the rows of the
 * activity's content adapter.
 */
package unnamed;

import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.paths.library.add_chapters.AddChapterActivity;

import java.util.List;

/**
 * Reloads the book's sections for the chapter manager's section panel off the main thread.
 */
public class SectionRefreshCallback extends BackgroundTaskCallback<Object, List<BooksChaptersModel>> {
    public final AddChapterActivity activity;

    public SectionRefreshCallback(AddChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<BooksChaptersModel> onBackgroundTask(Object[] params, CallbackAsyncTask<Object, List<BooksChaptersModel>> task) {
        // params and task are unused; the view model does the grouping.
        return activity.viewModel.getGroupedChapters();
    }

    @Override
    public void taskComplete(List<BooksChaptersModel> sections) {
        activity.contentAdapter.setItems(sections);
        // The whole row list is replaced, so the adapter is told that everything changed.
        activity.contentAdapter.notifyDataSetChanged();
    }
}

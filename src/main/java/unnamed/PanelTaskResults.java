/*
 * A task continuation that orders slide results with SlideRepositoryImpl.compareByViewsCount.
 */
package unnamed;

import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.List;

/**
 * Orders a category's slides, most viewed first.
 */
public final class PanelTaskResults implements Continuation<List<SlideModel>, List<SlideModel>> {
    /**
     * Holds no state, so one shared instance serves every task.
     */
    public static final PanelTaskResults INSTANCE = new PanelTaskResults();

    private PanelTaskResults() {
    }

    @Override
    public List<SlideModel> then(Task<List<SlideModel>> task) {
        // getResult throws if the task failed, so a failure passes through unsorted.
        List<SlideModel> slides = task.getResult();
        // Sorts in place, so the list held by the task is reordered as well.
        Collections.sort(slides, SlideRepositoryImpl::compareByViewsCount);
        return slides;
    }
}

/*
 * A task continuation that sorts the loaded slide list with SlideRepositoryImpl.compareSlidePanel
 * and passes that same list on; the one shared INSTANCE holds no state.
 */
package unnamed;

import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.List;

/**
 * Orders the slide panel, most viewed first.
 */
public final class SlideTaskResults implements Continuation<List<SlideModel>, List<SlideModel>> {
    public static final SlideTaskResults INSTANCE = new SlideTaskResults();

    private SlideTaskResults() {
    }

    @Override
    public List<SlideModel> then(Task<List<SlideModel>> task) {
        List<SlideModel> slides = task.getResult();
        // Sorts the task's own list in place, not a copy.
        Collections.sort(slides, SlideRepositoryImpl::compareSlidePanel);
        return slides;
    }
}

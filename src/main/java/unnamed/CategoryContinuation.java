/*
 * Chains a read of the slide source's slides after a task that yields nothing.
 */
package unnamed;

import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Once the slide source's cache is cleared, reads its next page from Firestore.
 */
public final class CategoryContinuation implements Continuation<Void, Task<List<SlideModel>>> {
    private final SlideRepositoryImpl.SlideSource slideSource;

    public CategoryContinuation(SlideRepositoryImpl.SlideSource slideSource) {
        this.slideSource = slideSource;
    }

    @Override
    public Task<List<SlideModel>> then(Task<Void> task) {
        // getResult() rethrows the earlier task's failure, so a failed step stops the chain before
        // any slides are read.
        task.getResult();
        return slideSource.getLocalSlides();
    }
}

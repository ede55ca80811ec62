package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.google.android.gms.tasks.Task;

public final class TaskHelper2 {
    /**
     * The argument is ignored. This always returns an already completed task whose result is null.
     */
    public static Task fetchRepositoryTask(UserRemoteSourceImpl userRemoteSource) {
        return BaseRepository.completedTask((Object) null);
    }
}

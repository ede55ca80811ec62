package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * What a {@link BaseRepository.RemoteSource} does where it has nothing of its own: a source with
 * no local store has nothing to clear, and a source that cannot limit its remote read reads the
 * whole remote page.
 */
public final class DefaultCallbacks {

    public static Task<Void> deleteLocalAll(BaseRepository.RemoteSource<?> source) {
        return BaseRepository.completedTask(null);
    }

    public static <T> Task<List<T>> getLocalLimited(BaseRepository.RemoteSource<T> source, int limit) {
        return source.getRemote();
    }
}

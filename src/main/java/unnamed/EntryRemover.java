package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.google.android.gms.tasks.Task;

/**
 * What an {@link InsightDataSource} does for the request bookkeeping it has nothing of its own
 * for (the Firestore source keeps none): each completes at once.
 */
public final class EntryRemover {

    public static Task<Void> removeEntry(InsightDataSource source, String contentSource, String contentUid) {
        return BaseRepository.completedTask(null);
    }

    public static Task<Void> updateEntry(InsightDataSource source, String contentSource, String contentUid,
                                         String[] keys, String path, boolean increase, boolean commit) {
        return BaseRepository.completedTask(null);
    }
}

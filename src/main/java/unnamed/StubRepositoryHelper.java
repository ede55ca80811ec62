package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;

/**
 * Default implementations for optional repository operations.
 */
public final class StubRepositoryHelper {

    /** Returns a task completed with null. */
    public static Task getNullTask(RepositoryContext ctx, String uid, Class cls) {
        // Every argument is ignored; callers get null, whatever the context or class.
        return BaseRepository.completedTask(null);
    }

    /** Returns a task completed with an empty list. */
    public static Task loadEmptyList(RepositoryContext ctx, String first, String second, int number) {
        // A fresh list is made on each call, so callers may change it without touching other
        // results.
        TaskCompletionSource emptyList = new TaskCompletionSource();
        emptyList.trySetResult(new ArrayList());
        return emptyList.getTask();
    }

    /** Returns a task completed with an empty list. */
    public static Task loadEmptyListPaged(RepositoryContext ctx, String first, String second, String third, int firstNumber, int secondNumber, String fourth, String fifth) {
        TaskCompletionSource emptyList = new TaskCompletionSource();
        emptyList.trySetResult(new ArrayList());
        return emptyList.getTask();
    }

    /** Returns null. */
    public static Task getNullResult(RepositoryContext ctx, String first, String second, String third, String fourth) {
        return null;
    }

    /** No-op side effect. */
    public static void noOp(RepositoryContext ctx, String value) {
    }
}

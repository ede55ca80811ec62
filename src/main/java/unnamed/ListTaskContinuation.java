/*
 * Takes the finished task's record list and returns a new task, run on the helper executor, that
 * sorts it with BookRepository.sortChapters using the includeHidden flag fixed at construction. If
 * the earlier task failed, getResult rethrows, so no sort task is started.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public final class ListTaskContinuation implements Continuation
{
    private final boolean includeHidden;

    public ListTaskContinuation(boolean includeHidden)
    {
        this.includeHidden = includeHidden;
    }

    @Override
    public final Object then(@NonNull Task recordTask)
    {
        boolean includeHidden = this.includeHidden;

        List records = (List) recordTask.getResult();

        return Tasks.call(HelperMethodUtil.getExecutor(), () -> BookRepository.sortChapters(records, includeHidden));
    }
}

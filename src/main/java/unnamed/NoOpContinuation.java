/*
 * A Task continuation whose then method returns null for any task, whatever Completer it was built
 * with.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class NoOpContinuation implements Continuation {
    public NoOpContinuation(Completer completer) {
    }

    @Override
    public Object then(Task task) throws Exception {
        return null;
    }
}

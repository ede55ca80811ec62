package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Owner of a task: the lock its listeners are guarded by and the listener told of a failure.
 */
public class TaskOwner {
    public final Object lock = new Object();
    public OnFailureListener failureListener;
}

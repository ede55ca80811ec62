/*
 * Continuation that ignores the task it receives and yields the Result2 given at construction.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ResultContinuation implements Continuation {

  private final Result2 result;

  public ResultContinuation(Result2 result) {
    this.result = result;
  }

  @Override
  public final Object then(Task task) {
    return this.result;
  }
}

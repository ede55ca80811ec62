/*
 * Forwards successful task results to a success listener on the given executor. Failed tasks are
 * ignored.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

public final class OnCompleteDispatcher<ResultT> implements ResultCallback<ResultT> {
  public final Executor executor;
  public final OnSuccessListener<? super ResultT> listener;
  public final Object lock = new Object();

  public OnCompleteDispatcher(Executor executor, OnSuccessListener<? super ResultT> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(@NonNull TaskResult2<ResultT> task2) {
    // Only successful results are dispatched. The listener then runs on the executor's thread, not
    // on the thread that completed the task.
    if(task2.isSuccessful()) {

      synchronized (lock) {
        if (listener == null) {
          return;
        }
      }

      executor.execute(new NotifyListenerTask(this, task2));
    }
  }
}

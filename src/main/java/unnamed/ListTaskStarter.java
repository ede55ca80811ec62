/*
 * When run, submits the source's list call through the executor holder from one provider, then
 * registers a TaskCompletionAdapter for the source and TaskErrorLogger for failures on the
 * executor from the other provider.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Executor;

public final class ListTaskStarter implements Runnable {
    public final TaskHolder taskHolder;


    @Override
    public final void run() {
        TaskHolder taskHolder1 = this.taskHolder;
        Task<List<String>> task = ((ExecutorHolder)((ServiceBinder)taskHolder1.executorHolderProvider).get()).submit(taskHolder1.source.createListCall());
        task.addOnCompleteListener((Executor)((ServiceBinder)taskHolder1.executorProvider).get(), new TaskCompletionAdapter(taskHolder1.source));
        task.addOnFailureListener((Executor)((ServiceBinder)taskHolder1.executorProvider).get(), TaskErrorLogger.INSTANCE);
    }

    public ListTaskStarter(TaskHolder taskHolder) {
        this.taskHolder = taskHolder;
    }
}

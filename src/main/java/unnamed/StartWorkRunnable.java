/*
 * Deferred task that, when run, asks the scheduler's processor to start the given work spec with
 * its runtime extras. WorkScheduler2.startWork posts it to the background executor.
 */
package unnamed;

import androidx.work.WorkerParameters;

public class StartWorkRunnable implements Runnable
{
    public WorkScheduler2 manager;
    public String workSpecId;
    public WorkerParameters.RuntimeExtras runtimeExtras;

    public StartWorkRunnable(WorkScheduler2 manager, String workSpecId, WorkerParameters.RuntimeExtras runtimeExtras)
    {
        this.manager = manager;
        this.workSpecId = workSpecId;
        this.runtimeExtras = runtimeExtras;
    }

    @Override
    public void run()
    {
        this.manager.processor.startWork(this.workSpecId, this.runtimeExtras);
    }
}

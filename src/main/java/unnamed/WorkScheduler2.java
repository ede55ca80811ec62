/*
 * Process-wide work scheduler that builds its database, schedulers and processor once and hands
 * work operations to a background executor. initialize2 creates the single instance under a static
 * lock, and getInstance returns it, falling back to fallbackInstance. The constructor picks one
 * system scheduler by API level and class availability, enables only the matching job service
 * component, and pairs that scheduler with a GreedyScheduler. Enqueue, cancel and start requests
 * become runnables on the executor's backgroundExecutor. A force-stop flag and a pending broadcast
 * result are coordinated under the same lock, so the result is finished whichever of the two
 * arrives first.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;

import androidx.lifecycle.LiveData;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.SystemAlarmService;
import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.impl.utils.ForceStopRunnable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class WorkScheduler2 extends WorkManager
{
    /**
     * Set by initialize2, which also copies it into instance, so after initialization both fields
     * refer to the same object.
     */
    public static WorkScheduler2 fallbackInstance;
    public Context appContext;
    public WorkerConfig configuration;
    public UploadTask taskExecutor;
    public WorkDatabase database;
    public List<Scheduler> schedulers;
    public Processor processor;
    public WorkPreferences trackers;
    /**
     * Guards instance and fallbackInstance, and also forceStopped and pendingResult in
     * markForceStopped and setPendingResult.
     */
    public static final Object lock = new Object();
    public BroadcastReceiver.PendingResult pendingResult;
    public boolean forceStopped;
    public static WorkScheduler2 instance;

    public WorkScheduler2(Context context, WorkerConfig configuration, UploadTask executor)
    {
        // This boolean resource decides whether WorkDatabase.a opens the test database; the
        // database is always opened with the application context.
        boolean useTestDatabase = context.getResources().getBoolean(BoolResources.workmanager_test_configuration);
        Context contextAppliedContext = context.getApplicationContext();
        WorkDatabase database = WorkDatabase.a(contextAppliedContext, useTestDatabase);
        Scheduler systemScheduler;
        boolean firebaseJobSchedulerPresent;
        boolean systemAlarmSchedulerPresent;

        // On API 23 and above, the platform job scheduler is used and SystemJobService is enabled.
        // Both flags stay false, so the Firebase and alarm services below are disabled.
        if (Build.VERSION.SDK_INT >= 23)
        {
            systemScheduler = new SystemJobScheduler(contextAppliedContext, this);
            firebaseJobSchedulerPresent = false;
            systemAlarmSchedulerPresent = false;
            ItemLatexFormatter.setComponentEnabled(contextAppliedContext, SystemJobService.class, true);
            Logger2.log("Schedulers", "Created SystemJobScheduler and enabled SystemJobService");
        }
        else
        {
            try
            {
                // Below API 23, the Firebase scheduler is loaded by reflection, so its class need
                // not be present. Any failure, whether a missing class or a constructor error,
                // falls back to the alarm scheduler.
                Class scheduler = Class.forName("androidx.work.impl.background.firebase.FirebaseJobScheduler");
                systemScheduler = (Scheduler) scheduler.getConstructor(Context.class).newInstance(contextAppliedContext);
                firebaseJobSchedulerPresent = true;
                systemAlarmSchedulerPresent = false;
                Logger2.log("Schedulers", "Created FirebaseJobScheduler");
            }
            catch (Exception e)
            {
                systemScheduler = new SystemAlarmScheduler(contextAppliedContext);
                systemAlarmSchedulerPresent = true;
                firebaseJobSchedulerPresent = false;
                Logger2.log("Schedulers", "Created SystemAlarmScheduler");
            }
        }

        try
        {
            // The Firebase job service is enabled only when its scheduler was created, and
            // disabled otherwise; if the class is absent, there is no component to toggle.
            Class jobServiceClass = Class.forName("androidx.work.impl.background.firebase.FirebaseJobService");
            ItemLatexFormatter.setComponentEnabled(contextAppliedContext, jobServiceClass, firebaseJobSchedulerPresent);
        }
        catch (ClassNotFoundException e)
        {
            // the Firebase job service is optional
        }

        // The alarm service is likewise enabled only when the alarm scheduler was chosen, and
        // disabled otherwise.
        ItemLatexFormatter.setComponentEnabled(contextAppliedContext, SystemAlarmService.class, systemAlarmSchedulerPresent);

        // The system scheduler comes first and GreedyScheduler second. The same list goes to the
        // Processor here and to pruneWorkItems later.
        List<Scheduler> schedulers = Arrays.asList(systemScheduler, new GreedyScheduler(contextAppliedContext, this));
        Processor processor = new Processor(context, configuration, executor, database, schedulers);
        Context appContext = context.getApplicationContext();
        this.appContext = appContext;
        this.configuration = configuration;
        this.taskExecutor = executor;
        this.database = database;
        this.schedulers = schedulers;
        this.processor = processor;
        this.trackers = new WorkPreferences(appContext);
        // forceStopped starts false. The ForceStopRunnable queued next receives this instance only
        // after every field has been assigned.
        this.forceStopped = false;
        Logger2.level = this.configuration.loadThreads;
        ((TaskExecutorImpl) this.taskExecutor).backgroundExecutor.execute(new ForceStopRunnable(appContext, this));
    }

    public static WorkScheduler2 getInstance()
    {
        // Returns instance if it is set, otherwise fallbackInstance; both are null until
        // initialize2 has run.
        synchronized (lock)
        {
            if (instance != null)
                return instance;

            return fallbackInstance;
        }
    }

    @Override
    public LiveData<List<WorkInfo>> getWorkInfosByTagLiveData(String tag)
    {
        // The DAO's LiveData for the tag is mapped through TO_WORK_INFOS by a MappedObserver,
        // which is given the task executor, and the result is exposed as a MediatorLiveData.
        LiveData<List<WorkSpecs.Info>> workSpecInfosLiveData = ((WorkSpecDao)this.database.o()).getWorkInfoLiveDataByTag(tag);
        Function<List<WorkSpecs.Info>, List<WorkInfo>> mapFunction = WorkSpecs.TO_WORK_INFOS;
        UploadTask executor = this.taskExecutor;
        androidx.lifecycle.MediatorLiveData<List<WorkInfo>> mediatorLiveData = new androidx.lifecycle.MediatorLiveData<>();
        mediatorLiveData.addSource(workSpecInfosLiveData, new MappedObserver(mediatorLiveData, executor, mapFunction));
        return mediatorLiveData;
    }

    /**
     * Cancellation runs asynchronously on the background executor, so this method returns before
     * it finishes.
     */
    public void cancelWorkByTag(String tag)
    {
        ((TaskExecutorImpl) this.taskExecutor).backgroundExecutor.execute(new CancelWorkByTagRunnable(this, tag));
    }

    public void pruneWork()
    {
        // On API 23 and above, every pending platform job whose extras contain EXTRA_WORK_SPEC_ID
        // is cancelled first; jobs without that key are left alone.
        if (Build.VERSION.SDK_INT >= 23)
        {
            JobScheduler jobScheduler = (JobScheduler)this.appContext.getSystemService("jobscheduler");
            if (jobScheduler != null)
            {
                List jobs = jobScheduler.getAllPendingJobs();
                if (jobs != null)
                {
                    Iterator iterator = jobs.iterator();

                    while (iterator.hasNext())
                    {
                        JobInfo jobInfo = (JobInfo)iterator.next();
                        PersistableBundle extras = jobInfo.getExtras();
                        if (extras.containsKey("EXTRA_WORK_SPEC_ID"))
                        {
                            jobScheduler.cancel(jobInfo.getId());
                        }
                    }
                }
            }
        }

        WorkSpecDao workSpecDao = (WorkSpecDao)this.database.o();
        // A pooled statement is run inside a transaction. The finally block ends the transaction
        // and returns the statement to the pool even if executeUpdate throws, and without
        // setTransactionSuccessful the update is rolled back.
        SupportSQLiteStatement myCompiledStatement = workSpecDao.statementPool.acquire();
        workSpecDao.db.beginTransaction();
        CompiledStatement statement = (CompiledStatement) myCompiledStatement;

        try
        {
            statement.executeUpdate();
            workSpecDao.db.setTransactionSuccessful();
        }
        finally
        {
            workSpecDao.db.endTransaction();
            workSpecDao.statementPool.release(myCompiledStatement);
        }

        // Finally, pruneWorkItems receives the configuration, the database and the same scheduler
        // list.
        ItemLatexFormatter.pruneWorkItems(this.configuration, this.database, this.schedulers);
    }

    public static void initialize2(Context context, WorkerConfig configuration)
    {
        synchronized (lock)
        {
            // Throws only when both fields are already set. Because the first call sets both, any
            // second call ends here.
            if (instance != null && fallbackInstance != null)
            {
                throw new IllegalStateException("WorkManager is already initialized.  Did you try to initialize it manually without disabling WorkManagerInitializer? See WorkManager#initialize(Context, Configuration) or the class levelJavadoc for more information.");
            }

            if (instance == null)
            {
                // Only the application context is passed on, so the singleton keeps no
                // shorter-lived context.
                context = context.getApplicationContext();

                if (fallbackInstance == null)
                {
                    fallbackInstance = new WorkScheduler2(context, configuration, new TaskExecutorImpl());
                }

                instance = fallbackInstance;
            }
        }
    }

    public void markForceStopped()
    {
        // Works as a pair with setPendingResult under the same lock: whichever runs second
        // finishes the stored result, which is finished once and then cleared.
        synchronized(lock) {
            this.forceStopped = true;
            if (this.pendingResult != null) {
                this.pendingResult.finish();
                this.pendingResult = null;
            }

        }
    }
    @Override
    public Operation enqueueUnique(String uniqueWorkName, ExistingWorkPolicy existingWorkPolicy, WorkRequest work) {
        // Only KEEP maps to KEEP; every other ExistingWorkPolicy value becomes REPLACE.
        WorkPolicy policy =
                existingWorkPolicy == ExistingWorkPolicy.KEEP
                        ? WorkPolicy.KEEP : WorkPolicy.REPLACE;
        // The single request is wrapped in a one-element list, and enqueue() supplies the returned
        // Operation.
        EnqueueRunnable operation =
                new EnqueueRunnable(this,uniqueWorkName,policy,Collections.singletonList(work));

        return operation.enqueue();

    }

    @Override
    public Operation cancelWorkById(String id)
    {
        // The runnable's operation is returned right away, while the cancellation itself runs
        // later on the background executor.
        CancelWorkRunnable runnable = CancelWorkRunnable.create(id, this, true);
        ((TaskExecutorImpl) this.taskExecutor).backgroundExecutor.execute(runnable);
        return runnable.operation;
    }

    /**
     * Start requests are posted as StartWorkRunnable, so processor.startWork runs on the
     * background executor rather than on the caller's thread.
     */
    public void startWork(String workSpecId, WorkerParameters.RuntimeExtras runtimeExtras)
    {
        ((TaskExecutorImpl) this.taskExecutor).backgroundExecutor.execute(new StartWorkRunnable(this, workSpecId, runtimeExtras));
    }

    public void setPendingResult(BroadcastReceiver.PendingResult result)
    {
        // If the force-stop has already happened, the new result is finished at once and not kept;
        // otherwise it is stored until markForceStopped runs.
        synchronized (lock){
            this.pendingResult = result;
            if (this.forceStopped)
            {
                this.pendingResult.finish();
                this.pendingResult = null;
            }

        }
    }
}

package unnamed;

/** Hands a successful task's result to the dispatcher's listener; run on the dispatcher's executor. */
public final class NotifyListenerTask<ResultT> implements Runnable {
    public final OnCompleteDispatcher<ResultT> dispatcher;
    public final TaskResult2<ResultT> task;

    public NotifyListenerTask(OnCompleteDispatcher<ResultT> dispatcher, TaskResult2<ResultT> task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        dispatcher.listener.onSuccess(task.getResult());
    }
}

package unnamed;

/**
 * {@link BackgroundTaskCallback} as the tasks that extend it without type arguments name it
 * (ShareImageTask, PinnedModelsTask).
 */
public abstract class BackgroundTask<Param, Result> extends BackgroundTaskCallback<Param, Result> {
}

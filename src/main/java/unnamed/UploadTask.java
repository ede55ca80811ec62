package unnamed;

/**
 * The work scheduler's task executor; ExecutorUploadTask is one, holding the executor its work runs on.
 */
public interface UploadTask {
}

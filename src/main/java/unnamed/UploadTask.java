package unnamed;

/**
 * Runs the background work handed to it; ExecutorUploadTask runs it on one executor.
 */
public interface UploadTask {
}

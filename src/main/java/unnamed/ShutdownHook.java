package unnamed;

/**
 * Subclasses put their work in execute. run lowers the calling thread's priority first.
 */
public abstract class ShutdownHook implements Runnable {

	public abstract void execute();

	@Override
	public final void run() {
		// Run the work at background priority
		android.os.Process.setThreadPriority(10);
		execute();
	}
}

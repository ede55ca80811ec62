package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A thread factory that names the threads with the given prefix.
 */
public class NamedThreadFactory implements ThreadFactory {

  public final String namePrefix;
  /**
   * The counter is supplied by the caller, so factories sharing one counter number their threads
   * as a single sequence.
   */
  public final AtomicLong threadCount;

  /**
   * Initialise the thread factory with the given name prefix and thread count.
   *
   * @param namePrefix  The name prefix for the threads.
   * @param threadCount The thread count.
   */
  public NamedThreadFactory(String namePrefix, AtomicLong threadCount) {
    this.namePrefix = namePrefix;
    this.threadCount = threadCount;
  }

  @Override
  public Thread newThread(Runnable runnable) {
    // The default factory sets non-daemon, normal priority and the creating thread's group. The
    // name it assigns is overwritten below.
    Thread thread = Executors.defaultThreadFactory().newThread(new ShutdownHook() {
      @Override
      public void execute() {
        runnable.run();
      }
    });
    // getAndIncrement gives concurrent callers distinct numbers. The first thread gets the
    // counter's starting value.
    thread.setName(namePrefix + threadCount.getAndIncrement());
    return thread;
  }
}

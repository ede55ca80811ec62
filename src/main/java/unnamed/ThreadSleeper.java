/*
 * Wraps Thread.sleep in an instance method and passes InterruptedException on to callers.
 */
package unnamed;

public class ThreadSleeper
{
    public ThreadSleeper()
    {
    }

    public void sleep(int millis) throws InterruptedException
    {
        Thread.sleep(millis);
    }
}

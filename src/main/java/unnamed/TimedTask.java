/*
 * Abstract work unit carrying a start time and retry count; subclasses implement perform.
 */
package unnamed;

public abstract class TimedTask extends Buffer {

    public long startTime;

    public int retryCount;

    public abstract void perform();

}

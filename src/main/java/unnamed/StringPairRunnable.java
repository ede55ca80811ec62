/*
 * Stores a title and message and, when run, passes them to EventLogger.log with an empty float
 * array.
 */
package unnamed;

public final class StringPairRunnable implements Runnable {
    public final String title;
    public final String message;

    public StringPairRunnable(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        EventLogger.log(this.title, this.message, new float[0]);
    }
}

/*
 * UpdateListener that keeps only the last value it was given, starting at 1.
 */
package unnamed;

public class CounterCallback implements UpdateListener {
    public int value = 1;

    @Override
    public void onUpdate(String ignore, int newValue, boolean override, String logContext) {
        value = newValue;
    }
}

/*
 * Callback with one method that receives an Outcome carrying type T.
 */
package unnamed;

public interface EventSubscriber<T> {
    void onResult(Outcome<T> outcome);
}

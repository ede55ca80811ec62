/*
 * Marker interface that extends ComponentLifecycle without adding methods, plus an empty nested
 * Event type.
 */
package unnamed;

public interface Listener extends ComponentLifecycle
{

    public interface Event
    {
    }
}

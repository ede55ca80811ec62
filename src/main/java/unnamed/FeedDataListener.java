/*
 * A marker type: it adds nothing to the registry's Listener contract beyond a distinct name.
 */
package unnamed;

public interface FeedDataListener extends ListenerRegistry.Listener
{
}

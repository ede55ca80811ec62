/*
 * Marker interface that adds nothing to the event hub listener contract.
 */
package unnamed;

public interface ServiceCallback extends EventHub.Listener {
}

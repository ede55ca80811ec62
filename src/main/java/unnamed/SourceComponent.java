package unnamed;

/**
 * The asset-pack source component that the service and component graphs are built on.
 */
public interface SourceComponent {
}

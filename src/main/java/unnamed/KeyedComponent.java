package unnamed;

/** A component found by its ComponentKey (AppComponents.getComponent). */
public interface KeyedComponent {
}

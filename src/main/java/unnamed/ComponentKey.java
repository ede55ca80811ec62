package unnamed;

/** The key a component is found by (AppComponents.getComponent). */
public interface ComponentKey {
}

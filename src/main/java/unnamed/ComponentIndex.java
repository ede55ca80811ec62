package unnamed;

/** The index of the app's components (AppComponents.getIndex). */
public interface ComponentIndex {
}

package unnamed;

/** Where the app's components are registered (AppComponents.getRegistry). */
public interface ComponentRegistry {
}

package unnamed;

/** The app components' store (AppComponents.getStore). */
public interface ComponentStore {
}

package unnamed;

/** The app components' cache (AppComponents.getCache). */
public interface ComponentCache {
}

package unnamed;

/** What the app's components hand their work on to (AppComponents.getDelegate). */
public interface ComponentDelegate {
}

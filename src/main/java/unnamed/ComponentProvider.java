package unnamed;

/**
 * Hands out a component that may not be available yet; {@link #get()} then returns null.
 */
public interface ComponentProvider<T> extends com.google.firebase.inject.Provider<T> {
}

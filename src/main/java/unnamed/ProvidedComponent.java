package unnamed;

/**
 * A component that a {@link SingletonProvider} hands out.
 */
public interface ProvidedComponent {
}

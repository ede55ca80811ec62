package unnamed;

/**
 * The object that {@link SimpleObjectFactory} provides, a new one on each call.
 */
public final class ProvidedInstance {
}

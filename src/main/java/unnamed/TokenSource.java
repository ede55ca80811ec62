package unnamed;

/**
 * Where App Check gets its tokens from, such as {@link SafetyNetConfig}.
 */
public interface TokenSource {
}

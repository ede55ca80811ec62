package unnamed;

/**
 * Configuration shared by the providers of a {@link ProviderRegistry}.
 */
public interface ProviderConfig {
}

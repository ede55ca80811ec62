package unnamed;

/**
 * The default {@link ProviderFactory}.
 */
public class DefaultProviderFactory implements ProviderFactory {
}

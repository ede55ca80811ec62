package unnamed;

/**
 * The default {@link ProviderFactory}.
 */
public class DefaultProviderFactory extends DefaultClock implements ProviderFactory {
}

/*
 * Declares only a shared default instance, a DefaultProviderFactory, and no methods.
 */
package unnamed;

public interface ProviderFactory {
   ProviderFactory DEFAULT = new DefaultProviderFactory();
}

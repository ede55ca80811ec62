/*
 * Builds a new ContextClient on every get(), from a Context and a NetworkClient taken from the two
 * injected providers; nothing is cached.
 */
package unnamed;

import android.content.Context;

public final class ContextClientFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<NetworkClient> dependencyProvider;

    public ContextClientFactory(Provider<Context> contextProvider, Provider<NetworkClient> dependencyProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        // The context provider must be a ContextProvider at run time, or this cast throws
        // ClassCastException.
        Context context = ((ContextProvider) contextProvider).get();
        NetworkClient dependency = dependencyProvider.get();
        return new ContextClient(context, dependency);
    }
}

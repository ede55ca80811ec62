/*
 * Immutable value that pairs a provider's config with the context, namespace and name it is known
 * under. All four fields are set once.
 */
package unnamed;

import android.content.Context;

/**
 * A provider known under a name in a namespace.
 */
public class NamedProvider {
    public final Context context;
    public final String namespace;
    public final String name;
    public final ProviderConfig config;

    public NamedProvider(Context context, String namespace, String name, ProviderConfig config) {
        this.context = context;
        this.namespace = namespace;
        this.name = name;
        this.config = config;
    }
}

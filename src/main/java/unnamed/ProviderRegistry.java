/*
 * Caches one NamedProvider per name, each built lazily with the registry's context, namespace and
 * config.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ProviderRegistry {
    public final Context context;
    public final ProviderConfig config;
    public final String namespace;
    public final Map<String, NamedProvider> instances = new HashMap<>();

    public ProviderRegistry(Context context, ProviderConfig config, String namespace) {
        this.context = context;
        this.config = config;
        this.namespace = namespace;
    }

    /**
     * Synchronized, so concurrent calls with the same name create only one provider and all
     * receive that instance.
     */
    public synchronized NamedProvider getOrCreate(String providerName) {
        NamedProvider p = instances.get(providerName);
        if (p == null) {
            p = new NamedProvider(context, namespace, providerName, config);
            instances.put(providerName, p);
        }
        return p;
    }
}

/*
 * Creates one RequestConfig per key on first request and returns that same instance afterwards.
 * Every config is built from the shared settings and token provider.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class KeyedInstanceCache {
    public final AppHandle settings;
    public final LazyProvider<AuthTokenProvider> provider;
    public final Map<String, RequestConfig> cache = new HashMap<>();

    public KeyedInstanceCache(AppHandle settings,
                              LazyProvider<AuthTokenProvider> provider) {
        this.settings = settings;
        this.provider = provider;
    }

    /**
     * The method is synchronized, so two threads asking for the same key at once still get a
     * single instance.
     */
    public synchronized RequestConfig getOrCreate(String key) {
        RequestConfig config = cache.get(key);
        if (config == null) {
            config = new RequestConfig(key, settings, provider);
            cache.put(key, config);
        }
        return config;
    }
}

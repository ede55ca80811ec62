/*
 * Dependency-injection factory whose get() builds a new AppDatabase on every call from the current
 * context, string and int provider values.
 */
package unnamed;

import android.content.Context;
import javax.inject.Provider;

public final class ContextStringIntFactory implements ObjectFactory {
    public final Provider<Context> contextProvider;
    public final Provider<String> stringProvider;
    public final Provider<Integer> intProvider;

    public ContextStringIntFactory(Provider<Context> contextProvider, Provider<String> stringProvider, Provider<Integer> intProvider) {
        this.contextProvider = contextProvider;
        this.stringProvider = stringProvider;
        this.intProvider = intProvider;
    }

    @Override
    public Object get() {
        // The int provider's Integer is unboxed, so a null value throws NullPointerException here.
        return new AppDatabase(contextProvider.get(), stringProvider.get(), intProvider.get().intValue());
    }
}

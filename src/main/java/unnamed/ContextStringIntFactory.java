package unnamed;

import android.content.Context;

/**
 * Builds a new AppDatabase on each get() from the three providers, read in the order context,
 * string, int.
 */
public final class ContextStringIntFactory implements ObjectFactory {
    public final Provider2<Context> contextProvider;
    public final Provider2<String> stringProvider;
    public final Provider2<Integer> intProvider;

    public ContextStringIntFactory(Provider2<Context> contextProvider, Provider2<String> stringProvider, Provider2<Integer> intProvider) {
        this.contextProvider = contextProvider;
        this.stringProvider = stringProvider;
        this.intProvider = intProvider;
    }

    @Override
    public Object get() {
        // Unboxing throws if the int provider yields null.
        return new AppDatabase(contextProvider.get(), stringProvider.get(), intProvider.get().intValue());
    }
}

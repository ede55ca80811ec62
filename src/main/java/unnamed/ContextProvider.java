package unnamed;

import android.content.Context;

/** Provides the application context to what is built from it (ContextClientFactory). */
public interface ContextProvider extends Provider<Context> {
}

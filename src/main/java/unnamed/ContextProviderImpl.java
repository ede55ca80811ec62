package unnamed;

import android.content.Context;

/**
 * A ContextProvider over one context it was given (LayoutInflateAction inflates with it).
 */
public class ContextProviderImpl implements ContextProvider {
    public final Context context;

    public ContextProviderImpl(Context context) {
        this.context = context;
    }

    @Override
    public Context get() {
        return context;
    }
}

package unnamed;

import android.content.Context;

/** A client bound to the application context and the network client it works through (ContextClientFactory). */
public class ContextClient {
    public final Context context;
    public final NetworkClient networkClient;

    public ContextClient(Context context, NetworkClient networkClient) {
        this.context = context;
        this.networkClient = networkClient;
    }
}

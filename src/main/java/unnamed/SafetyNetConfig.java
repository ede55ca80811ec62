package unnamed;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executors;

/**
 * Gets App Check tokens by SafetyNet attestation, for one Firebase app: its SafetyNet client, made
 * off the main thread, and the app's API key.
 */
public class SafetyNetConfig implements TokenSource {
    public final Task<SafetyNetClient> client;
    public final String apiKey;
    public final String projectId;

    public SafetyNetConfig(AppHandle app) {
        this.apiKey = app.getOptions().getApiKey();
        this.projectId = app.getOptions().getProjectId();
        this.client = Tasks.call(Executors.newSingleThreadExecutor(), () -> SafetyNet.getClient(app.applicationContext));
    }
}

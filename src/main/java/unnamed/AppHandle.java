package unnamed;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

/**
 * The app's handle on its Firebase app: one default instance per process start, holding the
 * application context and the components that the libraries register for it.
 */
public class AppHandle extends FirebaseApp {
    private static final Object LOCK = new Object();
    private static AppHandle defaultInstance;

    public final Context context;
    public final Context applicationContext;
    public final Components components = new Components();
    public final Components registry = components;
    private volatile boolean deleted;

    /** Looks up the components registered for this app. */
    public final class Components {
        public <T> T get(Class<T> type) {
            return AppHandle.this.get(type);
        }
    }

    protected AppHandle(Context applicationContext, FirebaseOptions options) {
        super(applicationContext, DEFAULT_APP_NAME, options);
        this.context = applicationContext;
        this.applicationContext = applicationContext;
    }

    /**
     * Sets up the default app for this context's application. The same application keeps its
     * handle; a new application (a new process start) gets a new one.
     */
    public static AppHandle initialize(Context context) {
        Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (LOCK) {
            if (defaultInstance == null || defaultInstance.applicationContext != applicationContext) {
                FirebaseOptions options = FirebaseOptions.fromResource(applicationContext);
                if (options == null) {
                    options = new FirebaseOptions.Builder()
                            .setApplicationId(applicationContext.getPackageName())
                            .setProjectId(applicationContext.getPackageName().replace('.', '-'))
                            .build();
                }
                defaultInstance = new AppHandle(applicationContext, options);
            }
            return defaultInstance;
        }
    }

    public static AppHandle getDefaultInstance() {
        synchronized (LOCK) {
            if (defaultInstance == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call AppHandle.initialize(Context) first.");
            }
            return defaultInstance;
        }
    }

    public static AppHandle getInstance() {
        return getDefaultInstance();
    }

    @Override
    public void delete() {
        deleted = true;
        super.delete();
    }

    public void checkNotDeleted() {
        Preconditions.checkState(!deleted, "FirebaseApp was deleted");
    }

    public void ensureInitialized() {
        checkNotDeleted();
    }

    public void verifyActive() {
        checkNotDeleted();
    }

    public void initialize() {
        checkNotDeleted();
    }
}

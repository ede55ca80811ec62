package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Holds database settings in final fields. The list and set are stored as passed, without copying.
 */
public class RoomConfig {
    public final bm.c sqliteOpenHelperFactory;

    public final Context context;

    public final String name;

    public final ol.d migrationContainer;

    public final List<ol.b> callbacks;

    public final boolean allowMainThreadQueries;

    public final ol.c journalMode;

    public final Executor queryExecutor;

    public final boolean multiInstanceInvalidation;

    /**
     * Kept as given, with no check against migrationContainer.
     */
    public final Set<Integer> validMigrationVersions;

    public RoomConfig(Context context, String name,
                         bm.c sqliteOpenHelperFactory,
                         ol.d migrationContainer,
                         List<ol.b> callbacks,
                         boolean allowMainThreadQueries,
                         ol.c journalMode,
                         Executor queryExecutor,
                         boolean multiInstanceInvalidation,
                         Set<Integer> validMigrationVersions) {
        this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
        this.context = context;
        this.name = name;
        this.migrationContainer = migrationContainer;
        this.callbacks = callbacks;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.journalMode = journalMode;
        this.queryExecutor = queryExecutor;
        this.multiInstanceInvalidation = multiInstanceInvalidation;
        this.validMigrationVersions = validMigrationVersions;
    }
}

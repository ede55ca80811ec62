/*
 * Holds in final fields the settings a Room database is built from: the open helper factory,
 * context, name, migrations, callbacks, threading and journal options, the query executor, and a
 * set of migration versions. The constructor stores each argument as given, with no checks or
 * defaults.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public class RoomConfig {
    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;

    public final Context context;

    public final String name;

    public final RoomDatabase.MigrationContainer migrationContainer;

    public final List<RoomDatabase.Callback> callbacks;

    public final boolean allowMainThreadQueries;

    public final RoomDatabase.JournalMode journalMode;

    public final Executor queryExecutor;

    public final boolean multiInstanceInvalidation;

    /**
     * As a set of boxed Integers, each version can appear at most once.
     */
    public final Set<Integer> validMigrationVersions;

    public RoomConfig(Context context, String name,
                         SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory,
                         RoomDatabase.MigrationContainer migrationContainer,
                         List<RoomDatabase.Callback> callbacks,
                         boolean allowMainThreadQueries,
                         RoomDatabase.JournalMode journalMode,
                         Executor queryExecutor,
                         boolean multiInstanceInvalidation,
                         Set<Integer> validMigrationVersions) {
        // The callback list and version set are kept as the caller's own references, not copies,
        // so later changes by the caller show through here.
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

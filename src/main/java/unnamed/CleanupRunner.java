/*
 * Reloads every event context kept in SQLite storage and passes each one to the scheduler with the
 * value 1. The load runs inside runGuarded and inside a database transaction. Scheduling starts
 * only after the transaction has ended, while still inside the guard.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Executor;

/**
 * Loads the stored contexts in a guarded database transaction and hands each one to the
 * scheduler.
 */
public class CleanupRunner {

  public final Executor executor;
  public final EventStorage databaseHolder;
  public final EventScheduler listener;
  public final SynchronizationGuard transactor;

  public CleanupRunner(
      Executor executor,
      EventStorage databaseHolder,
      EventScheduler listener,
      SynchronizationGuard transactor) {
    this.executor = executor;
    this.databaseHolder = databaseHolder;
    this.listener = listener;
    this.transactor = transactor;
  }

  public void runCleanup() {
    ((SqliteEventStorage) transactor).runGuarded(
        () -> {
          Iterable<EventContext> storedContexts;
          // Both the guard and the database holder must be SqliteEventStorage instances, or these
          // casts throw ClassCastException.
          SQLiteDatabase db = ((SqliteEventStorage) databaseHolder).getDatabase();
          // endTransaction in finally commits only if setTransactionSuccessful was reached; if
          // loadContexts throws, the transaction rolls back and the exception propagates before
          // anything is scheduled.
          db.beginTransaction();
          try {
            storedContexts = SqliteEventStorage.loadContexts(db);
            db.setTransactionSuccessful();
          } finally {
            db.endTransaction();
          }

          for (EventContext value : storedContexts) {
            listener.schedule(value, 1);
          }
          return null;
        });
  }
}

package unnamed;

import android.database.sqlite.SQLiteStatement;

/**
 * Inserts entities of one table: a subclass gives the INSERT statement and binds an entity's
 * values to its parameters.
 */
public abstract class InsertionAdapter<T> {
    public final LocalDatabase database;

    public InsertionAdapter(LocalDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public abstract void bind(SqlStatement stmt, T value);

    /** Inserts one entity and returns its row id (-1 when the statement inserted nothing). */
    public final long insert(T value) {
        SQLiteStatement statement = database.db.compileStatement(createQuery());
        try {
            bind(new SqlStatement(statement), value);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }
}

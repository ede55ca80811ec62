package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

import java.util.function.Consumer;

/**
 * A local SQLite database that the stores write to and query.
 */
public class LocalDatabase {
    public final SQLiteDatabase db;

    public LocalDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    /** A query whose arguments are bound by type; each row of the result goes to a consumer. */
    public static class Query {
        public final SQLiteDatabase db;
        public final String sql;
        public Object[] args = new Object[0];

        public Query(SQLiteDatabase db, String sql) {
            this.db = db;
            this.sql = sql;
        }

        public Query binding(Object... args) {
            this.args = args;
            return this;
        }

        /** Runs the query and hands each row to the consumer, in order; returns the row count. */
        public int forEach(Consumer<Cursor> consumer) {
            int rows = 0;
            try (Cursor cursor = db.rawQueryWithFactory((database, driver, editTable, query) -> {
                bind(query, args);
                return new SQLiteCursor(driver, editTable, query);
            }, sql, null, null)) {
                while (cursor.moveToNext()) {
                    rows++;
                    consumer.accept(cursor);
                }
            }
            return rows;
        }

        public static void bind(SQLiteProgram program, Object[] args) {
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg == null) {
                    program.bindNull(i + 1);
                } else if (arg instanceof String) {
                    program.bindString(i + 1, (String) arg);
                } else if (arg instanceof Integer || arg instanceof Long) {
                    program.bindLong(i + 1, ((Number) arg).longValue());
                } else if (arg instanceof Double) {
                    program.bindDouble(i + 1, (Double) arg);
                } else if (arg instanceof byte[]) {
                    program.bindBlob(i + 1, (byte[]) arg);
                } else {
                    throw new IllegalArgumentException("Unknown argument type: " + arg.getClass());
                }
            }
        }
    }
}

package unnamed;

import android.database.sqlite.SQLiteStatement;

/**
 * A compiled SQL statement whose parameters (numbered from 1) are bound before it runs.
 */
public final class SqlStatement {
    public final SQLiteStatement statement;

    public SqlStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }
}

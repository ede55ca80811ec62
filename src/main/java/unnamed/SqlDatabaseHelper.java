/*
 * Passes the context, database name and three fixed integers to SqlHelperBase.
 */
package unnamed;

import android.content.Context;

public final class SqlDatabaseHelper extends SqlHelperBase {
    public SqlDatabaseHelper(Context context, String dbName) {
        super(context, 65536, 65537, 20121101, dbName);
    }
}

/*
 * SQL statement with optional positional arguments that binds each argument to a ParamBinder by
 * its Java type. The SQL string serves as the name.
 */
package unnamed;

public final class SqlQuery implements NamedListenable {
    
    
    /**
     * Null when built from SQL alone, in which case bind binds nothing.
     */
    public final Object[] bindArgs;

    
    public SqlQuery(String sql) {
        this.sql = sql;
        this.bindArgs = null;
    }

    
    public SqlQuery(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    @Override
    public String getName() {
        return sql;
    }

    @Override
    public void bind(ParamBinder statement) {
        if (bindArgs != null) {
            // Bind indexes are 1-based: the counter is raised before each bind, so the first
            // argument goes to index 1.
            int i = 0;
            for (Object arg : bindArgs) {
                ++i;
                if (arg == null) {
                    statement.bindNull(i);
                } else if (arg instanceof byte[]) {
                    statement.bindBlob(i, (byte[]) arg);
                } else if (arg instanceof Float) {
                    // A Float is widened to double, since only double binding is offered for
                    // decimals.
                    statement.bindDouble(i, (Float) arg);
                } else if (arg instanceof Double) {
                    statement.bindDouble(i, (Double) arg);
                } else if (arg instanceof Long) {
                    statement.bindLong(i, (Long) arg);
                } else if (arg instanceof Integer) {
                    // Integer, Short and Byte are all widened to long.
                    statement.bindLong(i, (Integer) arg);
                } else if (arg instanceof Short) {
                    statement.bindLong(i, (Short) arg);
                } else if (arg instanceof Byte) {
                    statement.bindLong(i, (Byte) arg);
                } else if (arg instanceof String) {
                    statement.bindString(i, (String) arg);
                } else if (arg instanceof Boolean) {
                    Boolean bool = (Boolean) arg;
                    // A Boolean is stored as 1 for true and 0 for false.
                    statement.bindLong(i, bool ? 1 : 0);
                } else {
                    // Any other type, e.g. a Character, throws; arguments before it have already
                    // been bound by then.
                    throw new IllegalArgumentException("Cannot bind " + arg + " at index " +
                            i + " Supported types: null, byte[], float, double, long, int," +
                            " short, byte, string");
                }
            }
        }
    }

    public final String sql;
}

/*
 * Closeable contract for binding string, null, long, double or byte-array values to numbered
 * parameters.
 */
package unnamed;

import java.io.Closeable;

public interface ParamBinder extends Closeable
{
    void bindString(int index, String value);

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindBlob(int index, byte[] value);
}

/*
 * OutputStream base whose close declares no checked exception, passing any IOException from
 * OutputStream.close through ThrowableUtils.rethrow instead.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public abstract class UncheckedOutputStream extends OutputStream {
    @Override
    public void close() {
        try {
            super.close();
        } catch (IOException e) {
            // rethrow never returns normally
            ThrowableUtils.rethrow(e);
            throw null;
        }
    }
}

/*
 * A result task whose output pairs the source factory's resolution of a ResultHolder's first and
 * second values with that holder's extra value.
 */
package unnamed;

import android.util.Pair;

import java.io.Closeable;

public class PairResultTask extends ResultTask {

    public final SourceFactory source;

    public PairResultTask(SourceFactory sourceFactory, RouteHandler routeHandler) {
        super(routeHandler);
        this.source = sourceFactory;
    }

    @Override
    public Closeable releaseResource(Closeable closeable) {
        return ImageSource.unwrap((ImageSource) closeable);
    }

    @Override
    public Object transformResult(TaskInput input) {
        // The input must be a ResultHolder and the source a DefaultSourceFactory, or the casts
        // throw ClassCastException.
        return Pair.create(((DefaultSourceFactory) source).resolve(((ResultHolder) input).first, ((ResultHolder) input).second),
                ((ResultHolder) input).extra);
    }
}

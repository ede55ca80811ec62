/*
 * Makes ExoPlayer HTTP data sources that share one user agent, the library's default connect and
 * read timeouts, no cross-protocol redirects and an optional transfer listener. Each call to
 * createDataSourceInternal builds a new DefaultHttpDataSource.Factory from these fields and from a
 * snapshot of the request properties it is handed, then returns one source from it.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class DefaultHttpDataSourceFactory extends HttpDataSource.BaseFactory {
    public final boolean allowCrossProtocolRedirects;
    public final int connectTimeoutMillis;
    public final TransferListener listener;
    public final int readTimeoutMillis;

    public final String userAgent;

    /**
     * userAgent is checked by Preconditions.checkNotEmpty before being stored. The two default
     * timeouts and the false flag are the same for every instance.
     */
    public DefaultHttpDataSourceFactory(String userAgent, TransferListener transferListener) {
        Preconditions.checkNotEmpty(userAgent);
        this.userAgent = userAgent;
        this.listener = transferListener;
        this.connectTimeoutMillis = DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS;
        this.readTimeoutMillis = DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS;
        this.allowCrossProtocolRedirects = false;
    }

    /** A data source with this factory's user agent, timeouts, redirect rule and listener. */
    @Override
    protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        // getSnapshot copies the request properties as they are now, so properties changed later
        // on the base factory do not reach this source.
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory()
                .setUserAgent(this.userAgent)
                .setConnectTimeoutMs(this.connectTimeoutMillis)
                .setReadTimeoutMs(this.readTimeoutMillis)
                .setAllowCrossProtocolRedirects(this.allowCrossProtocolRedirects)
                .setDefaultRequestProperties(defaultRequestProperties.getSnapshot());
        // A null listener is not set, which leaves the source without transfer callbacks.
        if (this.listener != null) {
            factory.setTransferListener(this.listener);
        }
        return factory.createDataSource();
    }
}

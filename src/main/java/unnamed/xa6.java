package unnamed;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class xa6 extends HttpDataSource.BaseFactory {
    public final boolean f;
    public final int d;
    public final TransferListener c;
    public final int e;

    public final String b;

    /**
     * userAgent is checked by Preconditions2.checkNotEmpty before being stored. The two 8000
     * values and the false flag are the same for every instance.
     */
    public xa6(String userAgent, TransferListener transferListener) {
        Preconditions2.checkNotEmpty(userAgent);
        this.b = userAgent;
        this.c = transferListener;
        this.d = 8000;
        this.e = 8000;
        this.f = false;
    }

    /** A data source with this factory's user agent, timeouts, redirect rule and listener. */
    @Override
    protected HttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties defaultRequestProperties) {
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory()
                .setUserAgent(this.b)
                .setConnectTimeoutMs(this.d)
                .setReadTimeoutMs(this.e)
                .setAllowCrossProtocolRedirects(this.f)
                .setDefaultRequestProperties(defaultRequestProperties.getSnapshot());
        if (this.c != null) {
            factory.setTransferListener(this.c);
        }
        return factory.createDataSource();
    }
}

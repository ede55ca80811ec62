package unnamed;

import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Listens to the transfers of the HTTP data sources that {@link xa6} creates.
 */
public interface fb6 extends TransferListener {
}

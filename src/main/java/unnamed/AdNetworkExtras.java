package unnamed;

import com.google.android.gms.ads.mediation.NetworkExtras;

/**
 * Marker interface for ad network extras.
 */
@Deprecated
public interface AdNetworkExtras extends NetworkExtras {}

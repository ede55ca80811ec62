/*
 * Contract for turning a DRM key request or provisioning request for a given scheme UUID into
 * response bytes; either method may throw any Exception.
 */
package unnamed;

import com.google.android.exoplayer2.drm.ExoMediaDrm.ProvisionRequest;
import com.google.android.exoplayer2.drm.ExoMediaDrm.KeyRequest;
import java.util.UUID;

public interface DrmRequestProvider {
    
    byte[] provideKeyRequest(final UUID p0, final KeyRequest p1) throws Exception;
    
    byte[] provideProvisionRequest(final UUID p0, final ProvisionRequest p1) throws Exception;
}

package unnamed;

import android.media.session.MediaSessionManager;
import android.os.Build;

/**
 * Helper for accessing features in {@link MediaSessionManager.RemoteUserInfo}.
 */
public final class RemoteUserKey  {
    /**
     * Equality and hashing come only from this delegate.
     */
    public pj delegate;

    /**
     * RemoteUserInfo needs API 28, so this always uses qj.
     */
    public RemoteUserKey(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        delegate = new qj(remoteUserInfo);
    }


    public RemoteUserKey(String packageName, int uid, int pid) {
        // API 28 and above use qj; earlier versions use rj.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            delegate = new qj(packageName, uid, pid);
        } else {
            delegate = new rj(packageName, uid, pid);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof RemoteUserKey)) {
            return false;
        }

        return delegate.equals(((RemoteUserKey) obj).delegate);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }
}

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
    public RemoteUserInfoImpl delegate;

    /**
     * RemoteUserInfo needs API 28, so this always uses RemoteUserInfoImplApi28.
     */
    public RemoteUserKey(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        delegate = new RemoteUserInfoImplApi28(remoteUserInfo);
    }


    public RemoteUserKey(String packageName, int uid, int pid) {
        // API 28 and above use RemoteUserInfoImplApi28; earlier versions use RemoteUserInfoImplBase.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            delegate = new RemoteUserInfoImplApi28(packageName, uid, pid);
        } else {
            delegate = new RemoteUserInfoImplBase(packageName, uid, pid);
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

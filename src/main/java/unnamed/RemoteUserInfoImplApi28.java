/*
 * Wraps the platform's MediaSessionManager.RemoteUserInfo for API 28 and above. Equality and
 * hashing are delegated to it, so two wrappers match exactly when their infos do.
 */
package unnamed;

import android.media.session.MediaSessionManager;

/**
 * A remote user on API 28 and above, held as the framework's RemoteUserInfo.
 */
public final class RemoteUserInfoImplApi28 implements RemoteUserInfoImpl {
    public final MediaSessionManager.RemoteUserInfo info;

    public RemoteUserInfoImplApi28(MediaSessionManager.RemoteUserInfo info) {
        this.info = info;
    }

    public RemoteUserInfoImplApi28(String packageName, int uid, int pid) {
        // The framework constructor takes the pid before the uid, so the arguments are passed in a
        // different order than this constructor's.
        this(new MediaSessionManager.RemoteUserInfo(packageName, pid, uid));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RemoteUserInfoImplApi28 && info.equals(((RemoteUserInfoImplApi28) obj).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }
}

package unnamed;

import android.media.session.MediaSessionManager;

/**
 * A remote user on API 28 and above, held as the framework's RemoteUserInfo.
 */
public final class qj implements pj {
    public final MediaSessionManager.RemoteUserInfo info;

    public qj(MediaSessionManager.RemoteUserInfo info) {
        this.info = info;
    }

    public qj(String packageName, int uid, int pid) {
        this(new MediaSessionManager.RemoteUserInfo(packageName, pid, uid));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof qj && info.equals(((qj) obj).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }
}

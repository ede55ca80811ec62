/*
 * Identifies a remote user below API 28 by package name, uid and pid. equals and hashCode both use
 * all three, so an instance can serve as a map key.
 */
package unnamed;

import java.util.Objects;

/**
 * A remote user below API 28: its package name, uid and pid.
 */
public final class RemoteUserInfoImplBase implements RemoteUserInfoImpl {
    public final String packageName;
    public final int uid;
    public final int pid;

    public RemoteUserInfoImplBase(String packageName, int uid, int pid) {
        this.packageName = packageName;
        this.uid = uid;
        this.pid = pid;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RemoteUserInfoImplBase)) {
            return false;
        }
        RemoteUserInfoImplBase other = (RemoteUserInfoImplBase) obj;
        // All three fields must match; package names are compared by content and are
        // case-sensitive.
        return packageName.equals(other.packageName) && uid == other.uid && pid == other.pid;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal users always get equal
        // hashes.
        return Objects.hash(packageName, uid, pid);
    }
}

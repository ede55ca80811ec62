package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the version of each SDK by name, from the versions it was given.
 */
public class DefaultVersionInfoSource implements VersionInfoSource {
    public final Map<String, VersionInfo> versions = new HashMap<>();

    /** The version of one SDK. */
    public static final class VersionInfo {
        public final int code;

        public VersionInfo(int code) {
            this.code = code;
        }
    }

    /** The version of the SDK with that name; an SDK it does not know has version 0. */
    public VersionInfo getVersionInfo(String name) {
        VersionInfo info = versions.get(name);
        return info != null ? info : new VersionInfo(0);
    }
}

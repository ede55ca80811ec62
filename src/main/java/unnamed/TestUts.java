package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Accounts whose content is test content (kept out of feeds and counts). The ids come from the
 * system property {@code erudire.testUserIds} (comma separated); there are none by default.
 */
public final class TestUts {

    public static Set<String> testUserIds() {
        String ids = System.getProperty("erudire.testUserIds", "");
        if (ids.trim().isEmpty()) return Collections.emptySet();
        return new HashSet<>(Arrays.asList(ids.split("\\s*,\\s*")));
    }

    public static boolean isTestUserById(String userUid) {
        return userUid != null && testUserIds().contains(userUid);
    }
}

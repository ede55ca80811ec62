package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The keys this session has marked (a vote, a follow, a pin, a topic subscription, a view, a check
 * in progress), so that repeated work for the same key is skipped until the mark is removed.
 */
public class VoteLockStore {
    private static VoteLockStore instance;

    private final Set<String> keys = Collections.synchronizedSet(new HashSet<>());

    public static synchronized VoteLockStore getInstance() {
        if (instance == null) {
            instance = new VoteLockStore();
        }
        return instance;
    }

    public void add(String key) {
        keys.add(key);
    }

    public boolean contains(String key) {
        return keys.contains(key);
    }

    /**
     * The key itself while it is marked, otherwise null.
     */
    public Object get(String key) {
        return keys.contains(key) ? key : null;
    }

    public void remove(String key) {
        keys.remove(key);
    }

    public void clear() {
        keys.clear();
    }
}

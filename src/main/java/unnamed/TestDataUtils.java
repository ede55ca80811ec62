package unnamed;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;
import java.util.Random;

/**
 * Helpers for the demo content the app builds from its own cache when remote fetching is off.
 */
public final class TestDataUtils {
    private static final Random RANDOM = new Random();

    /**
     * One element of the list, picked at random.
     */
    public static <T> T randomItem(List<T> items) {
        return items.get(RANDOM.nextInt(items.size()));
    }

    /**
     * A new document id in the collection, as Firestore generates it; nothing is written.
     */
    public static String newFirestoreDocId(String collection) {
        return FirebaseFirestore.getInstance().collection(collection).document().getId();
    }
}

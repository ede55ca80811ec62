package unnamed;

/** Checks on a cached document's state (PatchMutation). */
public final class DocumentUtil {
    private DocumentUtil() {}

    public static boolean isFoundDocument(MutableDocument document) {
        return document.isFoundDocument();
    }
}

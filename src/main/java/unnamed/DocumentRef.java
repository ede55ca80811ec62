package unnamed;

/** A reference to a stored document, known by its key (UpdateBuilder.Operation). */
public interface DocumentRef {
    String getKey();
}

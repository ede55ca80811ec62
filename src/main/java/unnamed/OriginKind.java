package unnamed;

/**
 * The kind of place a configuration came from; serialized by ordinal, so the order stays.
 */
public enum OriginKind {
    GENERIC,
    FILE,
    URL,
    RESOURCE
}

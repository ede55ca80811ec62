/*
 * Holds one document's cache state in a single mutable object. The convertTo methods change its
 * type, version and value in place and return this, so calls chain. The mutation setters record
 * writes still pending. A new document is INVALID at SnapshotVersion.NONE with an empty value
 * until a conversion runs.
 */
package unnamed;

/** A cached document that writes change in place: found, deleted or unknown, at a version. */
public final class MutableDocument {
    private enum DocumentType { INVALID, FOUND_DOCUMENT, NO_DOCUMENT, UNKNOWN_DOCUMENT }

    /** Whether the document holds writes the server has not confirmed, or confirmed but not yet sent back. */
    public enum DocumentState { SYNCED, HAS_LOCAL_MUTATIONS, HAS_COMMITTED_MUTATIONS }

    public final CacheKey key;
    private DocumentType documentType;
    private SnapshotVersion version;
    private ObjectValue value;
    public DocumentState documentState;

    public MutableDocument(CacheKey key) {
        this.key = key;
        // INVALID is the only state in which isValidDocument returns false.
        this.documentType = DocumentType.INVALID;
        this.version = SnapshotVersion.NONE;
        this.value = new ObjectValue();
        this.documentState = DocumentState.SYNCED;
    }

    public MutableDocument convertToFoundDocument(SnapshotVersion version, ObjectValue value) {
        this.version = version;
        this.documentType = DocumentType.FOUND_DOCUMENT;
        this.value = value;
        // Each conversion resets documentState, so setLocalMutations or setCommittedMutations must
        // follow the conversion, not precede it.
        this.documentState = DocumentState.SYNCED;
        return this;
    }

    public MutableDocument convertToNoDocument(SnapshotVersion version) {
        this.version = version;
        this.documentType = DocumentType.NO_DOCUMENT;
        // The old value is replaced by an empty ObjectValue, so getField reads from an empty value
        // for missing, unknown and invalid documents alike.
        this.value = new ObjectValue();
        this.documentState = DocumentState.SYNCED;
        return this;
    }

    public MutableDocument convertToUnknownDocument(SnapshotVersion version) {
        this.version = version;
        this.documentType = DocumentType.UNKNOWN_DOCUMENT;
        this.value = new ObjectValue();
        // Unlike the other conversions, an unknown document starts as HAS_COMMITTED_MUTATIONS
        // instead of SYNCED.
        this.documentState = DocumentState.HAS_COMMITTED_MUTATIONS;
        return this;
    }

    public MutableDocument setCommittedMutations() {
        this.documentState = DocumentState.HAS_COMMITTED_MUTATIONS;
        return this;
    }

    public MutableDocument setLocalMutations() {
        this.documentState = DocumentState.HAS_LOCAL_MUTATIONS;
        return this;
    }

    public CacheKey getKey() {
        return key;
    }

    public SnapshotVersion getVersion() {
        return version;
    }

    public ObjectValue getData() {
        return value;
    }

    public DocumentValue getField(FieldPath field) {
        return value.get(field);
    }

    public boolean isValidDocument() {
        return documentType != DocumentType.INVALID;
    }

    public boolean isFoundDocument() {
        return documentType == DocumentType.FOUND_DOCUMENT;
    }

    @Override
    public String toString() {
        // The whole value is printed, so the string grows with the document.
        return "Document{key=" + key + ", version=" + version + ", type=" + documentType
                + ", documentState=" + documentState + ", value=" + value + "}";
    }
}

/*
 * Value object that pairs a document with the kind of change it underwent in a view, with equality
 * based on both fields.
 */
package unnamed;

public class DocumentViewChange {

    public final ChangeType type;

    public final Document document;

    public DocumentViewChange(ChangeType type, Document document) {
        this.type = type;
        this.document = document;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DocumentViewChange)) {
            return false;
        }

        DocumentViewChange other = (DocumentViewChange) o;
        // A null type or document on this side throws NullPointerException here.
        return type.equals(other.type) && document.equals(other.document);
    }

    @Override
    public int hashCode() {
        int result = 61;
        result = 31 * result + type.hashCode();
        // Hashes the document by its key and data, which requires the document to be a
        // BasicDocument; any other type makes this cast throw ClassCastException.
        result = 31 * result + ((BasicDocument) document).key.hashCode();
        return 31 * result + ((BasicDocument) document).data.hashCode();
    }

    @Override
    public String toString() {
        return StringUtils2.startBuilder("DocumentViewChange(")
                .append(document).append(",").append(type).append(")").toString();
    }

    /** The type of a change in a view. */
    public enum ChangeType {
        REMOVED,
        ADDED,
        MODIFIED,
        METADATA
    }
}

package unnamed;

import com.google.protobuf.Timestamp;

/**
 * A field value of a stored document: a string, a timestamp or a map of further values
 * (ServerTimestampTransform builds one for a pending server timestamp).
 */
public final class DocumentValue {
    public final String stringValue;
    public final Timestamp timestampValue;
    public final ProtoMapValue mapValue;

    private DocumentValue(String stringValue, Timestamp timestampValue, ProtoMapValue mapValue) {
        this.stringValue = stringValue;
        this.timestampValue = timestampValue;
        this.mapValue = mapValue;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Sets the one kind of value a DocumentValue holds; the last one set counts. */
    public static final class Builder {
        public String stringValue;
        public Timestamp timestampValue;
        public ProtoMapValue mapValue;

        public Builder setStringValue(String value) {
            clear();
            this.stringValue = value;
            return this;
        }

        public Builder setTimestampValue(Timestamp.Builder value) {
            clear();
            this.timestampValue = value.build();
            return this;
        }

        public Builder setMapValue(ProtoMapValue.Builder value) {
            clear();
            this.mapValue = value.build();
            return this;
        }

        private void clear() {
            stringValue = null;
            timestampValue = null;
            mapValue = null;
        }

        public DocumentValue build() {
            return new DocumentValue(stringValue, timestampValue, mapValue);
        }
    }
}

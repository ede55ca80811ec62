package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A map of field names to values, held in a DocumentValue (ServerTimestampTransform). */
public final class ProtoMapValue {
    public final Map<String, DocumentValue> fields;

    private ProtoMapValue(Map<String, DocumentValue> fields) {
        this.fields = Collections.unmodifiableMap(new LinkedHashMap<>(fields));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Puts the fields of a map value. */
    public static final class Builder {
        public final Map<String, DocumentValue> fields = new LinkedHashMap<>();

        public Builder putField(String name, DocumentValue value) {
            fields.put(name, value);
            return this;
        }

        public ProtoMapValue build() {
            return new ProtoMapValue(fields);
        }
    }
}

/*
 * Immutable record of where a config value came from. describe gives a readable form, toMap gives
 * a field map for serialization, and equals and hashCode give value equality. The description is
 * the one required field; a negative line number means there is no line.
 */
package unnamed;

import com.typesafe.config.ConfigException;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 *配置的来源：描述、行号、类型、URL、资源和注释。
 */

public final class SimpleConfigOrigin implements ConfigSource {
    public final String description;
    public final int lineNumber;
    public final int endLineNumber;
    public final OriginKind originType;
    public final String url;
    public final String resource;
    public final List<String> comments;

    public SimpleConfigOrigin(String description, int lineNumber, int endLineNumber, OriginKind originType, String url, String resource, List<String> comments) {
        // describe, equals, hashCode and toString all dereference description, so null is rejected
        // up front with ConfigException.BugOrBroken.
        if (description == null) {
            throw new ConfigException.BugOrBroken("description may not be null");
        }
        this.description = description;
        this.lineNumber = lineNumber;
        this.endLineNumber = endLineNumber;
        this.originType = originType;
        this.url = url;
        this.resource = resource;
        this.comments = comments;
    }

    public String describe() {
        // For example, lineNumber -1 gives just the description, 5 and 5 give "desc: 5", and 5 and
        // 8 give "desc: 5-8".
        if (lineNumber < 0) {
            return description;
        } else if (endLineNumber == lineNumber) {
            return description + ": " + lineNumber;
        } else {
            return description + ": " + lineNumber + "-" + endLineNumber;
        }

    }

    public Map<ConfigSerializer.Field, Object> toMap() {
        // The EnumMap keeps entries in Field declaration order. Absent parts (negative line
        // numbers, null url, resource or comments) are left out instead of being stored as null.
        Map<ConfigSerializer.Field, Object> values = new EnumMap<>(ConfigSerializer.Field.class);

        values.put(ConfigSerializer.Field.ORIGIN_DESCRIPTION, this.description);
        if (this.lineNumber >= 0) {
            values.put(ConfigSerializer.Field.ORIGIN_LINE_NUMBER, this.lineNumber);
        }
        if (this.endLineNumber >= 0) {
            values.put(ConfigSerializer.Field.ORIGIN_END_LINE_NUMBER, this.endLineNumber);
        }
        // The origin type is stored by ordinal, so reordering the OriginKind constants changes the
        // serialized values.
        values.put(ConfigSerializer.Field.ORIGIN_TYPE, this.originType.ordinal());
        if (this.url != null) {
            values.put(ConfigSerializer.Field.ORIGIN_URL, this.url);
        }
        if (this.resource != null) {
            values.put(ConfigSerializer.Field.ORIGIN_RESOURCE, this.resource);
        }

        if (this.comments != null) {
            values.put(ConfigSerializer.Field.ORIGIN_COMMENTS, this.comments);
        }

        return values;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof SimpleConfigOrigin) {
            SimpleConfigOrigin otherOrigin = (SimpleConfigOrigin) other;
            // Comments are not compared, so origins that differ only in comments are equal.
            // hashCode also leaves comments out, which keeps the two consistent. url and resource
            // are compared null-aware.
            return this.description.equals(otherOrigin.description) &&
                    this.lineNumber == otherOrigin.lineNumber &&
                    this.endLineNumber == otherOrigin.endLineNumber &&
                    this.originType == otherOrigin.originType &&
                    ClassLoaders.equalsHandlingNull((Object) this.url, (Object) otherOrigin.url) &&
                    ClassLoaders.equalsHandlingNull((Object) this.resource, (Object) otherOrigin.resource);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each step adds one field and multiplies by 41. A null url or resource skips its step
        // entirely instead of adding zero.
        int h = 41 * (41 + description.hashCode());
        h = 41 * (h + lineNumber);
        h = 41 * (h + endLineNumber);
        h = 41 * (h + originType.hashCode());
        if (this.url != null) {
            h = 41 * (h + url.hashCode());
        }
        if (this.resource != null) {
            h = 41 * (h + resource.hashCode());
        }
        return h;
    }

    @Override
    public String toString() {
        // Only the description is shown; line numbers and the other fields are omitted.
        StringBuilder builder = new StringBuilder();
        builder.append("ConfigOrigin(");
        builder.append(description);
        builder.append(")");
        return builder.toString();
    }
}

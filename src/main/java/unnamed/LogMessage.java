/*
 * Holds the single content string of a crash-report log event, and compares and hashes by that
 * string alone. Instances come from the nested Builder, which rejects a null content when it is
 * set and throws on build when content was never given.
 */
package unnamed;

public final class LogMessage extends CrashReport.Session.Event.Log {
    public final String content;

    public LogMessage(String content, Marker marker) {
        this.content = content;
    }

    @Override
    public String getContent() {
        return this.content;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CrashReport.Session.Event.Log)) {
            return false;
        }
        return this.content.equals(((LogMessage) o).content);
    }

    @Override
    public int hashCode() {
        // Equal contents give equal hashes, which keeps hashCode consistent with equals.
        return this.content.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return StringUtils2.concat(StringUtils2.startBuilder("Log{content="), this.content, "}");
    }

    public static final class Builder extends CrashReport.Session.Event.Log.Builder {
        public String content;

        @Override
        public CrashReport.Session.Event.Log.Builder setContent(String content) {
            // Fails at once on null, so build never sees a null that was explicitly set.
            if (content != null) {
                this.content = content;
                return this;
            }
            throw new NullPointerException("Null content");
        }

        @Override
        public CrashReport.Session.Event.Log build() {
            // Collects the names of unset properties; an empty result means content was set and a
            // LogMessage can be built.
            String missing = "";
            if (this.content == null) {
                missing = StringUtils2.concat(missing, " content");
            }
            if (missing.isEmpty()) {
                return new LogMessage(this.content, null);
            }
            throw new IllegalStateException(StringUtils2.concat("Missing required properties:", missing));
        }
    }
}

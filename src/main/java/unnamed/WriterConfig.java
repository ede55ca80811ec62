package unnamed;

/** How a JsonStreamWriter lays out its text. A null or empty indent writes compact JSON. */
public class WriterConfig {

    public final String indent;
    public final String lineSeparator;
    public final boolean sortKeys;
    public final boolean escapeUnicode;

    public WriterConfig(String indent, String lineSeparator, boolean sortKeys, boolean escapeUnicode) {
        this.indent = indent;
        this.lineSeparator = lineSeparator;
        this.sortKeys = sortKeys;
        this.escapeUnicode = escapeUnicode;
    }
}

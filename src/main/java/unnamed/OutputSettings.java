package unnamed;

import org.jsoup.nodes.Document;

/**
 * The output settings of a document at a base address: syntax says how its markup is written.
 */
public class OutputSettings {
    public final String baseUri;
    public final Syntax syntax = new Syntax();

    public OutputSettings(String baseUri) {
        this.baseUri = baseUri;
    }

    /** How markup is written (jsoup's settings: HTML syntax, base escape mode, UTF-8 unless set). */
    public static class Syntax extends Document.OutputSettings {
    }
}

package unnamed;

import org.jsoup.nodes.Document;

/**
 * One key and value of an element's Attributes; owner is the set it belongs to.
 */
public class Attribute {
    public String key;
    public String value;
    public Attributes owner;

    public Attribute(String key, String value, Attributes owner) {
        this.key = key;
        this.value = value;
        this.owner = owner;
    }

    /**
     * True when HTML output writes only the key: a boolean attribute (checked, disabled ...)
     * whose value is empty or repeats its key.
     */
    public static boolean shouldCollapse(String key, String val, OutputSettings.Syntax syntax) {
        return syntax.syntax() == Document.OutputSettings.Syntax.html
                && (val == null || val.isEmpty() || val.equalsIgnoreCase(key))
                && org.jsoup.nodes.Attribute.isBooleanAttribute(key);
    }
}

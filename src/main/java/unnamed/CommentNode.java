package unnamed;

import java.io.IOException;
import java.io.StringReader;

/**
 * A comment node.
 */
public class CommentNode extends ConfigNode {
    /**
     * Create a new comment node.
     *
     * @param data The contents of the comment
     */
    public CommentNode(String data) {
        this.value = data;
    }

    @Override
    public String nodeName() {
        return "#comment";
    }


    @Override
    public void head(Appendable accum, int depth, OutputSettings.Syntax out) throws IOException {
        // A newline goes before the comment only when pretty-printing, and either outline mode is
        // on or this is the first child of a block-level element.
        if (out.prettyPrint && ((this.siblingIndex == 0 && this.parentNode instanceof ConfigElement && ((ConfigElement) this.parentNode).tag.block) || out.outline)) {
            writeNewline(accum, depth, out);
        }
        accum
                .append("<!--")
                .append(getStringValue())
                .append("-->");
    }

    @Override
    public void tail(Appendable accum, int depth, OutputSettings.Syntax out) {
        // comments don't have a tail
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        return (CommentNode) super.cloneNode();
    }

    @Override
    public Node cloneNode() {
        return (CommentNode) super.cloneNode();
    }

    /**
     * Check if this comment looks like an XML Declaration.
     *
     * @return true if it looks like, maybe, it is an XML Declaration.
     */
    public boolean isXmlDeclaration() {
        String data = getStringValue();

        // At least two characters are required, so a lone "!" or "?" does not count. For example,
        // "?xml version" matches and "!" does not.
        return data.length() > 1 && (data.startsWith("!")  || data.startsWith("?"));
    }

    /**
     * If this comment looks like an XML Declaration, create it.
     *
     * @return
     *             the XML Declaration, or {@code null} if it is not an
     *             XML Declaration.
     */
    public XmlDeclaration asXmlDeclaration() {
        String data = getStringValue();
        // Call isXmlDeclaration first: with fewer than two characters this substring call throws.
        // It strips the first and last characters and wraps the rest in angle brackets, so "?xml
        // a=1?" becomes "<xml a=1>".
        String html = StringUtils2.acquire("<").append(data.substring(1, data.length() -1)).append(">").toString();
        String baseUri = baseUri();
        ConfigHolder doc = new ConfigHolder(new XmlTreeBuilder());
        ConfigElement el = doc.source.parse(new StringReader(html), baseUri, doc);
        XmlDeclaration decl = null;
        if (el.getChildElements().size() > 0) {
            ConfigElement child = el.getChildElements().get(0);
            // The flag is true when the comment began with "!" and false for "?".
            decl = new XmlDeclaration(RecyclerViewUtils.forElement(el).tags.getTag(child.tag.name), data.startsWith("!"));
            decl.attributes().putAll(child.getAttributes());
        }
        return decl;
    }

    @Override
    public String toString() {
        return outerHtml();
    }
}

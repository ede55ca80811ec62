package unnamed;

/**
 * One block of an insight's text that the detail screen decorates with link, format and
 * highlight spans; textLength is the length of text when the spans are built.
 */
public class TextBlock {
    public String id;
    public CharSequence text;
    public int textLength;
    /** The content item the block was read from, when it is one (its highlight marker is the item's). */
    public ContentItem item;

    public TextBlock(String id, CharSequence text) {
        this.id = id;
        this.text = text;
        this.textLength = text == null ? 0 : text.length();
    }

    public TextBlock(ContentItem item) {
        this(item.getId(), item.getContent());
        this.item = item;
    }
}

package unnamed;

/**
 * What the reader reads on a text item of the content (ParagraphItem): whether it starts or ends
 * a section, whose items then carry the section's title as their tag, and how far a selection
 * in it may reach.
 */
public abstract class TextItem {
    public boolean startsSection;
    public boolean endsSection;
    public int selectionLimit;
}

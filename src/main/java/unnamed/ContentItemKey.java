package unnamed;

/**
 * Finds a content item in a list by its id through the list's own equality (List.indexOf): it
 * equals each content item of the same id and of its kind (item type).
 */
public class ContentItemKey {
    public String id;
    public int kind;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ContentItem)) return false;
        ContentItem item = (ContentItem) other;
        return item.getItemType() == kind && id != null && id.equals(item.getId());
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}

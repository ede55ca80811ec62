package unnamed;

/**
 * The order a content query lists its items in; a query makes its own on first use.
 */
public class SortOrder {
}

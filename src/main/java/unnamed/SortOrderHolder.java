/*
 * Declares a two-value enum naming ascending and descending sort order.
 */
package unnamed;

public interface SortOrderHolder {
	enum SortOrder {
		ASCENDING,
		DESCENDING
	}
}

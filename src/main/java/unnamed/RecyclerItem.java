package unnamed;

/**
 * An item of a recycler list.
 */
public interface RecyclerItem {
}

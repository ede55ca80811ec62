package unnamed;

/**
 * The chapters sheet's name for an {@link ItemResolver}: tells a paginated list the view type of
 * the row at a position (e.g. the chapter type of the item there).
 */
public interface HolderResolver<M> extends ItemResolver<M> {
}

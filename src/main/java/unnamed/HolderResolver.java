package unnamed;

/**
 * Tells a paginated list the view type of the row at a position (e.g. the chapter type of the
 * item there), so its holder factory builds the matching holder.
 */
public interface HolderResolver {
    int resolveViewType(int position, int viewHolderId);
}

package unnamed

/** A row that only takes up space and has nothing to select; EmptyHolder is it. */
interface SpacerViewHolder

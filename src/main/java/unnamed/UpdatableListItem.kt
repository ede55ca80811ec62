package unnamed

/** An item that takes another item type in place (see [ContentItem.isUpdatableType]). */
interface UpdatableListItem

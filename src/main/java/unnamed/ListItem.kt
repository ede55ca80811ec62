package unnamed

/** The editor's name for a content item: the same type as [ContentItem]. */
typealias ListItem = ContentItem

package unnamed

/** A media panel of the content (ComicPanelItem, types 4 and 5), as the editor rows name it. */
typealias MediaItem = ComicPanelItem

package unnamed

/** The title image at the top of the content (GifItem, id "titleImage"). */
typealias ImageTitleItem = GifItem

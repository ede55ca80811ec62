package unnamed

/** The image loader, as the collage row names it. */
internal typealias ImageLoader = ImageLoaders

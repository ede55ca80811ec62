package unnamed

/**
 * One of the two kinds of source that a {@link DescriptorSource} is.
 */
interface bm9

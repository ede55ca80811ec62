package unnamed;

/**
 * Marks model members (the follow directions, the cache index key, the view mark callback).
 */
public @interface e87 {
}

package unnamed;

/**
 * Combines several types into one.
 */
public final class TypeCombiner {
    private TypeCombiner() {}

    /** One way of combining types. */
    public static final class Combination {
        private Combination() {}

        /** The strategy of a combination. */
        public enum Strategy {
            /** The closest supertype that all the types share. */
            COMMON_SUPER_TYPE,
            /** The intersection of the types. */
            INTERSECTION_TYPE
        }
    }
}

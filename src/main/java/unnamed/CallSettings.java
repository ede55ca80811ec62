package unnamed;

/**
 * The options of a call; {@link #DEFAULT} holds none.
 */
public final class CallSettings {
    public static final CallSettings DEFAULT = new CallSettings();

    /**
     * The key of one option; two keys are the same option only when they are the same object.
     */
    public static final class Key<T> {
        public final String name;

        private Key(String name) {
            this.name = name;
        }

        /** Makes a new key, named for debugging. */
        public static <T> Key<T> create(String name) {
            return new Key<>(name);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}

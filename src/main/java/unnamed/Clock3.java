package unnamed;

/**
 * A clock for retrieving the current time.
 */
public abstract class Clock3 {

    /** A {@link Clock3} that reports {@link SystemTime#now}. */
    public static final Clock3 SYSTEM = new Clock3() {
        // Another Clock3 can replace this one to supply a controlled time.
        @Override
        public long now() {
            return SystemTime.now();
        }
    };

    /** Returns the current time. */
    public abstract long now();
}

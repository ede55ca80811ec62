package unnamed;

/**
 * A matcher that rejects every value, whatever the options or context.
 */
public class NeverMatch<R> implements Matcher2<R> {

    public static final MatcherFactory<?> factory = new NeverMatchFactory<>();

    public static final NeverMatch<?> instance = new NeverMatch<>();

    public static class NeverMatchFactory<R> implements MatcherFactory<R> {

        @Override
        public Matcher2<R> create(Options options, boolean strict) {
            // The cast is unchecked, but the single instance holds no value of R and is shared by
            // every factory call.
            return (Matcher2<R>) instance;
        }
    }

    @Override
    public boolean matches(Object value, Matcher2.MatchContext context) {
        return false;
    }
}

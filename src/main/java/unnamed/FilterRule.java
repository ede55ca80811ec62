package unnamed;

/**
 * A query filter: decides for each subject whether the query keeps it.
 */
public abstract class FilterRule {
    /** How a field filter compares the field with its argument. */
    public enum Operator {
        NOT_IN("not-in");

        private final String text;

        Operator(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    public abstract boolean accepts(FilterSubject subject);
}

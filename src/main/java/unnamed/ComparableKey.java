package unnamed;

import java.util.Collection;

/**
 * Wraps string, string-collection, int or constant keys behind one type whose natural order is
 * descending. Instances come from the factory methods, and the private constructor lets only the
 * nested classes extend it; domainKey is passed to it but not stored.
 */
public abstract class ComparableKey implements Comparable<ComparableKey> {

    public static final ComparableKey EMPTY = new ComparableKey(null) {
        @Override
        public Object getKey() {
            return null;
        }
    };

    private ComparableKey(Object domainKey) {}

    public static ComparableKey forString(Object domainKey, String key) {
        return new StringKey(domainKey, key);
    }

    public static ComparableKey forCollection(Object domainKey, Collection<String> key) {
        return new CollectionKey(domainKey, key);
    }

    public static ComparableKey forInt(Object domainKey, int key) {
        return new IntKey(domainKey, key);
    }

    public static ComparableKey forConstant(Object domainKey) {
        return new ConstantKey(domainKey);
    }

    public abstract Object getKey();

    @Override
    public int compareTo(ComparableKey other) {
        // Compares the keys' string forms and negates the result, so "b" against "a" gives -1 and
        // "b" sorts first.
        return getKey().toString().compareTo(other.getKey().toString()) * -1;
    }

    public static class StringKey extends ComparableKey {
        public String value;

        private StringKey(Object domainKey, String key) {
            super(domainKey);
            value = key;
        }

        @Override
        public Object getKey() {
            return value;
        }
    }

    public static class CollectionKey extends ComparableKey {
        public Collection<String> values;

        private CollectionKey(Object domainKey, Collection<String> key) {
            super(domainKey);
            values = key;
        }

        @Override
        public Object getKey() {
            // The strings are joined with "&&", so a collection compares as one string.
            return Preconditions.join("&&", values);
        }
    }

    public static class IntKey extends ComparableKey {
        public int value;

        private IntKey(Object domainKey, int key) {
            super(domainKey);
            value = key;
        }

        @Override
        public Object getKey() {
            return value;
        }

        @Override
        public int compareTo(ComparableKey other) {
            // Two IntKeys compare numerically, also descending: 5 against 3 runs Integer 3
            // compared to 5, giving -1, so 5 comes first. Against other key kinds it falls back to
            // string order, where 10 sorts after "9" because "10" against "9" gives -8, negated to
            // 8.
            if (other instanceof IntKey)
                return ((Integer) ((IntKey) other).value).compareTo(value);
            else
                return super.compareTo(other);
        }
    }

    public static class ConstantKey extends ComparableKey {
        private ConstantKey(Object domainKey) {
            super(domainKey);
        }

        @Override
        public Object getKey() {
            // Every ConstantKey has the key "$", so any two compare as equal.
            return "$";
        }
    }
}

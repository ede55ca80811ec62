/*
 * Character predicates that carry fixed descriptions. Named matchers return the string given to
 * their constructor from toString, and the none and whitespace variants expose shared singletons.
 * SingleCharMatcher instead builds its description from its character, written as a Java unicode
 * escape.
 */
package unnamed;

public abstract class CharMatcher implements Predicate<Character> {
    public abstract static class BaseMatcher extends CharMatcher {
    }

    public abstract static class NamedMatcher extends BaseMatcher {
        public final String description;

        public NamedMatcher(String description) {
            // A null description is rejected here, so toString on a named matcher never returns
            // null.
            if (description == null) {
                throw new NullPointerException();
            }

            this.description = description;
        }

        @Override
        public final String toString() {
            return description;
        }
    }

    public static final class NoneMatcher extends NamedMatcher {

        public static final NoneMatcher INSTANCE = new NoneMatcher();

        public NoneMatcher() {
            super("CharMatcher.none()");
        }
    }

    public static final class WhitespaceMatcher extends NamedMatcher {

        public static final WhitespaceMatcher INSTANCE;

        static {
            Integer.numberOfLeadingZeros(0x1F);
            INSTANCE = new WhitespaceMatcher();
        }

        public WhitespaceMatcher() {
            super("CharMatcher.whitespace()");
        }
    }

    public static final class SingleCharMatcher extends BaseMatcher {
        public final char character;

        public SingleCharMatcher(char charSeq) {
            this.character = charSeq;

        }

        @Override
        public String toString() {
            // The character is written as a six-character escape: a backslash and 'u', then four
            // hex digits that the loop fills in.
            StringBuilder description = new StringBuilder("CharMatcher.is('");
            char c = this.character;

            char[] builtThing = {'\\', 'u', '\0', '\0', '\0', '\0'};

            for (int i = 0; i < 4; ++i) {
                builtThing[5 - i] = "0123456789ABCDEF".charAt(c & 15);
                c >>= 4;
            }

            String result = String.copyValueOf(builtThing);
            description.append(result);

            return description.append("')").toString();
        }
    }
}

/*
 * Finds tokens in text by dispatching on trigger characters: '@', ':' and 'w' each select a
 * matcher supplied at construction. TokenIterator walks the input and yields each match in order.
 * hasNext does the scanning and caches one pending match, and next hands it over and clears it, so
 * repeated hasNext calls don't skip tokens.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class RegexPattern {
    public final PatternMatcher atMatcher;
    public final PatternMatcher colonMatcher;
    public final PatternMatcher wordMatcher;

    /**
     * Any other character returns null, which the iterator treats as no match at that position.
     */
    public final PatternMatcher matcherFor(char c) {
        switch (c) {
            case '@' :
                return atMatcher;
            case ':' :
                return colonMatcher;
            case 'w' :
                return wordMatcher;

        }
        return null;
    }

    public RegexPattern(ColonMatcher colonMatcher, WordMatcher wordMatcher, AtMatcher atMatcher, RegexMatches regexMatches) {
        this.colonMatcher = colonMatcher;
        this.wordMatcher = wordMatcher;
        this.atMatcher = atMatcher;
    }

    public class TokenIterator implements Iterator {
        public RegexMatch pending = null;
        public int position = 0;
        public int tokenStart = 0;

        public final CharSequence input;

        public TokenIterator(CharSequence input) {
            this.input = input;
        }

        @Override
        public boolean hasNext() {
            if (pending == null) {
                int textLen = input.length();
                while (position < textLen) {
                    PatternMatcher matcher = matcherFor(input.charAt(position));
                    // tokenStart marks where the text after the previous match begins, so a
                    // matcher can see the span since the last token; it is 0 before the first
                    // match.
                    RegexMatch tok = matcher == null ? null : matcher.match(input, position, tokenStart);
                    if (tok != null) {
                        pending = tok;
                        // Scanning resumes at the match's end, so a new match can't start inside
                        // an earlier one; when no matcher fires, the position moves forward one
                        // character.
                        position = ((RegexMatchImpl) tok).end();
                        tokenStart = position;
                        break;
                    } else {
                        position++;
                    }
                }
            }
            return pending != null;

        }

        @Override
        public Object next() {
            if (!hasNext()) throw new NoSuchElementException();
            RegexMatch found = pending;
            pending = null;
            return found;
        }

        @Override
        public void remove() {
            // Tokens are read-only, so removal is rejected.
            throw new UnsupportedOperationException("remove");
        }

    }
}

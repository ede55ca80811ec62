/*
 * Iterable view over a pattern's matches in an input; each iterator call creates a fresh
 * TokenIterator from the pattern.
 */
package unnamed;

import java.util.Iterator;

public class RegexMatches implements Iterable<RegexMatch> {
    public final RegexPattern pattern;
    public final CharSequence input;

    public RegexMatches(RegexPattern pattern, CharSequence input) {
        this.pattern = pattern;
        this.input = input;
    }

    @Override
    public Iterator<RegexMatch> iterator() {
        return pattern.new TokenIterator(input);
    }
}

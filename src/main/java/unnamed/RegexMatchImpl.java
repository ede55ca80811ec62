package unnamed;

/**
 * A link found in a text: the characters from begin up to, not including, end.
 */
public final class RegexMatchImpl implements RegexMatch {
    public final int begin;
    public final int end;

    public RegexMatchImpl(int begin, int end) {
        this.begin = begin;
        this.end = end;
    }

    public int begin() {
        return begin;
    }

    public int end() {
        return end;
    }
}

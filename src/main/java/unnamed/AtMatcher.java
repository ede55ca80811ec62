/*
 * Scans outward from the '@' at triggerIndex. It goes back over local-part characters, never past
 * rewindIndex, then forward over dot-separated domain labels. It returns that span, or null.
 */
package unnamed;

/**
 * Finds an e-mail address, such as name@example.org, from its '@'.
 */
public final class AtMatcher implements PatternMatcher {
    public static final String LOCAL_PART_CHARS = ".!#$%&'*+/=?^_`{|}~-";

    @Override
    public RegexMatch match(CharSequence input, int triggerIndex, int rewindIndex) {
        int begin = triggerIndex;
        while (begin > rewindIndex) {
            char c = input.charAt(begin - 1);
            if (!(PatternMatcher.isAlphanumeric(c) || LOCAL_PART_CHARS.indexOf(c) >= 0)) {
                break;
            }
            begin--;
        }
        // Leading dots are skipped and a dot just before the '@' rejects the match, so the local
        // part neither starts nor ends with a dot.
        while (begin < triggerIndex && input.charAt(begin) == '.') {
            begin++;
        }
        if (begin == triggerIndex || input.charAt(triggerIndex - 1) == '.') {
            return null;
        }
        int end = triggerIndex + 1;
        // Stays -1 unless a dot falls between two labels, which the return requires.
        int lastDot = -1;
        boolean labelStarted = false;
        while (end < input.length()) {
            char c = input.charAt(end);
            if (PatternMatcher.isAlphanumeric(c) || (c == '-' && labelStarted)) {
                labelStarted = true;
            } else if (c == '.' && labelStarted && end + 1 < input.length() && PatternMatcher.isAlphanumeric(input.charAt(end + 1))) {
                lastDot = end;
                labelStarted = false;
            } else {
                break;
            }
            end++;
        }
        // A label may not end with a hyphen, so trailing ones are dropped.
        while (end > triggerIndex + 1 && input.charAt(end - 1) == '-') {
            end--;
        }
        // The domain needs at least two labels, such as example.org.
        return lastDot < 0 || lastDot >= end - 1 ? null : new RegexMatchImpl(begin, end);
    }
}

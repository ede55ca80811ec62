/*
 * Given the index of a ':', checks for "//" after it, walks back to the scheme's first letter and
 * forward to the link's end, and returns that span or null.
 */
package unnamed;

/**
 * Finds a link written with a scheme, such as https://example.org, from the ':' of its "://".
 */
public final class ColonMatcher implements PatternMatcher {
    @Override
    public RegexMatch match(CharSequence input, int triggerIndex, int rewindIndex) {
        // Two characters must follow the colon, so "http:/" at the end of the input fails.
        if (triggerIndex + 3 > input.length() || input.charAt(triggerIndex + 1) != '/' || input.charAt(triggerIndex + 2) != '/') {
            return null;
        }
        int begin = triggerIndex;
        while (begin > rewindIndex) {
            char c = input.charAt(begin - 1);
            if (!(PatternMatcher.isAlphanumeric(c) || c == '+' || c == '-' || c == '.')) {
                break;
            }
            begin--;
        }
        while (begin < triggerIndex && !Character.isLetter(input.charAt(begin))) {
            begin++;
        }
        if (begin == triggerIndex) {
            return null;
        }
        int end = PatternMatcher.findUrlEnd(input, triggerIndex + 3);
        return end < 0 ? null : new RegexMatchImpl(begin, end);
    }
}

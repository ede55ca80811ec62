package unnamed;

/**
 * Finds a link written without a scheme, such as www.example.org, from its first 'w'.
 */
public final class WordMatcher implements PatternMatcher {
    @Override
    public RegexMatch match(CharSequence input, int triggerIndex, int rewindIndex) {
        if (triggerIndex > rewindIndex) {
            char before = input.charAt(triggerIndex - 1);
            if (PatternMatcher.isAlphanumeric(before) || before == '.') {
                return null;
            }
        }
        if (triggerIndex + 4 > input.length() || !"www.".contentEquals(input.subSequence(triggerIndex, triggerIndex + 4))) {
            return null;
        }
        int end = PatternMatcher.findUrlEnd(input, triggerIndex);
        if (end < 0) {
            return null;
        }
        int dot = -1;
        for (int i = triggerIndex + 4; i < end; i++) {
            if (input.charAt(i) == '.') {
                dot = i;
                break;
            }
        }
        // A host needs a label after "www." and another after its next dot.
        if (dot <= triggerIndex + 4 || dot + 1 >= end) {
            return null;
        }
        return new RegexMatchImpl(triggerIndex, end);
    }
}

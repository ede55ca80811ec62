package unnamed;

/**
 * Looks for a link around the character that triggered it, in input between rewindIndex (the end
 * of the previous link) and the end; answers null when there is none.
 */
public interface PatternMatcher {
    RegexMatch match(CharSequence input, int triggerIndex, int rewindIndex);

    /**
     * The end (exclusive) of the link that starts at start, or -1 when it has no characters: it
     * ends at white space or a character that cannot be part of it, leaving out trailing
     * punctuation and closing brackets not opened in the link.
     */
    static int findUrlEnd(CharSequence input, int start) {
        int round = 0;
        int square = 0;
        int curly = 0;
        int last = -1;
        for (int i = start; i < input.length(); i++) {
            char c = input.charAt(i);
            if (Character.isWhitespace(c) || c == '<' || c == '>' || c == '"' || c == '`' || Character.isISOControl(c)) {
                break;
            }
            switch (c) {
                case '(':
                    round++;
                    break;
                case ')':
                    if (--round < 0) {
                        return last < 0 ? -1 : last + 1;
                    }
                    break;
                case '[':
                    square++;
                    break;
                case ']':
                    if (--square < 0) {
                        return last < 0 ? -1 : last + 1;
                    }
                    break;
                case '{':
                    curly++;
                    break;
                case '}':
                    if (--curly < 0) {
                        return last < 0 ? -1 : last + 1;
                    }
                    break;
                default:
                    break;
            }
            if (".,:;!?'".indexOf(c) < 0) {
                last = i;
            }
        }
        return last < 0 ? -1 : last + 1;
    }

    static boolean isAlphanumeric(char c) {
        return Character.isLetterOrDigit(c);
    }
}

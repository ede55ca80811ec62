/*
 * Character rule with a per-character count map, unset here, and a repeat limit starting at 2.
 */
package unnamed;

import java.util.Map;

public class CharCounter implements CharacterRule {
    public Map<Character, Integer> charCounts;

    public int maxRepeat;

    public CharCounter() {
        maxRepeat = 2;
    }
}

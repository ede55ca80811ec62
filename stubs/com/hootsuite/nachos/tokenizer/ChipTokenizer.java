// Stand-in for com.hootsuite.nachos.tokenizer.ChipTokenizer (nachos, not served): finds the typed
// text that is not yet a chip, and turns it into chips.
package com.hootsuite.nachos.tokenizer;

import android.util.Pair;

import java.util.List;

public interface ChipTokenizer {
    /** The [start, end) ranges of the text that is not part of a chip. */
    List<Pair<Integer, Integer>> findAllTokens(CharSequence text);

    /** The text with every token made a chip. */
    CharSequence terminateAllTokens(CharSequence text);
}

// Stand-in for com.hootsuite.nachos.validator.ChipifyingNachoValidator (nachos, not served): text
// is valid only when all of it is chips; fixing it makes every leftover token a chip.
package com.hootsuite.nachos.validator;

import com.hootsuite.nachos.tokenizer.ChipTokenizer;

public class ChipifyingNachoValidator implements NachoValidator {
    @Override
    public boolean isValid(ChipTokenizer chipTokenizer, CharSequence text) {
        return chipTokenizer.findAllTokens(text).isEmpty();
    }

    @Override
    public CharSequence fixText(ChipTokenizer chipTokenizer, CharSequence invalidText) {
        return chipTokenizer.terminateAllTokens(invalidText);
    }
}

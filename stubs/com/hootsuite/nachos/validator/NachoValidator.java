// Stand-in for com.hootsuite.nachos.validator.NachoValidator (nachos, not served): checks the
// text of a chip field when it loses focus and fixes it when it is not valid.
package com.hootsuite.nachos.validator;

import com.hootsuite.nachos.tokenizer.ChipTokenizer;

public interface NachoValidator {
    boolean isValid(ChipTokenizer chipTokenizer, CharSequence text);

    CharSequence fixText(ChipTokenizer chipTokenizer, CharSequence invalidText);
}
